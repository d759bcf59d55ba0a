/*
 * Serializable carrier for session, business data, outer user data and order identifiers. Its
 * constructors fill either two or all four fields and leave the rest null.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class BusinessDataBean implements Serializable{
    public String sessionId;
    public String businessDataId;
    public String userOuterData;
    public String orderId;

    public BusinessDataBean(String businessDataId, String userOuterData) {
        this.businessDataId = businessDataId;
        this.userOuterData = userOuterData;
    }

    /**
     * The argument order differs from the field order: businessDataId and userOuterData come
     * first, then sessionId and orderId.
     */
    public BusinessDataBean(String businessDataId, String userOuterData, String sessionId, String orderId) {
        this.sessionId = sessionId;
        this.businessDataId = businessDataId;
        this.userOuterData = userOuterData;
        this.orderId = orderId;
    }

    /**
     * Leaves every field null, for callers that set the fields directly.
     */
    public BusinessDataBean() {
    }

    @Override
    public String toString() {
        return "BusinessDataBean{" +
                "sessionId='" + sessionId + '\'' +
                ", businessDataId='" + businessDataId + '\'' +
                ", userOuterData='" + userOuterData + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
