/*
 * Result of a bank-card payment step: phone, id, and two nullable integer status flags.
 */
package com.obribex.commons.entity.response;

public class BankcardPaymentResponse {
    public String phone;
    public String id;
    public Integer processFinish;
    public Integer smsconfirm;
}
