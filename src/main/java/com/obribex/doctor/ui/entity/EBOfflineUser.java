/*
 * Carries one row of the offline consultation list: the consultation id, the patient's name and
 * head image address, the message time as text, and an integer status. Each field is set and read
 * through plain accessors with no checks, so a null passes straight through to whatever shows it.
 */
package com.obribex.doctor.ui.entity;

/**
 * A patient's offline consultation in the list.
 */
public class EBOfflineUser {
    private String id;
    private String userName;
    private String userHeadUrl;
    private String messageTime;
    /**
     * Defaults to 0 until set. Nothing in this class gives the numbers a meaning or limits their
     * range.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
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
}
