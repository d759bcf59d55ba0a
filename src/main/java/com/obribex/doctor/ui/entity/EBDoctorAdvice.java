/*
 * Plain holder for one row of the doctor advice list, filled through setters and read through
 * getters, with no logic in between.
 */
package com.obribex.doctor.ui.entity;

/**
 * A doctor's advice conversation in the list: its id is the session id, count the unread
 * messages, status 2 finished.
 */
public class EBDoctorAdvice {
    private String id;
    private String doctorName;
    private String doctorHeadUrl;
    private String messageContent;
    /**
     * The time is kept as a string, so any formatting happens before it is set.
     */
    private String messageTime;
    /**
     * Ints start at 0, so an unset status reads as 0, not finished, and an unset count as 0.
     */
    private int status;
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorHeadUrl() {
        return doctorHeadUrl;
    }

    public void setDoctorHeadUrl(String doctorHeadUrl) {
        this.doctorHeadUrl = doctorHeadUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
