/*
 * Implements RpcKnowApi by filling a fixed RequestInfo with pageNo and pageSize. It then sends it
 * through a new RpcClientImpl along with the object given at construction.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.response.KnowResponseBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcKnowApi_Rpc implements RpcKnowApi {
    private final Object object;

    public RpcKnowApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * The Integer values are put into the map as given, including null.
     */
    public final void doKnowRecommendRequest(Integer pageNo, Integer pageSize, RpcServiceCallback<KnowResponseBean> callback) {
        RequestInfo info = this.buildRequestInfoMethodName$$doKnowRecommendRequest_183();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, callback, this.object);
    }

    /**
     * Method type 256, HTTPS, and each of the three timeouts at 20000.
     */
    private final RequestInfo buildRequestInfoMethodName$$doKnowRecommendRequest_183() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/know/recommend";
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }
}
