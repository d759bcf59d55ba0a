/*
 * Implements the captcha call by building a request with an empty URL, methodType 768, HTTPS and
 * 20000 timeouts. It adds the three string arguments as parameters and hands the request to a new
 * RPC client along with the stored context object.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class CaptchaApi_Rpc implements CaptchaApi {
  private final Object object;

  public CaptchaApi_Rpc(Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getCaptcha_13() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void getCaptcha(String mobile, String scence, String actionName,
      RpcServiceDoctorCallbackAdapter<String> callbackAdapter) {
    final RequestInfo requestInfo =buildRequestInfoMethodName$$getCaptcha_13();
    // Null arguments are still put into the map because HashMap accepts null values, and this
    // request has no body.
    Map<String, Object> map=new HashMap<>();
    map.put("mobile",mobile);
    map.put("scence",scence);
    map.put("actionName",actionName);
    requestInfo.parameters = map;
    new RpcClientImpl<>().doRequest(requestInfo,callbackAdapter,object);
  }
}
