/*
 * Declares one HTTPS call to /yb-api/as/sp that sends six named query values, pf, sk, psv, opv, pm
 * and ne, and reports a raw RpcResponse through the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.impl.RpcResponse;

@Rpc
public interface PatchApi {

    @RpcApi(value = "/yb-api/as/sp",isHttps = true)
    void checkPatchFixRequest(@RpcParam(name = "pf")Integer pf,@RpcParam(name = "sk")String sk,@RpcParam(name = "psv")String psv,@RpcParam(name = "opv")String opv, @RpcParam(name = "pm")String pm,@RpcParam(name ="ne")String ne,RpcServiceCallbackAdapter<RpcResponse> callback);
}
