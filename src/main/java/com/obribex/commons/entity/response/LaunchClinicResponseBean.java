/*
 * Plain response holder with four public fields; the Boolean and Integer fields are boxed, so they
 * can hold null.
 */
package com.obribex.commons.entity.response;

public class LaunchClinicResponseBean {
    /**
     * 问诊单Id
     */
    public String freeClinicStreamFormId;

    /**
     * 服务订单id
     */
    public String doctorServicePriceId;

    /**
     * 自由问诊,是否允许直接支付
     */
    public Boolean pay;

    /**
     * 订单状态
     */
    public Integer status;
}
