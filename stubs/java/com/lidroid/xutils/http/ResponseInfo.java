// Replacement for xUtils 2 (a modified fork; not served): the result handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

import org.apache.http.HttpResponse;

public final class ResponseInfo<T> {
    public final T result;
    public final boolean resultFormCache;

    /** response may be null (the replacement sends through HttpURLConnection). */
    public ResponseInfo(HttpResponse response, T result, boolean resultFormCache) {
        this.result = result;
        this.resultFormCache = resultFormCache;
    }
}
