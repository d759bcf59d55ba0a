/*
 * Transport contract that the REST layer calls through. Each verb except the file upload has two
 * overloads: one takes a parameter map and the other takes a body object. Every call receives the
 * request's CallerContext and returns a RestResponse. The timeout and cache setters return a
 * RestClient, which lets RestClientManager.setTimeout chain them.
 */
package com.obribex.commons.rest;

import java.io.File;
import java.util.Map;

public interface RestClient {
    public RestResponse doGet(String url, Map<String, Object> reqParameter, Map<String, String> headers, CallerContext callerContext);

    /**
     * Java picks the overload by the argument's static type: a Map<String, Object> selects the
     * parameter form, and any other object selects the body form.
     */
    public RestResponse doGet(String url, Object reqBody, Map<String, String> headers, CallerContext callerContext);

    public RestResponse doPost(String url, Map<String, Object> reqParameter, Map<String, String> headers, CallerContext callerContext);

    public RestResponse doPost(String url, Object reqBody, Map<String, String> headers, CallerContext callerContext);

    public RestResponse doPostFile(String url, File file, Map<String, String> headers, CallerContext callerContext);

    public RestResponse doPut(String url, Map<String, Object> reqParameter, Map<String, String> headers, CallerContext callerContext);

    public RestResponse doPut(String url, Object reqBody, Map<String, String> headers, CallerContext callerContext);

    public RestResponse doDelete(String url, Map<String, Object> reqParameter, Map<String, String> headers, CallerContext callerContext);

    public RestResponse doDelete(String url, Object reqBody, Map<String, String> headers, CallerContext callerContext);

    RestClient setConnectTimeout(long timeout);

    RestClient setReadTimeout(long timeout);

    RestClient setWriteTimeout(long timeout);

    RestClient setClientCache(String cachePath, long maxSize);
}
