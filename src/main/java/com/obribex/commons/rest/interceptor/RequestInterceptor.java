/*
 * Pre- and post-execution hooks; onPreExecute receives the request's RequestInfo and returns a
 * boolean.
 */
package com.obribex.commons.rest.interceptor;

import com.obribex.commons.rest.RequestInfo;

public interface RequestInterceptor {
    boolean onPreExecute(RequestInfo requestInfo);
    void onPostExecute();
}
