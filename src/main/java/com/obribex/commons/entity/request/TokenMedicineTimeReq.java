/*
 * Sets the time a daily medicine dose was taken, for long term (1) or short term (2) medicine.
 */
package com.obribex.commons.entity.request;

public class TokenMedicineTimeReq {
    public String dailyTokenMedicineId;
    public String tokenTime;
    /** 1:长期药 2：短期药  */
    public Integer type;

    public TokenMedicineTimeReq(String dailyTokenMedicineId, String tokenTime, Integer type) {
        this.dailyTokenMedicineId = dailyTokenMedicineId;
        this.tokenTime = tokenTime;
        this.type = type;
    }
}
