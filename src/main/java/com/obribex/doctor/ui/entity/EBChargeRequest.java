package com.obribex.doctor.ui.entity;

/**
 * The answer to a charge: the order string for the Alipay client.
 */
public class EBChargeRequest {
    private String alipayRequestParam;

    public String getAlipayRequestParam() {
        return alipayRequestParam;
    }

    public void setAlipayRequestParam(String alipayRequestParam) {
        this.alipayRequestParam = alipayRequestParam;
    }
}
