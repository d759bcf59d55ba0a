/*
 * Starts an in-app payment with the IWXAPI SDK from a RechargeResponse. pay creates the API object
 * for the response's appId on the calling thread. It then builds a PayReq from the response fields
 * on the TaskManager executor and sends it, so pay returns before the request is sent. wxPay is a
 * static shortcut that makes a new service for each call.
 */
package com.obribex.commons.module.pay.weixin;

import android.content.Context;

import com.obribex.commons.entity.response.RechargeResponse;
import com.obribex.commons.module.Callback;
import com.obribex.commons.module.Pay;
import com.obribex.commons.task.TaskManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayService implements Pay<RechargeResponse,thunder.network.impl.Void> {

    @Override
    public void pay(Context context, final RechargeResponse response, Callback<thunder.network.impl.Void> callback) {
        final IWXAPI mWxPayApi = WXAPIFactory.createWXAPI(context, response.appId, false);
        TaskManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = response.appId;
                req.partnerId = response.partnerId;
                req.prepayId = response.prepayId;
                req.nonceStr = response.nonceStr;
                req.timeStamp = response.timeStamp;
                // packageOfSign maps to packageValue and subject maps to extData; all fields are
                // copied as given, with no checks here.
                req.packageValue = response.packageOfSign;
                req.sign = response.sign;
                req.extData = response.subject;
                mWxPayApi.sendReq(req);
            }
        });
    }

    public static void wxPay(Context context, RechargeResponse response, Callback<thunder.network.impl.Void> callback){
        new WxPayService().pay(context,response,callback);
    }
}
