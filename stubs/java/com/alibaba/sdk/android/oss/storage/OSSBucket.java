package com.alibaba.sdk.android.oss.storage;

import java.io.File;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) OSSBucket: a bucket, kept as a local
 * folder.
 */
public class OSSBucket {
    final String name;
    final File dir;

    public OSSBucket(String name, File dir) {
        this.name = name;
        this.dir = dir;
    }
}
