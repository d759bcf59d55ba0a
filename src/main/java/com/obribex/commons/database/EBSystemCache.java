/*
 * Holds one cached system-message row, with title, content, send time as text, status, type and
 * modification stamp, exposed through plain getters and setters. Its natural order puts later send
 * times first: compareTo parses both send-time strings through DateUtil.getTime and compares them
 * in reverse, so sorting a list yields newest-first.
 */
package com.obribex.commons.database;

import com.obribex.commons.util.DateUtil;

/**
 * 系统消息缓存表
 */
public class EBSystemCache implements Comparable<EBSystemCache> {

    private String sendTime;

    private String sysMsgContent;

    private String sysMsgId;

    private String userId;
    private String sysMsgTitle;
    private String id;
    private Integer status;
    private Long lastModifyTime;
    private Integer msgType;
    private String msgTypeId;

    public EBSystemCache() {
    }

    /**
     * Sets only sysMsgId; every other field stays null.
     */
    public EBSystemCache(String sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    /**
     * Assigns every field as given; none is checked or defaulted.
     */
    public EBSystemCache(String sendTime, String sysMsgContent, String sysMsgId, String userId, String sysMsgTitle, String id, Integer status, Long lastModifyTime, Integer msgType, String msgTypeId) {
        this.sendTime = sendTime;
        this.sysMsgContent = sysMsgContent;
        this.sysMsgId = sysMsgId;
        this.userId = userId;
        this.sysMsgTitle = sysMsgTitle;
        this.id = id;
        this.status = status;
        this.lastModifyTime = lastModifyTime;
        this.msgType = msgType;
        this.msgTypeId = msgTypeId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSysMsgContent() {
        return sysMsgContent;
    }

    public void setSysMsgContent(String sysMsgContent) {
        this.sysMsgContent = sysMsgContent;
    }

    public String getSysMsgId() {
        return sysMsgId;
    }

    public void setSysMsgId(String sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSysMsgTitle() {
        return sysMsgTitle;
    }

    public void setSysMsgTitle(String sysMsgTitle) {
        this.sysMsgTitle = sysMsgTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(String msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    @Override
    public int compareTo(EBSystemCache another) {
        return Long.compare(DateUtil.getTime(another.getSendTime()), DateUtil.getTime(sendTime));
    }
}
