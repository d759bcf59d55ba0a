package com.alibaba.sdk.android.oss.model;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) OSSFederationToken: temporary
 * credentials and their expiry (ms since the epoch).
 */
public class OSSFederationToken {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final long expiration;

    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken, long expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }
}
