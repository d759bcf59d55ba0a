/*
 * Fills in the common headers of every outgoing request: connection, client and device keys,
 * optional channel and mock IP, timestamp, push token and access token. Requests without an
 * actionName header also get a random reqKey and an MD5 sign. LoginInterceptor sets actionName, so
 * it must run before this one for the sign to be skipped. SignInterceptor, if run later,
 * overwrites timestamp and sign.
 */
package com.obribex.commons.api.Interceptor;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class HeaderInterceptor implements RpcRequestInterceptor{
    private static final String TAG=HeaderInterceptor.class.getSimpleName();
    private Context mContext;
    private String mMockIp;
    private String mChannel;
    public HeaderInterceptor(Context context,String channel,String mockIp){
        mContext=context;
        mChannel=channel;
        mMockIp=mockIp;
    }
    @Override
    public boolean onPreExecute(RequestInfo info) {
        String reqKey=UUID.randomUUID()+"";
        if(info!=null){
            if(info.heads==null)
                info.heads=new HashMap<String, String>();
            Map<String, String> heads=info.heads;
            info.heads.put("Connection", "keep-alive");
            heads.put("clientKey", ConfigManager.getClientKey());
            heads.put("deviceKey","Android");
            if(!TextUtils.isEmpty(mChannel)){
                heads.put("channel",mChannel);
            }
            if(!TextUtils.isEmpty(mMockIp)){
                heads.put("mockIp",mMockIp);
            }
            // An existing timestamp is kept, so the sign below covers the same value the server
            // receives in the header.
            if (heads.get("timestamp") == null)
                heads.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // A stored push token wins; the JPush registration ID is used only when none is
            // stored.
            String pushId= SettingUtil.getPushToken();
            if(TextUtils.isEmpty(pushId))
                pushId= JPushInterface.getRegistrationID(mContext);
            heads.put("pushToken",pushId);
            if(TextUtils.isEmpty(heads.get("actionName"))){
                heads.put("reqKey", reqKey);
                heads.put("sign", getSignString(reqKey, heads.get("timestamp")));
            }

            String accessToken=SettingUtil.getAccessToken();
            if(!TextUtils.isEmpty(accessToken)){
                heads.put("accessToken",accessToken);
            }
        }
        return true;
    }
    /**
     * Joins client key, the fixed string, reqKey and timestamp before hashing, e.g. key k, reqKey
     * r, timestamp 5 gives the MD5 of k, the string, r and 5 in that order.
     */
    private String getSignString(String reqKey,String timestamp){
        return MD5Utils.md5(String.format("%s%s%s%s", ConfigManager.getClientKey(), "SIGN_SALT_PLACEHOLDER", reqKey, timestamp));
    }
    @Override
    public void onPostExecute() {
    }

}
