/*
 * Holds a recharge reply: signing fields such as nonce, timestamp, sign and prepay id, Alipay
 * request data and notify URL, trade number, subject and total fee.
 */
package com.obribex.commons.entity.response;

public class RechargeResponse {
    public String nonceStr;
    public String timeStamp;
    public String packageOfSign;
    public String appId;
    public String sign;
    public String partnerId;
    public String prepayId;
    public String alipayRequestParam;
    public String alipayAsynNotifyUrl;
    public String outTradeNo;
    public String subject;
    public Integer processFinish;
    public Double total_fee;
}
