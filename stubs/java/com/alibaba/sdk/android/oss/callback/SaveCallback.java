package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) SaveCallback: how an upload reports
 * its progress and outcome (from the upload's own thread).
 */
public interface SaveCallback {
    void onSuccess(String objectKey);

    void onProgress(String objectKey, int byteCount, int totalSize);

    void onFailure(String objectKey, OSSException ossException);
}
