/*
 * All fields are boxed, so price and surplusTimes arrive as null rather than 0 when absent.
 */
package com.obribex.commons.entity.response;

/**
 * 下单返回结果
 */
public class OrderBookingResBean {
    public String id;
    public String orderId;
    public String orderNo;
    public Float price;
    /**
     * 剩余数量
     */
    public Long surplusTimes;
}
