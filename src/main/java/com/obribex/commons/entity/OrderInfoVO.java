/*
 * One order inside an OrderGroupInfoVO: amounts paid in money, coins and vouchers, the doctor or
 * team selling it, the goods and service period, a refund flag and remaining pay time; toString
 * prints every field except payTimeRemain.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class OrderInfoVO implements Serializable {


    /**
     * 优币支付
     */
    public int actualCoin;


    /**
     * 在我端里此服务实际支付金额
     */

    public Double actualPrice;


    /**
     * 医生头像
     */
    public String doctorHeadUrl;
    /**
     * 医生团队头像
     */
    public String doctorTeamHeadUrl;

    /**
     * 医生id
     */
    public String doctorId;
    /**
     * 医生姓名
     */
    public String doctorName;
    /**
     * 医生团队名称
     */
    public String doctorTeamName;
    /**
     * 医生团队id
     */
    public String doctorTeamId;

    /**
     * 服务详情url
     */
    public String goodsDescriptionUrl;

    /**
     * 商品名
     */
    public String goodsName;

    /**
     * 商品数量
     */
    public Integer orderNum;

    /**
     * 商品原价
     */
    public Double originalPrice;


    /**
     * Nullable Integer, like serviceNum and serviceTime, so null and 0 stay distinct.
     */
    public Integer serviceClass;


    /**
     * Primitive, so it defaults to 0 where the Double prices default to null.
     */
    public double actualVoucher;

    public Integer serviceNum;

    /**
     * 有效时间
     */
    public Integer serviceTime;
    /**
     * 单位: DAY日 MONTH月 WEEK周 YEAR年 TIMES次
     */
    public String serviceTimeUnit;


    public String businessDataId;

    /**
     * Nullable Integer, so null and 0 stay distinct.
     */
    public Integer canRefund;

    public String orderId;

    /**
     * Primitive int defaulting to 0, and left out of toString.
     */
    public int payTimeRemain;

    @Override
    public String toString() {
        // String fields are quoted and numbers are bare, so a null string prints as 'null' inside
        // quotes.
        return "OrderInfoVO{" +
                "actualCoin=" + actualCoin +
                ", actualPrice=" + actualPrice +
                ", doctorHeadUrl='" + doctorHeadUrl + '\'' +
                ", doctorTeamHeadUrl='" + doctorTeamHeadUrl + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", doctorTeamName='" + doctorTeamName + '\'' +
                ", doctorTeamId='" + doctorTeamId + '\'' +
                ", goodsDescriptionUrl='" + goodsDescriptionUrl + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", orderNum=" + orderNum +
                ", originalPrice=" + originalPrice +
                ", serviceClass=" + serviceClass +
                ", actualVoucher=" + actualVoucher +
                ", serviceNum=" + serviceNum +
                ", serviceTime=" + serviceTime +
                ", serviceTimeUnit='" + serviceTimeUnit + '\'' +
                ", businessDataId='" + businessDataId + '\'' +
                ", canRefund=" + canRefund +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
