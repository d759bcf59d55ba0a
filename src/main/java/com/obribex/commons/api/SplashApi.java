/*
 * Declares one HTTPS call to /yb-api/splash/details that sends md5Key as a parameter and receives
 * the reply as a String.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface SplashApi {
  @RpcApi(isHttps=true, value="/yb-api/splash/details")
  public void getSplashDetails(@RpcParam(name="md5Key") String md5Key, RpcServiceCallbackAdapter<String> callback);
}
