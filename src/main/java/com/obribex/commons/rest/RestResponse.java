/*
 * Result of one call; the public fields are filled in directly by whoever builds it.
 */
package com.obribex.commons.rest;

import java.util.List;
import java.util.Map;

/**
 * 请求响应结果
 */
public class RestResponse {

    public String statusCode;

    public Map<String, List<String>> headers;

    public String message;

    public String responseBody;

    /**
     * make always returns the same shared instance, so an abort response can be recognized with
     * ==.
     */
    public static class AbortRestResponse extends RestResponse {
        private static volatile AbortRestResponse instance = new AbortRestResponse();

        public static AbortRestResponse make() {
            return instance;
        }
    }

}
