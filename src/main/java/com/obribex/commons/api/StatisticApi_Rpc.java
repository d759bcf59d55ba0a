/*
 * Implements StatisticApi by building a RequestInfo with methodType 512 and the usual HTTPS and
 * timeout settings, then sending it through a new RpcClientImpl with the callback and stored
 * object; the reply is typed as a String.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.AppActionEventRequest;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class StatisticApi_Rpc
  implements StatisticApi
{
  private final Object object;

  public StatisticApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildPutAppActionEventRequestInfo190()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/statistics/ui_action_records";
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doPutAppActionEventRequest(AppActionEventRequest request, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildPutAppActionEventRequestInfo190();
    Map parameters = new HashMap<>();
    // The RpcBody argument is sent as bodyParameter rather than as a map entry, so the parameters
    // map is left empty but still assigned.
    requestInfo.bodyParameter = request;
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().doRequest(requestInfo, callback, this.object);
  }
}
