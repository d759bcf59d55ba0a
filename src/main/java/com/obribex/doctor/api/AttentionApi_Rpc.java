/*
 * Implements the attention interface by building a request description for each call and passing
 * it, the caller's callback and a stored context object to a new RPC client. Each method first
 * gets a request with its path, methodType, HTTPS flag and 20000 timeouts from a private builder.
 * It then fills in the body or the parameters before sending.
 */
package com.obribex.doctor.api;

import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AttentionApi_Rpc implements AttentionApi {
  /**
   * The context object given at construction is forwarded unchanged to every doRequest call made
   * by this instance.
   */
  private final Object object;

  public AttentionApi_Rpc(Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$attachAttention_37() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/attention";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void attachAttention(CreateAttentionCommand createAttentionCommand,
      RpcServiceDoctorCallbackAdapter<String> callbackAdapter) {
    final RequestInfo requestInfo =buildRequestInfoMethodName$$attachAttention_37();
    // The empty map is still attached, so the request carries a non-null parameters field
    // alongside the body.
    Map<String, Object> map=new HashMap<>();
    requestInfo.bodyParameter = createAttentionCommand;
    requestInfo.parameters = map;
    new RpcClientImpl<>().doRequest(requestInfo,callbackAdapter,object);
  }

  private final RequestInfo buildRequestInfoMethodName$$detachAttention_38() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/attention";
    requestInfo.methodType = 1024;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  @Override
  public final void detachAttention(String doctorId, RpcServiceDoctorCallbackAdapter<String> callbackAdapter) {
    final RequestInfo requestInfo =buildRequestInfoMethodName$$detachAttention_38();
    Map<String, Object> map=new HashMap<>();
    // The doctor id goes into the parameter map under the key named in the interface annotation,
    // and no body is set on this request.
    map.put("doctorId",doctorId);
    requestInfo.parameters = map;
    new RpcClientImpl<>().doRequest(requestInfo,callbackAdapter,object);
  }
}
