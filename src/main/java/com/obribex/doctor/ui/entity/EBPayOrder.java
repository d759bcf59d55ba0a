/*
 * Holds an order's id, its separate order number and its price. It is Serializable, so the order
 * can be passed whole between screens.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * An order to pay: its id, number and price (as text).
 */
public class EBPayOrder implements Serializable {
    private String orderId;
    private String orderNo;
    /**
     * The price is kept as text, not a number, so its format is whatever the caller stored;
     * nothing here parses or rounds it.
     */
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
