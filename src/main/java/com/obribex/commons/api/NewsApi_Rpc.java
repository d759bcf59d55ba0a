/*
 * Implements NewsApi with one call. doNewsListQuery builds a RequestInfo for the news path with
 * HTTPS and 20000 timeouts. Because the call takes no arguments, it attaches an empty parameter
 * map. It then passes the request, the handler and the constructor's object to a new
 * RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.NewsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class NewsApi_Rpc implements NewsApi {
  /**
   * Set by the constructor and passed unchanged as the third argument of doRequest.
   */
  private final Object object;

  public NewsApi_Rpc(Object object) {
    this.object= object;
  }

  private final RequestInfo buildRequestInfoMethodName$$doNewsListQuery_182() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/news";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
  }

  public final void doNewsListQuery(RpcServiceCallbackAdapter<List<NewsBean>> handler) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doNewsListQuery_182();
        // Left empty because the endpoint takes no arguments; it is still assigned, as it is in
        // the other implementing classes.
        Map<String,Object> __parameters__ = new HashMap<String,Object>();
        requestInfo.parameters = __parameters__;
        new RpcClientImpl<List<NewsBean>>().doRequest(requestInfo, handler, object);
  }
}
