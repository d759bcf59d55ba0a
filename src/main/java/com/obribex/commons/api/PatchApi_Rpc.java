/*
 * Implements the six-value check call. A private builder fixes the path, methodType 256, HTTPS and
 * timeouts, and the public method copies each argument into a map under the short name the
 * interface annotation declares. It then hands the request, the callback and the stored object to
 * a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;
import thunder.network.impl.RpcResponse;

public final class PatchApi_Rpc implements PatchApi {
    private final Object object;

    public PatchApi_Rpc(Object object) {
        this.object = object;
    }

    private final RequestInfo buildRequestInfoMethodName$$checkPatchFixRequest_56() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/as/sp";
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000;
        info.readTimeout = 20000;
        info.writeTimeout = 20000;
        return info;
    }

    @Override
    public final void checkPatchFixRequest(Integer pf, String sk, String psv, String opv, String pm, String ne, RpcServiceCallbackAdapter<RpcResponse> callback) {
        RequestInfo info = buildRequestInfoMethodName$$checkPatchFixRequest_56();
        Map<String, Object> params = new HashMap<String, Object>();
        // Keys must match the @RpcParam names in PatchApi exactly; pf is an Integer and the rest
        // are Strings, and any of them may be null because HashMap stores null values.
        params.put("pf", pf);
        params.put("sk", sk);
        params.put("psv", psv);
        params.put("opv", opv);
        params.put("pm", pm);
        params.put("ne", ne);
        info.parameters = params;
        RpcClientImpl<RpcResponse> impl = new RpcClientImpl<RpcResponse>();
        impl.doRequest(info, callback, object);
    }
}
