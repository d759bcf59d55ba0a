/*
 * Implements PayProxy by handing an order to DoctorPaySubmitActivity.
 */
package com.obribex.doctor.module.proxy.impl;

import android.content.Context;

import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.module.proxy.PayProxy;
import com.obribex.doctor.ui.activity.DoctorPaySubmitActivity;

public class PayProxyImpl implements PayProxy {
    /**
     * Only subject, goods name, body, price, notify URL and payment number are forwarded, plus a
     * fixed true; userId, origin, linkedAccount, isNeedShard, agentOrderNo and the voucher are not
     * used.
     */
    @Override
    public void pay(Context context, String subject,String goodsName,String body,Float price,
                    String notifyUrl,String paymentNo,String userId,Integer origin,String linkedAccount,
                    Boolean isNeedShard,String agentOrderNo,VoucherInfo vocherInfo) {
        // The order goes on to the pay screen, which pays it through Alipay (EBALIPayManager).
        DoctorPaySubmitActivity.startActivity(context, subject, goodsName, body, price, notifyUrl, paymentNo, true);
    }
}
