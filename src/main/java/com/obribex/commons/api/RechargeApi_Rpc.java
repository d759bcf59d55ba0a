/*
 * Implements RechargeApi with one request: a fresh RequestInfo from the private builder, the
 * RechargeRequest as body, an empty parameter map, and a new RpcClientImpl typed to
 * RechargeResponse.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RechargeApi_Rpc implements RechargeApi {
    private final Object object;

    public RechargeApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$doDepositBookingRequest_13() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/payment/deposit_booking";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doDepositBookingRequest(RechargeRequest rechargeRequest, RpcServiceCallbackAdapter<RechargeResponse> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doDepositBookingRequest_13();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        requestInfo.bodyParameter = rechargeRequest;
        requestInfo.parameters = hashMap;
        // The constructor's object is passed on unchanged, and the result reaches the caller only
        // through the callback.
        new RpcClientImpl<RechargeResponse>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
    }
}
