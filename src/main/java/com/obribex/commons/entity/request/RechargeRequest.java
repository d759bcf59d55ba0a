/*
 * Starts a recharge of a given amount through a channel, with an optional order group, password
 * and voucher, plus a promotion and a recharge type.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.BusinessDataBean;

import java.util.List;

public class RechargeRequest {

    public static final int ALIPAY_CHANNEL = 0;
    /**
     * The value 7 matches the WeChat value listed for channel below.
     */
    public static final int WxPAY_CHANNEL = 7;
    /** 支付渠道为银联支付，web支付，与支付宝(ALIPAY_channel:0)区分开来*/
    public static final int BANK_CHANNEL = 1;

    public String orderGroupId;//非必填

    public String financePassword;//非必填

    public float paymentAmount;

    public List<BusinessDataBean> businessDatas;

    public String voucherId;//非必填

    /**
     * 0：支付宝 1：银联 7：微信（需在微信充值产品上配置回调地址）
     */
    public int channel;

    public String promotionDetailId;

    /** 1-充值会员 2、充值优惠 3：充值*/
    public int rechargeType;
}
