/*
 * Implements the four payment calls with one private builder per call, each returning a fresh
 * RequestInfo with a fixed path, methodType, HTTPS flag and 20000 timeouts. The balance and
 * bank-card methods put their request object in bodyParameter and leave the parameter map empty.
 * The rwId and orderGroupId methods instead fill the map and set no body. Every method ends by
 * creating a client typed to its response and passing the request, the callback and the
 * constructor's object to doRequest, so results arrive only through the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ConfirmSuccessVO;
import com.obribex.commons.entity.PaymentVO;
import com.obribex.commons.entity.request.BankcardPaymentRequest;
import com.obribex.commons.entity.request.PaymentRequest;
import com.obribex.commons.entity.response.BankcardPaymentResponse;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class PaymentApi_Rpc implements PaymentApi {
    /**
     * Held for the instance's lifetime and passed through unchanged to every request; nothing in
     * this class inspects it.
     */
    private final Object object;

    public PaymentApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$doBalancePaymentRequest_178() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/payment/balance_payment";
        info.methodType = 768;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    public final void doBalancePaymentRequest(PaymentRequest bodyParameter, RpcServiceCallbackAdapter<PaymentVO> callback) {
        RequestInfo info = buildRequestInfoMethodName$$doBalancePaymentRequest_178();
        Map<String, Object> params = new HashMap<String, Object>();
        // The whole PaymentRequest goes as the body; the empty map is still attached, so the
        // client gets a parameters field on this path too.
        info.bodyParameter = bodyParameter;
        info.parameters = params;
        RpcClientImpl<PaymentVO> impl = new RpcClientImpl<PaymentVO>();
        impl.doRequest(info, callback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doAlipayPaymentRequest_179() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/payment/alipay_payment_sync_callback";
        // methodType 768 matches the annotation even though this call sends no body, only the rwId
        // value in the map.
        info.methodType = 768;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    public final void doAlipayPaymentRequest(String rwId, RpcServiceCallbackAdapter<String> callback) {
        RequestInfo info = buildRequestInfoMethodName$$doAlipayPaymentRequest_179();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("rwId", rwId);
        info.parameters = params;
        RpcClientImpl<String> impl = new RpcClientImpl<String>();
        impl.doRequest(info, callback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doBankcardPaymentRequest_180() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/payment/bank_card_payment";
        info.methodType = 768;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    public final void doBankcardPaymentRequest(BankcardPaymentRequest bodyParameter, RpcServiceCallbackAdapter<BankcardPaymentResponse> callback) {
        RequestInfo info = buildRequestInfoMethodName$$doBankcardPaymentRequest_180();
        Map<String, Object> params = new HashMap<String, Object>();
        info.bodyParameter = bodyParameter;
        info.parameters = params;
        RpcClientImpl<BankcardPaymentResponse> impl = new RpcClientImpl<BankcardPaymentResponse>();
        impl.doRequest(info, callback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPaymentSuccessParam_181() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/payment/success_param";
        // The annotation for this call sets no methodType, and the builder writes 256, the same
        // value used for the other calls whose annotation omits it.
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    public final void doPaymentSuccessParam(String orderGroupId, RpcServiceCallbackAdapter<ConfirmSuccessVO> callback) {
        RequestInfo info = buildRequestInfoMethodName$$doPaymentSuccessParam_181();
        Map<String, Object> params = new HashMap<String, Object>();
        // orderGroupId is the only value sent; a null id is stored as a null map value rather than
        // rejected here.
        params.put("orderGroupId", orderGroupId);
        info.parameters = params;
        RpcClientImpl<ConfirmSuccessVO> impl = new RpcClientImpl<ConfirmSuccessVO>();
        impl.doRequest(info, callback, object);
    }
}
