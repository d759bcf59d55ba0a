/*
 * Carries an int status, a userName, a surplusTime and a PushMsg list. status and userName are
 * public fields with no accessors; the other two are private, each with a getter and setter.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

public class EBNickRecordRequest {
    public int status;
    /**
     * Starts as an empty string rather than null, unlike the list field below.
     */
    public String userName="";
    private int surplusTime;
    private List<PushMsg> recordDTOs;

    public int getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public List<PushMsg> getRecordDTOs() {
        return recordDTOs;
    }

    public void setRecordDTOs(List<PushMsg> recordDTOs) {
        this.recordDTOs = recordDTOs;
    }
}
