/*
 * Holds the account that a registration returns: its id and name, plus the access token and
 * refresh token issued with it.
 */
package com.obribex.doctor.ui.entity;

/**
 * The account a registration creates, with its tokens.
 */
public class EBUser {
    private String id;
    private String name;
    /**
     * Both tokens are stored exactly as given; this class does not check, refresh or expire them,
     * so a stale token stays here until a caller replaces it with a setter.
     */
    private String accessToken;
    private String refreshToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
