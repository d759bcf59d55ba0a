/*
 * Contract for starting a payment from order, buyer, amount, count and voucher details;
 * PaymentProxy forwards each argument to an implementation of it.
 */
package com.obribex.commons.module.proxy;

import android.content.Context;

import com.obribex.commons.entity.response.VoucherInfo;

public interface PayProxy {

    void pay(Context context, String orderTitle, String buyerIdentity, String buyerRealName, Float amount
            , String description, String clientType
            , String metadata, Integer count, String description2, Boolean isAssistive, String extra
            , VoucherInfo assistiveId);
}
