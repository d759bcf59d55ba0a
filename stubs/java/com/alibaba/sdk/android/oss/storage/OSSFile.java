package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) OSSFile: an object of a bucket.
 * The upload copies the given file to the bucket's local folder under the object key, on its own
 * thread, and reports the key to onSuccess, or a LOCAL_EXCEPTION to onFailure when the file
 * can't be read or stored.
 */
public class OSSFile {
    private final OSSBucket bucket;
    private final String objectKey;
    private String uploadFilePath;

    public OSSFile(OSSBucket bucket, String objectKey) {
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    public void setUploadFilePath(String path, String contentType) {
        this.uploadFilePath = path;
    }

    public String getResourceURL() {
        return new File(bucket.dir, objectKey).toURI().toString();
    }

    public void ResumableUploadInBackground(final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int size = store();
                    callback.onProgress(objectKey, size, size);
                } catch (IOException e) {
                    callback.onFailure(objectKey, new OSSException(bucket.name, objectKey, e));
                    return;
                }
                callback.onSuccess(objectKey);
            }
        }).start();
    }

    private int store() throws IOException {
        if (uploadFilePath == null) {
            throw new IOException("no file to upload");
        }
        File target = new File(bucket.dir, objectKey);
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("can't make " + parent);
        }
        try (InputStream in = new FileInputStream(uploadFilePath)) {
            return (int) Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
