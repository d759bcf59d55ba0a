/*
 * Implements the outpatient interface by turning each call into a request description and handing
 * it to RpcClientImpl with a result callback. Every public method first calls its private builder,
 * which fills a new RequestInfo with a fixed path, methodType, HTTPS flag and three 20000
 * timeouts. It then attaches either a body object or named query values and starts the request.
 * The only state kept between calls is the constructor's object, which goes unchanged into every
 * doRequest; each call gets its own RequestInfo, parameter map and client. Results arrive only
 * through the callback, since every method returns void.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.OutpatientInfo;
import com.obribex.commons.entity.response.CreateOutpatientOrderResponse;
import com.obribex.commons.entity.response.OutpatientDetailResponse;
import com.obribex.commons.entity.response.OutpatientResponse;
import com.obribex.commons.entity.response.OutpatientSummaryResponse;

import thunder.network.impl.RpcClientImpl;

public final class OutPatientApi_Rpc implements com.obribex.commons.api.OutPatientApi {
  /**
   * Set once in the constructor and passed as the third argument of every doRequest call; this
   * class never reads or changes it.
   */
  private final java.lang.Object object;

  public OutPatientApi_Rpc(java.lang.Object object) {
    this.object=object;
  }

  /**
   * Of the five builders in this class, this is the only one with methodType 768, the value the
   * body-carrying calls elsewhere also use; the four load builders all write 256.
   */
  private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$postOutpatientApply_170() {
    thunder.network.impl.RequestInfo info=new thunder.network.impl.RequestInfo();
    info.requestUrl = "/yb-api/outpatient/apply";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000;
    info.readTimeout = 20000;
    info.writeTimeout = 20000;
    return info;
  }

  @Override
  public final void postOutpatientApply(
      com.obribex.commons.entity.request.ApplyOutpatientCommand bodyParameter,
      RpcServiceCallbackAdapter<CreateOutpatientOrderResponse> callback) {
      thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$postOutpatientApply_170();
      java.util.Map<java.lang.String,java.lang.Object> params=new java.util.HashMap<java.lang.String,java.lang.Object>();
      // The command travels as the body, so no query values are added; the empty map is still
      // assigned, so the client gets a non-null parameters field just as on the query-based calls.
      info.bodyParameter=bodyParameter;
      info.parameters=params;
      // The client is created per call and typed to the same response class as the callback, so
      // doRequest(info, callback, object) compiles only when the two agree.
      RpcClientImpl<CreateOutpatientOrderResponse> impl = new RpcClientImpl<CreateOutpatientOrderResponse>();
      impl.doRequest(info, callback, object);
  }

  private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$loadOutpatientApply_171() {
    thunder.network.impl.RequestInfo info=new thunder.network.impl.RequestInfo();
    info.requestUrl = "/yb-api/outpatient/apply/load";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000;
    info.readTimeout = 20000;
    info.writeTimeout = 20000;
    return info;
  }

  @Override
  public final void loadOutpatientApply(
      java.lang.Integer requestType,
      RpcServiceCallbackAdapter<OutpatientResponse> callback) {
      thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$loadOutpatientApply_171();
      java.util.Map<java.lang.String,java.lang.Object> params=new java.util.HashMap<java.lang.String,java.lang.Object>();
      // requestType is a boxed Integer, so a null argument is stored as a null map value (HashMap
      // allows it) rather than being rejected here.
      params.put("requestType",requestType);
      info.parameters=params;
      RpcClientImpl<OutpatientResponse> impl = new RpcClientImpl<OutpatientResponse>();
      impl.doRequest(info, callback, object);
  }

  private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$loadOutpatientDetail_172() {
    thunder.network.impl.RequestInfo info=new thunder.network.impl.RequestInfo();
    info.requestUrl = "/yb-api/outpatient/detail";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000;
    info.readTimeout = 20000;
    info.writeTimeout = 20000;
    return info;
  }

  @Override
  public final void loadOutpatientDetail(
      java.lang.String outpatientStreamFormId,
      RpcServiceCallbackAdapter<OutpatientDetailResponse> callback) {
      thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$loadOutpatientDetail_172();
      java.util.Map<java.lang.String,java.lang.Object> params=new java.util.HashMap<java.lang.String,java.lang.Object>();
      // Detail and summary send the same single key, outpatientStreamFormId, and differ only in
      // path and response type.
      params.put("outpatientStreamFormId",outpatientStreamFormId);
      info.parameters=params;
      RpcClientImpl<OutpatientDetailResponse> impl = new RpcClientImpl<OutpatientDetailResponse>();
      impl.doRequest(info, callback, object);
  }

  private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$loadOutpatientSummary_173() {
    thunder.network.impl.RequestInfo info=new thunder.network.impl.RequestInfo();
    info.requestUrl = "/yb-api/outpatient/report_summary";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000;
    info.readTimeout = 20000;
    info.writeTimeout = 20000;
    return info;
  }

  @Override
  public final void loadOutpatientSummary(
      java.lang.String outpatientStreamFormId,
      RpcServiceCallbackAdapter<OutpatientSummaryResponse> callback) {
      thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$loadOutpatientSummary_173();
      java.util.Map<java.lang.String,java.lang.Object> params=new java.util.HashMap<java.lang.String,java.lang.Object>();
      params.put("outpatientStreamFormId",outpatientStreamFormId);
      info.parameters=params;
      RpcClientImpl<OutpatientSummaryResponse> impl = new RpcClientImpl<OutpatientSummaryResponse>();
      impl.doRequest(info, callback, object);
  }

  private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$loadOutpatientInfo_174() {
    thunder.network.impl.RequestInfo info=new thunder.network.impl.RequestInfo();
    info.requestUrl = "/yb-api/outpatient/info";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000;
    info.readTimeout = 20000;
    info.writeTimeout = 20000;
    return info;
  }

  @Override
  public final void loadOutpatientInfo(
      java.lang.String outpatientStreamFormId,
      boolean scanCode,
      boolean sendMessage,
      RpcServiceCallbackAdapter<OutpatientInfo> callback) {
      thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$loadOutpatientInfo_174();
      java.util.Map<java.lang.String,java.lang.Object> params=new java.util.HashMap<java.lang.String,java.lang.Object>();
      params.put("outpatientStreamFormId",outpatientStreamFormId);
      // scanCode and sendMessage are primitives, so they are autoboxed to Boolean and can never be
      // null, unlike the id string; all three go in under their parameter names.
      params.put("scanCode",scanCode);
      params.put("sendMessage",sendMessage);
      info.parameters=params;
      RpcClientImpl<OutpatientInfo> impl = new RpcClientImpl<OutpatientInfo>();
      impl.doRequest(info, callback, object);
  }
}
