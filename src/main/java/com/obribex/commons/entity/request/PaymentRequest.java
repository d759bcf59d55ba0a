/*
 * Pays an order group with a password, a pay type, an optional voucher and a business data list.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.BusinessDataBean;

import java.util.List;

public class PaymentRequest {

    public String orderGroupId;

    public String financePassword;

    public int payType;

    public String voucherId;

    public List<BusinessDataBean> businessDatas;
}
