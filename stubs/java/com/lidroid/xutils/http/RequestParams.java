// Replacement for xUtils 2 (a modified fork; not served): what one request sends. The fork's additions are kept:
// a map of request parameters (sent as a JSON body, or in the query of GET/DELETE) and UploadFileListener.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.multipart.content.ContentBody;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import org.apache.http.HttpEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class RequestParams {

    public interface UploadFileListener {
        void onUploadSucess(String key, String url);
    }

    private final LinkedHashMap<String, Object> requestParams = new LinkedHashMap<String, Object>();
    private final LinkedHashMap<String, ContentBody> fileParams = new LinkedHashMap<String, ContentBody>();
    private final List<String[]> queryStringParams = new ArrayList<String[]>();
    private final List<String[]> headers = new ArrayList<String[]>();
    private String stringParams;
    private String contentType;
    private HttpEntity bodyEntity;
    private UploadFileListener uploadFileListener;

    /** value is a String or a String[]. */
    public void addRequestParameter(String name, Object value) {
        requestParams.put(name, value);
    }

    public HashMap<String, Object> getRequestParams() {
        return requestParams;
    }

    public void clearRequestParams() {
        requestParams.clear();
    }

    public void addQueryStringParameter(String name, String value) {
        queryStringParams.add(new String[]{name, value});
    }

    List<String[]> getQueryStringParams() {
        return queryStringParams;
    }

    /** A ready JSON body. */
    public void setStringParams(String stringParams) {
        this.stringParams = stringParams;
    }

    public String getStringParams() {
        return stringParams;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    List<String[]> getHeaders() {
        return headers;
    }

    public void addBodyParameter(String key, File file) {
        fileParams.put(key, new FileBody(file));
    }

    /** The live map of file params: UploadFileAction removes each file once it is uploaded. */
    public HashMap<String, ContentBody> getFileParams() {
        return fileParams;
    }

    /** Clears the file params only. */
    public void clearParams() {
        fileParams.clear();
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    String getContentType() {
        return contentType;
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    HttpEntity getBodyEntity() {
        return bodyEntity;
    }

    public void setUploadFileListener(UploadFileListener uploadFileListener) {
        this.uploadFileListener = uploadFileListener;
    }

    public UploadFileListener getUploadFileListener() {
        return uploadFileListener;
    }
}
