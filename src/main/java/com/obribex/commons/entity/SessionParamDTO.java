/*
 * A plain bean with four settable fields (a session id, a last-modify time, a numeric type and a
 * modify type), each reached only through its getter and setter.
 */
package com.obribex.commons.entity;

/**
 * One session in a receive/read confirmation to the server.
 */
public class SessionParamDTO {
    private String sessionId;
    /**
     * This is boxed, so it stays null until it is set, while the int type field starts at 0.
     */
    private Long lastModifyTime;
    private int type;
    private String modifyType;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModifyType() {
        return modifyType;
    }

    public void setModifyType(String modifyType) {
        this.modifyType = modifyType;
    }
}
