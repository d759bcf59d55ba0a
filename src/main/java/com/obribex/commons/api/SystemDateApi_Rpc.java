/*
 * Implements SystemDateApi by building a fixed request for the server date path and handing it,
 * with the caller's callback and the constructor's object, to a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ServiceSystemDateBean;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class SystemDateApi_Rpc implements SystemDateApi {
    private final Object object;

    public SystemDateApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * A new RequestInfo per call keeps headers added by interceptors from carrying over between
     * requests.
     */
    private final RequestInfo buildRequestInfoMethodName$$getServerSystemDate_135(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/home/sys/date";
        requestInfo.methodType = 256;
        requestInfo.https=true;
        requestInfo.connectionTimeout=20000;
        requestInfo.readTimeout=20000;
        requestInfo.writeTimeout=20000;
        return requestInfo;
    }

  ///yb-api/home/sys/date
    @Override
    public final void getServerSystemDate(RpcServiceCallbackAdapter<ServiceSystemDateBean> __callbackAdapter) {
        final RequestInfo requestInfo =buildRequestInfoMethodName$$getServerSystemDate_135();
        // The endpoint takes no arguments, so an empty map is set rather than leaving parameters
        // unset.
        requestInfo.parameters = new HashMap<>();
        RpcClientImpl<ServiceSystemDateBean> rpcClient = new RpcClientImpl<ServiceSystemDateBean>();
        rpcClient.doRequest(requestInfo, __callbackAdapter, object);
    }
}
