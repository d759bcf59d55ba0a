/*
 * Declares the chat message and notice-type endpoints as annotated methods, and MessageApi_Rpc
 * implements them. Each @RpcApi path, HTTPS flag and methodType is copied into a RequestInfo, and
 * each @RpcParam name becomes a key in the query map. Results come back only through the trailing
 * RpcServiceCallbackAdapter, never as return values.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PushMsg;
import com.obribex.doctor.ui.entity.NoticeType;
import com.obribex.doctor.ui.entity.ToggleNoticeTypeBody;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface MessageApi {
    /**
     * The key sent is the name attribute, not the Java name: recordType1 goes out as recordTypeId
     * and pagesize as pageSize. Renaming a Java parameter is therefore harmless, but editing a
     * name attribute changes the request.
     */
    @RpcApi(value = "/yb-api/message",isHttps = true)
    void getMessageInfo(@RpcParam(name = "recordType")int recordType,
                        @RpcParam(name = "recordTypeId")String recordType1,
                        @RpcParam(name = "all")boolean all,
                        @RpcParam(name = "lastModifyTime")Long lastModifyTime,
                        @RpcParam(name = "direction")String direction,
                        @RpcParam(name = "pageSize")int pagesize,
                        RpcServiceCallbackAdapter<List<PushMsg>> handler);
    /**
     * No methodType is set here, and the implementing class sends 256 for it, as it does for the
     * other lookups.
     */
    @RpcApi(value = "/yb-api/chat_group/member/get_notice_type",isHttps = true)
    void getNoticeType(@RpcParam(name = "chatGroupId")String groupId,RpcServiceCallbackAdapter<NoticeType> rpcServiceCallbackAdapter);
    /**
     * The only method in this interface with an explicit methodType. Its ToggleNoticeTypeBody is
     * sent as the request body, not as query keys.
     */
    @RpcApi(value = "/yb-api/chat_group/member/toggle_notice_type",isHttps = true,methodType = 512)
    void toggleNoticeType(@RpcBody ToggleNoticeTypeBody toggleNoticeTypeBody, RpcServiceCallbackAdapter<NoticeType> rpcServiceCallbackAdapter);
    /**
     * Declares the same path, parameters and names as getMessageInfo, so both methods build
     * identical requests.
     */
    @RpcApi(value = "/yb-api/message",isHttps = true)
    void getMessage(@RpcParam(name = "recordType")int recordType,
                        @RpcParam(name = "recordTypeId")String recordType1,
                        @RpcParam(name = "all")boolean all,
                        @RpcParam(name = "lastModifyTime")Long lastModifyTime,
                        @RpcParam(name = "direction")String direction,
                        @RpcParam(name = "pageSize")int pagesize,
                        RpcServiceCallbackAdapter<List<PushMsg>> handler);
}
