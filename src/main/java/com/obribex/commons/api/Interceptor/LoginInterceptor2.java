/*
 * Tags each outgoing request with actionName Login. The header map is created first when it is
 * null, so a request without headers still gets the tag, unlike the attention interceptors.
 */
package com.obribex.commons.api.Interceptor;

import java.util.HashMap;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class LoginInterceptor2 implements RpcRequestInterceptor {
    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        if (requestInfo != null) {
            if (requestInfo.heads == null) {
                requestInfo.heads = new HashMap<>();
            }
            requestInfo.heads.put("actionName", "Login");
        }
        return true;
    }

    @Override
    public void onPostExecute() {

    }
}
