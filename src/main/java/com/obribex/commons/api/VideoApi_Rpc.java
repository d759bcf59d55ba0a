/*
 * Implements VideoApi by turning each call into a RequestInfo and passing it to a fresh
 * RpcClientImpl, together with the callback and the object given to the constructor. Each method
 * first calls its private builder, which sets path, method type, HTTPS and the three timeouts of
 * 20000. It then attaches the arguments, either as named parameters or, for order creation, as the
 * request body. Path and method type mirror the values in the VideoApi annotations.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.entity.response.video.MicroVideoResponse;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderReq;
import com.obribex.commons.module.video.bean.CreateMicroClassroomOrderRes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * 视频咨询相关接口.
 */
public final class VideoApi_Rpc implements VideoApi {
    /**
     * Opaque value passed unchanged to every doRequest call.
     */
    private final Object object;

    public VideoApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Built anew on each call so that headers added by interceptors never leak into the next
     * request.
     */
    private final RequestInfo buildRequestInfoMethodName$$getMicroVideos_97(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/micro_video/search_videos";
        requestInfo.methodType = 256;
        requestInfo.https=true;
        requestInfo.connectionTimeout=20000;
        requestInfo.readTimeout=20000;
        requestInfo.writeTimeout=20000;
        return requestInfo;
    }

    @Override
    public final void getMicroVideos(String keyword, Integer searchType, Double minServicePrice, int pageNo, int pageSize,
                                     RpcServiceCallback<List<MicroVideoResponse>> callback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getMicroVideos_97();
        // Keys match the @RpcParam names; a null keyword, searchType or minServicePrice is stored
        // as a null entry, since HashMap accepts null values.
        Map<String, Object> __paramRpcRequestMap = new HashMap<>();
        __paramRpcRequestMap.put("keyword", keyword);
        __paramRpcRequestMap.put("searchType", searchType);
        __paramRpcRequestMap.put("minServicePrice", minServicePrice);
        // pageNo and pageSize are primitives that get boxed, so they are always present in the
        // map.
        __paramRpcRequestMap.put("pageNo", pageNo);
        __paramRpcRequestMap.put("pageSize", pageSize);
        requestInfo.parameters = __paramRpcRequestMap;
        new RpcClientImpl<List<MicroVideoResponse>>().doRequest(requestInfo, callback, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getMicroClassroomDetail_98(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/micro_video/get_micro_classroom_detail";
        requestInfo.methodType = 256;
        requestInfo.https=true;
        requestInfo.connectionTimeout=20000;
        requestInfo.readTimeout=20000;
        requestInfo.writeTimeout=20000;
        return requestInfo;
    }
    @Override
    public final void getMicroClassroomDetail(String infoListId, RpcServiceCallbackAdapter<MicroVideoDetail> rpcCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$getMicroClassroomDetail_98();
        Map<String, Object> __paramRpcRequestMap = new HashMap<>();
        __paramRpcRequestMap.put("infoListId", infoListId);
        requestInfo.parameters = __paramRpcRequestMap;
        new RpcClientImpl<MicroVideoDetail>().doRequest(requestInfo, rpcCallback, this.object);
    }

    /**
     * Method type 768 matches the createMicroClassroomOrder annotation in VideoApi; the other two
     * builders use 256.
     */
    private final RequestInfo buildRequestInfoMethodName$$createMicroClassroomOrder_99(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/micro_video/create_micro_classroom_order";
        requestInfo.methodType = 768;
        requestInfo.https=true;
        requestInfo.connectionTimeout=20000;
        requestInfo.readTimeout=20000;
        requestInfo.writeTimeout=20000;
        return requestInfo;
    }

    @Override
    public final void createMicroClassroomOrder(CreateMicroClassroomOrderReq req, RpcServiceCallbackAdapter<CreateMicroClassroomOrderRes> rpcCallback) {
        final RequestInfo requestInfo = buildRequestInfoMethodName$$createMicroClassroomOrder_99();
        // The request object goes in bodyParameter, and parameters is still set to an empty map
        // rather than left unset; this map, not the body, is what SignInterceptor signs.
        Map<String, Object> __paramRpcRequestMap = new HashMap<>();
        requestInfo.bodyParameter = req;
        requestInfo.parameters = __paramRpcRequestMap;
        new RpcClientImpl<CreateMicroClassroomOrderRes>().doRequest(requestInfo, rpcCallback, this.object);
    }

}
