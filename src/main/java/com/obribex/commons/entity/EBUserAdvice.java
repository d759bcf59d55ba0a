/*
 * Plain holder with accessors and no checks; every value is stored as given.
 */
package com.obribex.commons.entity;

/**
 * A patient's advice conversation in the advice lists: its id is the messages' toId, count the
 * unread messages, status 2 finished.
 */
public class EBUserAdvice {
    private String id;
    private String userName;
    private String userHeadUrl;
    private String messageContent;
    /**
     * Kept as text; nothing here parses it, so comparing two times needs a parse on the caller's
     * side.
     */
    private String messageTime;
    /**
     * A primitive, so an unset status reads 0, which differs from the finished value 2.
     */
    private int status;
    /**
     * Also 0 by default; nothing here keeps it non-negative or in step with any list of messages.
     */
    private int count;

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
