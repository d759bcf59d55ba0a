package com.alibaba.sdk.android.oss.model;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) StsTokenGetter: the app's source of
 * temporary credentials.
 */
public abstract class StsTokenGetter {
    public abstract OSSFederationToken getFederationToken();
}
