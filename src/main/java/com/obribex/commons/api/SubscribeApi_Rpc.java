/*
 * Implements SubscribeApi with two matching pairs of builder and sender that differ only in path.
 * Each sender puts the SubscribeReq into bodyParameter, leaves the query parameters empty, and
 * passes the request, callback and constructor object to a new RpcClientImpl typed Void.
 * Subscribing and unsubscribing are separate requests; nothing in this class orders them or
 * records which one ran last.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.SubscribeReq;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class SubscribeApi_Rpc
  implements SubscribeApi
{
  private final Object object;

  public SubscribeApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildSubscribeRequestInfo100()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/subscribe";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void subscribe(SubscribeReq request, RpcServiceCallbackAdapter<Void> callback)
  {
    RequestInfo requestInfo = buildSubscribeRequestInfo100();
    Map parameters = new HashMap<>();
    requestInfo.bodyParameter = request;
    requestInfo.parameters = parameters;
    // Void as the type argument matches the callback declared in SubscribeApi, so the client and
    // the callback agree on a reply type that carries no value.
    new RpcClientImpl<Void>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildUnsubscribeRequestInfo101()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/unsubscribe";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void unsubscribe(SubscribeReq request, RpcServiceCallbackAdapter<Void> callback)
  {
    RequestInfo requestInfo = buildUnsubscribeRequestInfo101();
    Map parameters = new HashMap<>();
    // The same SubscribeReq can be passed to both methods, since this class only places it in a
    // local RequestInfo and never stores or modifies it.
    requestInfo.bodyParameter = request;
    requestInfo.parameters = parameters;
    new RpcClientImpl<Void>().doRequest(requestInfo, callback, this.object);
  }
}
