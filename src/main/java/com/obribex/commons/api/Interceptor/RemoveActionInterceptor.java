/*
 * Sets the actionName header to RemoveAttention on each request that already has a header map; a
 * request whose heads are null is left untagged, and true is returned either way.
 */
package com.obribex.commons.api.Interceptor;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;

public class RemoveActionInterceptor implements RpcRequestInterceptor {
    @Override
    public boolean onPreExecute(RequestInfo requestInfo) {
        if (requestInfo != null&&requestInfo.heads!=null) {
            requestInfo.heads.put("actionName","RemoveAttention");

        }

        return true;
    }

    @Override
    public void onPostExecute() {

    }
}
