package com.alibaba.sdk.android.oss;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) OSSClient: only the cached token
 * field, which the app clears by reflection after it fetches a new token (the local store of this
 * replacement uses no token).
 */
public class OSSClient {
    private static Object cachedFederationToken;
}
