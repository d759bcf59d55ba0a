package com.obribex.commons.entity;

/**
 * Leaves the friends circle of a session.
 */
public class QuitFriendsCircleCommand {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
