/*
 * Pays an order group from the balance, with a password, pay type and business data.
 */
package com.obribex.commons.entity.request;

public class BalancePaymentRequestBean {
    public String orderGroupId;
    public String financePassword;
    public String businessDataId;
    public int payType;
    /** 用户自定义字符连 */
    public String userOuterData;
}
