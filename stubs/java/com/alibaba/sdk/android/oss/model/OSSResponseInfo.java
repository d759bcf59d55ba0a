package com.alibaba.sdk.android.oss.model;

/**
 * A small replacement of the old Aliyun OSS Android API (v1) OSSResponseInfo: a server's error
 * answer. The local store of this replacement has no server, so none is ever made.
 */
public class OSSResponseInfo {
    private int statusCode;
    private Object responseInfoDom;
    private String code;
    private String requestId;
    private String hostId;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public Object getResponseInfoDom() {
        return responseInfoDom;
    }

    public String getCode() {
        return code;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getMessage() {
        return message;
    }
}
