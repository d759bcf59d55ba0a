/*
 * Payment result for an order group: ids, price, success text, start time and coin count.
 */
package com.obribex.commons.entity;

public class PaymentVO {
    public String id;
    public String orderGroupNo;
    public String orderId;
    public Float price;
    public String buySuccessDesc;
    public String startTime;
    public String orderGroupId;
    public Integer ybCoin;
}
