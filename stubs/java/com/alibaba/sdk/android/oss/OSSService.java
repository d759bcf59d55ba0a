package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.StsTokenGetter;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

import java.io.File;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) OSSService: instead of a bucket on
 * the OSS server it stores objects under a local folder, named by the system property
 * "oss.local.dir" (by default the folder "oss" in the app's files folder), one sub-folder a bucket.
 * The authentication it is given is not needed for that and is ignored.
 */
public class OSSService {
    public static final String LOCAL_DIR_PROPERTY = "oss.local.dir";

    private Context context;

    OSSService() {
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
    }

    public void setGlobalDefaultStsTokenGetter(StsTokenGetter stsTokenGetter) {
    }

    public OSSBucket getOssBucket(String bucketName) {
        String dir = System.getProperty(LOCAL_DIR_PROPERTY);
        File root = dir != null ? new File(dir) : new File(context.getFilesDir(), "oss");
        return new OSSBucket(bucketName, new File(root, bucketName));
    }

    public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
        return new OSSFile(bucket, objectKey);
    }
}
