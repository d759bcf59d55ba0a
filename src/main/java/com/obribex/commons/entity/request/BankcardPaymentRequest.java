/*
 * Pays an order with a chosen bank card and the payment password.
 */
package com.obribex.commons.entity.request;

import java.io.Serializable;

public class BankcardPaymentRequest implements Serializable{
    /**
     * 支付密码
     */
    public String financePassword;
    /**
     * 订单组号
     */
    public String outTradeNo;
    /**
     * 支付的银行卡id
     */
    public String bankInfoId;
}
