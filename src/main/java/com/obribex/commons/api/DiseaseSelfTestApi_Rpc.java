/*
 * Implements DiseaseSelfTestApi using the same per-call pattern as the other _Rpc classes. A
 * private builder returns a new RequestInfo with the path, methodType, https and 20000 timeouts,
 * and the public method attaches its inputs. A new RpcClientImpl then sends the request with the
 * callback and the stored object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.HashMap;
import java.util.List;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DiseaseSelfTestApi_Rpc
  implements DiseaseSelfTestApi
{
  private final Object object;
  
  public DiseaseSelfTestApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetDiseaseSelfTestList_76()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/disease_self_test/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetDiseaseSelfTestList_76();
    info.parameters = new HashMap();
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_77()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/disease_self_test/user";
    // This is the only builder here with methodType 768 instead of 256, matching the methodType in
    // the interface's @RpcApi.
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doPostDiseaseSelfTestResult(String body, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_77();
    HashMap map = new HashMap();
    // The body string is stored in bodyParameter as given, with no encoding here, while parameters
    // is set to an empty map so both fields are filled.
    info.bodyParameter = body;
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
}
