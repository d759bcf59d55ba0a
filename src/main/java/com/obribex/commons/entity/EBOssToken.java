/*
 * Holds four credential strings with plain accessors and no checks.
 */
package com.obribex.commons.entity;

/**
 * The temporary OSS credentials for uploads (the UPLOADTOKEN answer).
 */
public class EBOssToken {
    /**
     * Each field is null until its setter runs, since only the default constructor exists.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as the raw text received; nothing here parses or compares it, so a caller must decide
     * whether the credentials have lapsed.
     */
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
