package com.alibaba.sdk.android.oss.model;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) AuthenticationType.
 */
public enum AuthenticationType {
    FEDERATION_TOKEN
}
