/*
 * Declares four HTTPS payment calls. Two send a whole request object as the body via @RpcBody, and
 * two send a single named value via @RpcParam. Three set methodType 768, while the
 * success-parameter lookup leaves it unset. Each callback's type parameter fixes the response
 * type, a plain String for the sync-callback call.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ConfirmSuccessVO;
import com.obribex.commons.entity.PaymentVO;
import com.obribex.commons.entity.request.BankcardPaymentRequest;
import com.obribex.commons.entity.request.PaymentRequest;
import com.obribex.commons.entity.response.BankcardPaymentResponse;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface PaymentApi {

    @RpcApi(value = "/yb-api/payment/balance_payment",methodType = 768,isHttps = true)
    void doBalancePaymentRequest(@RpcBody PaymentRequest request, RpcServiceCallbackAdapter<PaymentVO> callback);

    /**
     * Unlike the other two 768 calls, this one carries no body, only the rwId value.
     */
    @RpcApi(value = "/yb-api/payment/alipay_payment_sync_callback",methodType = 768,isHttps = true)
    void doAlipayPaymentRequest(@RpcParam(name = "rwId")String rwId, RpcServiceCallbackAdapter<String> callback);

    @RpcApi(value = "/yb-api/payment/bank_card_payment",methodType = 768,isHttps = true)
    void doBankcardPaymentRequest(@RpcBody BankcardPaymentRequest request, RpcServiceCallbackAdapter<BankcardPaymentResponse> callback);

    @RpcApi(value = "/yb-api/payment/success_param",isHttps = true)
    void doPaymentSuccessParam(@RpcParam(name = "orderGroupId") String orderGroupId, RpcServiceCallbackAdapter<ConfirmSuccessVO> callback);
}
