/*
 * Mutable description of one HTTP request: URL, verb, headers, a parameter map, a body object of
 * any type and an HTTPS flag. Each setter returns this, so calls chain, e.g. new
 * RequestInfo().setUrl(u).setMethodType(MethodType.POST).setUseHttps(true).
 */
package com.obribex.commons.rest;

import java.util.Map;

public class RequestInfo {
    public String request_url;
    /**
     * Starts as GET, but the five-argument constructor overwrites it with whatever it is given,
     * null included.
     */
    public MethodType methodType = MethodType.GET;
    public Map<String, String> heads;
    public Map<String, Object> parameters;
    public Object bodyParameters;
    public boolean useHttps = false;

    public RequestInfo() {
    }

    /**
     * Leaves useHttps at false. The maps are stored by reference, so later changes the caller
     * makes to them are seen here.
     */
    public RequestInfo(String url, MethodType methodType, Map<String, String> heads, Map<String, Object> parameters, Object bodyParameters) {
        this.request_url = url;
        this.methodType = methodType;
        this.heads = heads;
        this.parameters = parameters;
        this.bodyParameters = bodyParameters;
    }

    public RequestInfo setUrl(String url) {
        this.request_url = url;
        return this;
    }

    public RequestInfo setMethodType(MethodType methodType) {
        this.methodType = methodType;
        return this;
    }

    public RequestInfo setHeads(Map<String, String> heads) {
        this.heads = heads;
        return this;
    }

    public RequestInfo setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
        return this;
    }

    public RequestInfo setBodyParameters(Object bodyParameters) {
        this.bodyParameters = bodyParameters;
        return this;
    }

    public RequestInfo setUseHttps(boolean isHttps) {
        this.useHttps = isHttps;
        return this;
    }

}
