/*
 * Describes one follow-up of a patient: its id, the patient's id, real name and head image
 * address, the reminder time, the number of visits left and a status. It is Serializable, so a
 * follow-up can be passed whole between screens, and every accessor sets or returns its field with
 * no checks.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * A follow-up of a patient: its reminder time ("yyyy-MM-dd"), the visits left and its status.
 */
public class FollowUpSetModle implements Serializable {
    private String id;
    private String userId;
    private String realName;
    private String headUrl;
    /**
     * Kept as text, so nothing here parses it or checks its format; a caller that needs a date
     * must parse it.
     */
    private String remindTime;
    /**
     * An int that starts at 0; the setter accepts any value, negative ones included.
     */
    private int surplusNum;
    /**
     * Starts at 0 until set; this class gives the values no meaning.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
