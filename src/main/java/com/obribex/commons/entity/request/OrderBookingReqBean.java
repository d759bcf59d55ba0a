/*
 * Books a doctor service price on a date, linked to a consultation or an inquiry.
 */
package com.obribex.commons.entity.request;

public class OrderBookingReqBean {

    public String doctorServicePriceId;

    /** 2014-08-13类型 */
    public String doctorServiceDate;

    public String consultationStreamFormId;

    public String inquiryId;

    /** 确认来源 1-记录 */
    public Integer confirmSource;
}
