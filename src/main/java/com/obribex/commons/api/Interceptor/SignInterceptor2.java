/*
 * Stamps each request with a fresh millisecond timestamp and an MD5 sign. The sign covers the
 * client key, the fixed key word, the fastjson text of the parameters and that same timestamp, in
 * that order. Any earlier timestamp header is replaced.
 */
package com.obribex.commons.api.Interceptor;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class SignInterceptor2 implements RpcRequestInterceptor {

    private final static String keyWord = "YOUR_SIGN_KEY";

    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        if (requestInfo != null) {
            String timestamp;
            if (requestInfo.heads == null) {
                requestInfo.heads = new HashMap<>();
            }
            Map<String, String> head = requestInfo.heads;
            timestamp = String.valueOf(System.currentTimeMillis());
            if (head.get("timestamp") != null) {
                head.remove("timestamp");
            }
            head.put("timestamp", timestamp);
            // The parameters are serialized as they stand at this point. Any later change to them,
            // or to the timestamp header, leaves the sign out of step with what is sent.
            head.put("sign", MD5Utils.md5(getSign(timestamp, requestInfo.parameters)));
        }
        return true;
    }

    private String getSign(String timestamp, Map<String, Object> params) {
        // For example, client key "ck", params {"a":1} and timestamp "123" give "ck" + keyWord +
        // "{\"a\":1}" + "123" before hashing.
        return String.format("%s%s%s%s", ConfigManager.getClientKey(), keyWord, JSON.toJSONString(params), timestamp);
    }

    @Override
    public void onPostExecute() {

    }
}
