/*
 * Implements SignApi with one private builder per call, which fixes the path, methodType, HTTPS
 * flag and three 20000 timeouts, and one public method that attaches an empty parameters map. The
 * public method then sends the request through a new RpcClientImpl with the callback and the
 * constructor's object. Neither call carries arguments, so the two requests differ only in path,
 * methodType and reply type.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SignDetailResponseBean;
import com.obribex.commons.entity.response.SignResponseBean;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class SignApi_Rpc
  implements SignApi
{
  private final Object object;

  public SignApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildSingedDetailsRequestInfo151()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/signed/details";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetSingedDetailsRequest(RpcServiceCallbackAdapter<SignDetailResponseBean> callback)
  {
    RequestInfo requestInfo = buildSingedDetailsRequestInfo151();
    Map parameters = new HashMap<>();
    requestInfo.parameters = parameters;
    new RpcClientImpl<SignDetailResponseBean>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildPostSignRequestInfo152()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/signed/sign";
    // 768 matches the methodType in the sign declaration of SignApi, while the details builder
    // uses 256 where that declaration gives none; a changed annotation has to be repeated in the
    // matching builder here.
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doPostSignRequest(RpcServiceCallbackAdapter<SignResponseBean> callback)
  {
    RequestInfo requestInfo = buildPostSignRequestInfo152();
    Map parameters = new HashMap<>();
    requestInfo.parameters = parameters;
    new RpcClientImpl<SignResponseBean>().doRequest(requestInfo, callback, this.object);
  }
}
