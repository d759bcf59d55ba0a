/*
 * Fills the common request headers before each RPC call: keep-alive, the client key from
 * ConfigManager, a fixed Android device key, the channel given at construction, a timestamp, and
 * the push and access tokens from SettingUtil. A missing header map is created first. Empty
 * channel or token values are left out rather than sent blank.
 */
package com.obribex.commons.api.Interceptor;

import android.text.TextUtils;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class Header2Interceptor implements RpcRequestInterceptor {
    private String mChannel;

    public Header2Interceptor(String channel) {
        mChannel = channel;
    }

    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        if (requestInfo != null) {
            if (requestInfo.heads == null) {
                requestInfo.heads = new HashMap<>();
            }
            String timestamp;
            Map<String, String> head = requestInfo.heads;
            requestInfo.heads.put("Connection", "keep-alive");
            head.put("clientKey", ConfigManager.getClientKey());
            head.put("deviceKey", "Android");
            if (!TextUtils.isEmpty(mChannel)) {
                head.put("channel", mChannel);
            }

            // An existing timestamp is kept. SignInterceptor2 always writes a fresh one, so if
            // both run in either order, the header ends up holding the timestamp that went into
            // the signature.
            if (head.get("timestamp") == null) {
                timestamp = String.valueOf(System.currentTimeMillis());
                head.put("timestamp", timestamp);
            }
            // 移动推送token
            String pushToken = SettingUtil.getPushToken();
            if (!TextUtils.isEmpty(pushToken)) {
                head.put("pushToken", pushToken);
            }
            String accessToken = SettingUtil.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                head.put("accessToken", accessToken);
            }
        }
        return true;
    }

    @Override
    public void onPostExecute() {

    }
}
