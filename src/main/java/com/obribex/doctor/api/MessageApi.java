/*
 * Declares seven annotated calls covering messages, the home page, system messages and chat-group
 * notice settings. Five of them take named parameters, while setSystMessageBusinessOperation and
 * toggleNoticeType each send one object as the body. Five annotations give no methodType, and
 * MessageApi_Rpc's builders use 256 for exactly those five.
 */
package com.obribex.doctor.api;

import com.obribex.commons.database.EBSystemCache;
import com.obribex.commons.entity.PushMsg;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;
import com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel;
import com.obribex.doctor.ui.entity.doctorteam.BusinessOperationModle;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

/**
 * Any change to a path, methodType or parameter name here must be made by hand in the matching
 * MessageApi_Rpc builder and parameter map too. Several parameters are boxed types and may be
 * null: lastModifyTime in getMessage, and readState and msgType in getSystMessage. In
 * getMessageList both lastModifyTime and all are typed as String, unlike the Long and boolean of
 * getMessage.
 */
@Rpc
public interface MessageApi {
    /**
     * 根据消息类型来查询消息
     */
    @RpcApi(value = "/yb-api/message", isHttps = true)
    void getMessage(@RpcParam(name = "recordType") int recordType, @RpcParam(name = "recordTypeId") String recordTypeId, @RpcParam(name = "all") boolean all, @RpcParam(name = "lastModifyTime") Long lastModifyTime, @RpcParam(name = "direction") String direction, @RpcParam(name = "pageSize") int pageSize, RpcServiceDoctorCallbackAdapter<List<PushMsg>> rpcServiceDoctorCallbackAdapter);

    /**
     * 拉取消息中心的消息列表
     */
    @RpcApi(value = "/yb-api/message_center/list", isHttps = true)
    void getMessageList(@RpcParam(name = "lastModifyTime") String lastModifyTime, @RpcParam(name = "all") String all, RpcServiceDoctorCallbackAdapter<String> rpcServiceDoctorCallbackAdapter);

    /**
     * 首页医生和banner
     */
    @RpcApi(value = "/yb-api/home/doctor", isHttps = true)
    public abstract void getHomeDoctor(@RpcParam(name = "cityCode") String cityCode,@RpcParam(name = "cityName") String cityName,@RpcParam(name = "bannerVersion") String bannerVersion, RpcServiceDoctorCallbackAdapter<DoctorHomeModel> rpcServiceDoctorCallbackAdapter);
    /**
     * 系统消息
     */
    @RpcApi(value = "/yb-api/sys_msg/list",isHttps = true)
    public abstract void getSystMessage(@RpcParam(name = "readState") Integer readState, @RpcParam(name = "msgType") Integer msgType, @RpcParam(name = "lastModifyTime") long lastModifyTime, RpcServiceDoctorCallbackAdapter<List<EBSystemCache>> rpcServiceDoctorCallbackAdapter);
    /**
     * 处理系统消息
     */
    @RpcApi(value = "/yb-api/sys_msg/business_operation",methodType = 768,isHttps = true)
    public abstract void setSystMessageBusinessOperation(@RpcBody BusinessOperationModle operationModle, RpcServiceDoctorCallbackAdapter<String> rpcServiceDoctorCallbackAdapter);

    /**
     * 获取推送状态
     */
    @RpcApi(value = "/yb-api/chat_group/member/get_notice_type",isHttps = true)
    public abstract void getNoticeType(@RpcParam(name = "chatGroupId")String chatGroupId,RpcServiceDoctorCallbackAdapter<NoticeType> rpcServiceDoctorCallbackAdapter);

    /**
     * 修改推送状态
     */
    @RpcApi(value = "/yb-api/chat_group/member/toggle_notice_type",methodType = 512,isHttps = true)
    public abstract void toggleNoticeType(@RpcBody ToggleNoticeTypeBody state,RpcServiceDoctorCallbackAdapter<NoticeType> rpcServiceDoctorCallbackAdapter);
}
