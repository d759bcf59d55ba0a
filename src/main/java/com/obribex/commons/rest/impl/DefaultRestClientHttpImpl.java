/*
 * Runs blocking HTTP GET, POST, PUT and DELETE calls through one OkHttpClient per instance and
 * turns each outcome into a RestResponse from RestClientManager.resultGenerator. Public overloads
 * turn a map or object into a query string, a path segment or a fastjson body, then hand it to
 * private builders that add the caller's headers and produce a Request. Every request ends in
 * doRequest, which registers a cancel hook on the CallerContext, executes the call on the calling
 * thread, and maps status 200, other status codes and exceptions to success or failed responses.
 * The setters change the shared client and return this, so their effect applies to every later
 * request made through the same instance.
 */
package com.obribex.commons.rest.impl;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.rest.CallerContext;
import com.obribex.commons.rest.RestClient;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.rest.RestResponse;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DefaultRestClientHttpImpl implements RestClient {

    private final String TAG = DefaultRestClientHttpImpl.class.getSimpleName();

    private final MediaType MEDIA_TYPE_JSON = MediaType
            .parse("application/json; charset=utf-8");
    private final MediaType MEDIA_TYPE_STRING = MediaType
            .parse("text/plain; charset=utf-8");

    private final MediaType MEDIA_TYPE_STREAM = MediaType
            .parse("application/octet-stream; charset=utf-8");
    /**
     * Read only by the constructor, so setCachePath changes the cache directory only for instances
     * created afterwards.
     */
    private static String DefaultCachePath = "/android/app/data/rest/ok/";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    private static final long DefaultCacheSize = 5 * 1024 * 1024;//5mb
    /**
     * Read once when this class is initialized; a handler set in RestClientManager after that is
     * not picked up by this field.
     */
    private static LogHandler mLogHandler = RestClientManager.getLogHandler();

    private String mBaseServiceUrl = null;
    /**
     * The setters and SSLTrust all change this one client, so their settings apply to every later
     * request through this instance.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    public static void setCachePath(String rootPath){
        DefaultCachePath=rootPath;
    }
    public DefaultRestClientHttpImpl(){
        setClientCache(DefaultCachePath, DefaultCacheSize);
    }

    @Override
    public RestClient setClientCache(String path, long cacheSize) {
        // Replaces any cache set earlier, including the one the constructor installs.
        Cache cache = new Cache(new File(path), cacheSize);
        mOkHttpClient.setCache(cache);
        return this;
    }

    /**
     * All three timeout setters take milliseconds and return this for chaining.
     */
    @Override
    public RestClient setConnectTimeout(long timeout) {
        mOkHttpClient.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public RestClient setWriteTimeout(long timeout) {
        mOkHttpClient.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public RestClient setReadTimeout(long timeout) {
        mOkHttpClient.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public RestResponse doGet(String url, Map<String, Object> pojo, Map<String, String> headers, CallerContext callerCancel) {
        String endTag = "";
        if (pojo != null && pojo.size() != 0)
            endTag = "?" + map2String(pojo);
        url = url+endTag;
        return doGet(url, headers, callerCancel);
    }

    @Override
    public RestResponse doGet(String url, Object pojo, Map<String, String> headers, CallerContext callerCancel) {
        // A non-null pojo is appended as one extra path segment holding its fastjson text, e.g.
        // "/items" plus an object with id 5 gives "/items/{"id":5}"; this method does not encode
        // that text.
        return doGet(url += (null == pojo ? "" : ("/" + com.alibaba.fastjson.JSON.toJSONString(pojo))), headers, callerCancel);
    }

    private RestResponse doGet(String url, Map<String, String> headers, CallerContext callerCancel) {
        Log.i(TAG,url);
        return doRequest(buildGetRequest(url, headers), callerCancel);
    }

    /**
     * Shared by both public doPost overloads; the JSON body is passed to the log handler before
     * the request is sent.
     */
    private RestResponse doPost(String url, String json, Map<String, String> headers, CallerContext callerCancel) {
        mLogHandler.handler(json, null);
        return doRequest(buildJsonPostRequest(url, json, headers), callerCancel);
    }

    @Override
    public RestResponse doPost(String url, Map<String, Object> params, Map<String, String> headers, CallerContext callerCancel) {
        String jsonParams = "";
        // A null map sends an empty string as the body, still with the JSON content type.
        if (params != null) {
            jsonParams = com.alibaba.fastjson.JSON.toJSONString(params);
        }
        return doPost(url, jsonParams, headers, callerCancel);
    }

    @Override
    public RestResponse doPost(String url, Object pojo, Map<String, String> headers, CallerContext callerCancel) {
        return doPost(url, com.alibaba.fastjson.JSON.toJSONString(pojo), headers, callerCancel);
    }

    @Override
    public RestResponse doPostFile(String url, File file, Map<String, String> headers, CallerContext callerCancel) {
        // Streams the file's bytes as an octet-stream body; unlike the JSON paths, nothing about
        // this body is logged.
        RequestBody body = RequestBody.create(MEDIA_TYPE_STREAM, file);
        Request.Builder builder = new Request.Builder();
        // the url is also attached as the request tag
        builder.url(url).post(body).tag((Object) url);
        return doRequest(buildRequest(builder, headers), callerCancel);
    }

    private RestResponse doPut(String url, String json, Map<String, String> headers, CallerContext callerCancel) {
        // Unlike the private doPost, this logs the url rather than the JSON body.
        mLogHandler.handler(url, null);
        return doRequest(buildPutRequest(url, json, headers), callerCancel);
    }

    @Override
    public RestResponse doPut(String url, Map<String, Object> params, Map<String, String> headers, CallerContext callerCancel) {
        String jsonParams = "";
        if (params != null) {
            jsonParams = com.alibaba.fastjson.JSON.toJSONString(params);
        }

        return doPut(url, jsonParams, headers, callerCancel);
    }

    @Override
    public RestResponse doPut(String url, Object pojo, Map<String, String> headers, CallerContext callerCancel) {
        return doPut(url, com.alibaba.fastjson.JSON.toJSONString(pojo), headers, callerCancel);
    }

    @Override
    public RestResponse doDelete(String url, Map<String, Object> params, Map<String, String> headers, CallerContext callerCancel) {
        // The params are used twice: as the JSON request body and, when non-empty, again as a
        // query string on the url.
        String jsonParams = "";
        if (params != null) {
            jsonParams = com.alibaba.fastjson.JSON.toJSONString(params);
        }
        String endTag = "";
        if (params != null && params.size() != 0)
            endTag = "?" + map2String(params);
        url = url+endTag;
        return _doDelete(url, jsonParams, headers, callerCancel);
    }

    @Override
    public RestResponse doDelete(String url, Object pojo, Map<String, String> headers, CallerContext callerCancel) {
        // This overload only sends the JSON body; the url gets no query string.
        return _doDelete(url, com.alibaba.fastjson.JSON.toJSONString(pojo), headers, callerCancel);
    }

    private RestResponse _doDelete(String url, String json, Map<String, String> headers, CallerContext callerCancel) {
        mLogHandler.handler(url, null);
        return doRequest(buildDeleteRequest(url, json, headers), callerCancel);
    }

    private RestResponse doRequest(Request request, CallerContext callerCancel) {
        // This Log.i call runs only when RestClientManager.isDebug() returns true.
        Headers headers = request.headers();
        if (RestClientManager.isDebug()) Log.i(TAG, headers.toString());
        RestResponse response;
        // SSLTrust is applied to the shared client only when request.isHttps() returns true, and it is
        // applied again on every such request.
        if(request.isHttps()) SSLTrust.configureClient(mOkHttpClient);
        final Call call = mOkHttpClient.newCall(request);

        // Registered before execute so the caller can cancel a running call. The hook acts only
        // once the call has started and is not yet cancelled, so invoking it earlier does nothing.
        // callerCancel must be non-null.
        callerCancel.setCallerHook(new CallerContext.RestCallerHook() {
            @Override
            public void cancel() {
                if (call != null && call.isExecuted() && !call.isCanceled()) call.cancel();
            }
        });

        try {
            // Blocks until a response arrives, the call fails or it is cancelled; a cancellation
            // surfaces as an exception caught below.
            Response res = call.execute();

            // Only exactly 200 counts as success; other 2xx codes such as 201 or 204 take the
            // failure branch with their code as the error code, e.g. "204".
            if (res.code() == 200) {
                // string() reads the whole body into memory and closes it.
                String body = res.body().string();
                mLogHandler.handler(body, null);
                response = RestClientManager.resultGenerator.createResponse(body, parserHeader(res));
            } else {
                // The unread body is closed so the connection is released.
                res.body().close();
                response = RestClientManager.resultGenerator.createFailedResponse(String.valueOf(res.code()), "network error. response code is  " + res.code());
            }
        } catch (Exception e) {
            // Any exception, including I/O failures and cancellation, is logged and mapped to
            // error code "-7002" with a fixed message.
            mLogHandler.handler("", e);
            response = RestClientManager.resultGenerator.createFailedResponse("-7002", "网络请求发生异常，请重试.");
        }

        return response;
    }

    /**
     * Returns null when response or response.headers() is null. That null is passed on to
     * createResponse.
     */
    private Map<String, List<String>> parserHeader(Response response) {
        if (null != response && null != response.headers()) {
            return response.headers().toMultimap();
        }
        return null;
    }

    private Request buildRequest(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            // addHeader appends rather than replaces, so a name the builder already carries gets a
            // second value; entries with null values are skipped and a null map adds nothing.
            for (String key : headers.keySet()) {
                if (headers.get(key) != null)
                    builder.addHeader(key, headers.get(key));
            }
        }
        return builder.build();
    }

    private Request buildGetRequest(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);

        return buildRequest(builder, headers);
    }

    /**
     * The POST, PUT and DELETE builders all send the given string with the JSON UTF-8 media type.
     */
    private Request buildJsonPostRequest(String url, String json, Map<String, String> headers) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request.Builder builder = new Request.Builder();
        builder.url(url).post(body);
        return buildRequest(builder, headers);
    }

    private Request buildFormPostRequest(String url, Map<String, Object> params, Map<String, String> headers) {
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();

        // Each non-null value is serialized with fastjson before form encoding, so a String "a" is
        // sent as "\"a\"" with quotes and a number 3 as "3"; null values are left out entirely.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                Object objectValue = params.get(key);
                String value = "";
                if (objectValue != null) {
                    value = com.alibaba.fastjson.JSON.toJSONString(objectValue);
                    formBuilder.add(key, value);
                }


            }
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url).post(formBuilder.build());
        return buildRequest(builder, headers);
    }

    private Request buildPutRequest(String url, String json, Map<String, String> headers) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request.Builder builder = new Request.Builder();
        builder.url(url).put(body);
        return buildRequest(builder, headers);
    }

    private Request buildDeleteRequest(String url, String json, Map<String, String> headers) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request.Builder builder = new Request.Builder();
        // delete(body) sends a DELETE that carries the JSON body.
        builder.url(url).delete(body);
        return buildRequest(builder, headers);
    }

    /**
     * Builds "key=value" pairs joined by "&" in the map's key order, using each value's toString()
     * URL-encoded along with its key. Null values are skipped.
     */
    private String map2String(Map<String, Object> params) {

        String endTag = "";
        // Returns "" for a null or empty map; the same empty result comes back when every value is
        // null, and the callers that append "?" then leave a bare "?" on the url.
        if (params == null || params.size() == 0) return endTag;
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            Object objectValue = params.get(key);
            if (null == objectValue) continue;
            builder.append(Uri.encode(key));
            builder.append("=");
            builder.append(Uri.encode(String.valueOf(objectValue)));
            builder.append("&");
        }
        // Drops the trailing "&", e.g. {a: 1, b: null} builds "a=1&" and returns "a=1".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }
}
