/*
 * Order creation result: order id, number, price and recovery plan stream form id.
 */
package com.obribex.commons.entity;

public class OrderResponseBean {
    public String orderId;
    public String orderNo;
    public Double price;
    public String recoveryPlanStreamFormId;
}
