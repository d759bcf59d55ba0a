/*
 * Stamps each request with a fresh timestamp and an MD5 sign over the client key, a fixed string,
 * the JSON form of the parameters and that timestamp. Any earlier timestamp header is replaced, so
 * the signed value and the sent header always agree.
 */
package com.obribex.commons.api.Interceptor;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.util.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class SignInterceptor implements RpcRequestInterceptor{
    private static final String keyWord="SIGN_SALT_PLACEHOLDER";
    @Override
    public boolean onPreExecute(RequestInfo info) {
        if(info!=null) {
            if(info.heads==null)
                info.heads=new HashMap<String, String>();
            Map<String,String> heads = info.heads;
            String timestamp = String.valueOf(System.currentTimeMillis());
            if(heads.get("timestamp")!=null)
                heads.remove("timestamp");
            heads.put("timestamp", timestamp);
            // Only parameters are signed; bodyParameter and the other headers are not part of the
            // hash.
            heads.put("sign", MD5Utils.md5(getSign(timestamp, info.parameters)));
        }
        return true;
    }

    private String getSign(String timestamp, Map<String, Object> params) {
        return String.format("%s%s%s%s", ConfigManager.getClientKey(),keyWord, JSON.toJSONString(params),timestamp);
    }

    @Override
    public void onPostExecute() {
    }
}
