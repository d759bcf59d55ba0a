package com.alibaba.sdk.android.oss.model;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) OSSException: a failed upload. The
 * local store of this replacement only fails locally (LOCAL_EXCEPTION, with the cause).
 */
public class OSSException extends Exception {
    public enum ExceptionType {
        LOCAL_EXCEPTION, OSS_EXCEPTION
    }

    private final ExceptionType exceptionType;
    private final String bucketName;
    private final String objectKey;
    private final Exception exception;
    private final OSSResponseInfo ossRespInfo;

    public OSSException(String bucketName, String objectKey, Exception localException) {
        super(localException.getMessage(), localException);
        this.exceptionType = ExceptionType.LOCAL_EXCEPTION;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.exception = localException;
        this.ossRespInfo = null;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public Exception getException() {
        return exception;
    }

    public OSSResponseInfo getOssRespInfo() {
        return ossRespInfo;
    }

    @Override
    public String toString() {
        return "OSSException[" + exceptionType + "] " + bucketName + "/" + objectKey + ": " + getMessage();
    }
}
