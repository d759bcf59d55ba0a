/*
 * Declares the deposit booking call as an annotated interface; RechargeApi_Rpc implements it with
 * the same path, methodType and HTTPS flag.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

/**
 * 充值接口
 */
@Rpc
public interface RechargeApi {

    /**
     * The RechargeRequest argument, named id, is sent as the request body.
     */
    @RpcApi(value = "/yb-api/payment/deposit_booking", methodType = 768, isHttps = true)
    void doDepositBookingRequest(@RpcBody RechargeRequest id, RpcServiceCallbackAdapter<RechargeResponse> callback);

}
