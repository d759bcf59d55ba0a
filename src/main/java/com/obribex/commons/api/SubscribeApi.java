/*
 * Declares two HTTPS calls with methodType 768, to the subscribe and unsubscribe paths; each sends
 * a SubscribeReq as the body and types its reply as Void.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SubscribeReq;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public interface SubscribeApi {
  @RpcApi(isHttps=true, methodType=768, value="/yb-api/user/subscribe")
  public void subscribe(@RpcBody SubscribeReq request, RpcServiceCallbackAdapter<Void> callback);

  @RpcApi(isHttps=true, methodType=768, value="/yb-api/user/unsubscribe")
  public void unsubscribe(@RpcBody SubscribeReq request, RpcServiceCallbackAdapter<Void> callback);
}
