/*
 * Refund request naming the order, its group, a business data id and user outer data.
 */
package com.obribex.commons.entity;

public class RefundOrderCommand {

    public String orderId;

    public String businessDataId;

    public String userOuterData;

    public String orderGroupId;

}
