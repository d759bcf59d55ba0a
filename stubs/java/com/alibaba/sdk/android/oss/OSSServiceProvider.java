package com.alibaba.sdk.android.oss;

/**
 * A small replacement of the old Aliyun OSS Android API (v1): hands out the one OSSService.
 */
public class OSSServiceProvider {
    private static final OSSService SERVICE = new OSSService();

    public static OSSService getService() {
        return SERVICE;
    }
}
