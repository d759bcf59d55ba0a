package com.obribex.commons.entity;

/**
 * Mutes or unmutes a member of the friends circle.
 */
public class ShutupFriendsCircleCommand {
    private String userId;
    private int optType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }
}
