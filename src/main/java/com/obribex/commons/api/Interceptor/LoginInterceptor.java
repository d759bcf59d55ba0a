/*
 * Marks a request as a login call by setting the actionName header to Login, creating the header
 * map when the request has none.
 */
package com.obribex.commons.api.Interceptor;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class LoginInterceptor implements RpcRequestInterceptor{

    @Override
    public boolean onPreExecute(RequestInfo info) {
        if(info!=null){
            if(info.heads==null)
                info.heads=new HashMap<String, String>();
            Map<String, String> heads=info.heads;
            // HeaderInterceptor skips reqKey and sign when this header is set.
            heads.put("actionName", "Login");
        }
        return true;
    }

    @Override
    public void onPostExecute() {
    }
}
