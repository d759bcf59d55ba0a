/*
 * Holds one system notification: its title, its content and its send time, all plain strings
 * returned exactly as they were set.
 */
package com.obribex.doctor.ui.entity;

/**
 * A system notification.
 */
public class EBSystemMsg {
    private String sysMsgTitle;
    private String sysMsgContent;
    /**
     * The send time is text as received; nothing here parses it, so sorting or formatting by time
     * is left to the caller.
     */
    private String sendTime;

    public String getSysMsgTitle() {
        return sysMsgTitle;
    }

    public void setSysMsgTitle(String sysMsgTitle) {
        this.sysMsgTitle = sysMsgTitle;
    }

    public String getSysMsgContent() {
        return sysMsgContent;
    }

    public void setSysMsgContent(String sysMsgContent) {
        this.sysMsgContent = sysMsgContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
