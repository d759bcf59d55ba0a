/*
 * Implements SplashApi: the builder fixes the splash details path, methodType 256, HTTPS and the
 * timeouts, and getSplashDetails puts md5Key into the parameters map before passing the request,
 * callback and stored object to a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class SplashApi_Rpc
  implements SplashApi
{
  private final Object object;

  public SplashApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildSplashDetailsRequestInfo102()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/splash/details";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getSplashDetails(String md5Key, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildSplashDetailsRequestInfo102();
    Map parameters = new HashMap<>();
    // A null md5Key is still stored under its key, since HashMap accepts null values.
    parameters.put("md5Key", md5Key);
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().doRequest(requestInfo, callback, this.object);
  }
}
