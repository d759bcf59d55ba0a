package com.obribex.commons.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.MicroVideoResponse;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

/**
 * 视频咨询相关Api.
 */
@Rpc
public interface VideoApi {

    /**
     * 获取大课列表
     * @param keyword
     * @param searchType
     * @param minServicePrice
     * @param pageNo
     * @param pageSize
     * @param callback
     */
    @RpcApi(value = "/yb-api/micro_video/search_videos",isHttps = true)
    void getMicroVideos(@Nullable @RpcParam(name="keyword") String keyword,
                        @Nullable @RpcParam(name="searchType") Integer searchType,
                        @RpcParam(name = "minServicePrice") Double minServicePrice,
                        @RpcParam(name = "pageNo") int pageNo,
                        @RpcParam(name = "pageSize") int pageSize,
                        RpcServiceCallback<List<MicroVideoResponse>> callback);

    /**
     * 获取大课详情
     * @param infoListId
     * @param rpcCallback
     */
    @RpcApi(value = "/yb-api/micro_video/get_micro_classroom_detail",isHttps = true)
    void getMicroClassroomDetail(@NonNull @RpcParam(name="infoListId") String infoListId,
                                 RpcServiceCallbackAdapter<MicroVideoDetail> rpcCallback);

    /**
     * 创建大课订单
     * @param req
     * @param rpcCallback
     */
    @RpcApi(value = "/yb-api/micro_video/create_micro_classroom_order",isHttps = true,methodType = 768)
    void createMicroClassroomOrder(@RpcBody CreateMicroClassroomOrderReq req,RpcServiceCallbackAdapter<CreateMicroClassroomOrderRes> rpcCallback);
}
