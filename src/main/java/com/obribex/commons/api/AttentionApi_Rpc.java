/*
 * Implements AttentionApi per call in the same way as the other RPC classes. A private builder
 * fixes the path, methodType, https flag and timeouts of 20000, then adds the interceptors from
 * buildClassInterceptor. The public method fills the parameters or the body and hands the request,
 * callback and stored object to a new RpcClientImpl. All five builders add those interceptors, so
 * every request carries its own new SignInterceptor.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import thunder.network.RpcRequestInterceptor;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AttentionApi_Rpc
  implements AttentionApi
{
  /**
   * Passed unchanged as the third argument of every doRequest call and never read by this class.
   */
  private final Object object;

  public AttentionApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$attachAttention_123()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/attention";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    // Copies the class-level interceptors into a local list and then into the request's
    // rpcRequestInterceptors. Because the RequestInfo is fresh, each call adds exactly one
    // SignInterceptor to it.
    ArrayList interceptors = new ArrayList();
    interceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
  }

  public final void attachAttention(CreateAttentionCommand command, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$attachAttention_123();
    HashMap parameters = new HashMap();
    // The command travels as the body, and the empty map means no query entries are sent.
    requestInfo.bodyParameter = command;
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$detachAttention_124()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/attention";
    requestInfo.methodType = 1024;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    ArrayList interceptors = new ArrayList();
    interceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
  }

  public final void detachAttention(String doctorId, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$detachAttention_124();
    HashMap parameters = new HashMap();
    // detachAttentionTeam sends doctorTeamId to this same path and methodType, so the parameter
    // key alone tells the two calls apart.
    parameters.put("doctorId", doctorId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$attachAttentionTeam_125()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/attention";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    ArrayList interceptors = new ArrayList();
    interceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
  }

  public final void attachAttentionTeam(String doctorTeamId, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$attachAttentionTeam_125();
    HashMap parameters = new HashMap();
    // Unlike attachAttention, this call puts nothing in bodyParameter; the team id travels only as
    // a query entry.
    parameters.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$detachAttentionTeam_126()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/attention";
    requestInfo.methodType = 1024;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    ArrayList interceptors = new ArrayList();
    interceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
  }

  public final void detachAttentionTeam(String doctorTeamId, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$detachAttentionTeam_126();
    HashMap parameters = new HashMap();
    parameters.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryAttentionDoctorTeams_127()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/attention/user/doctor_teams";
    // 256 matches the annotation on queryAttentionDoctorTeams, which gives no methodType.
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    ArrayList interceptors = new ArrayList();
    interceptors.addAll(buildClassInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(interceptors);
    return requestInfo;
  }

  public final void queryAttentionDoctorTeams(int pageNo, int pageSize, RpcServiceCallbackAdapter<List<UserDoctorSearchBean>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$queryAttentionDoctorTeams_127();
    HashMap parameters = new HashMap();
    // The ints are boxed because the map holds objects. For example, pageNo 1 and pageSize 20
    // become Integer entries 1 and 20.
    parameters.put("pageNo", Integer.valueOf(pageNo));
    parameters.put("pageSize", Integer.valueOf(pageSize));
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final List<RpcRequestInterceptor> buildClassInterceptor()
  {
    ArrayList interceptors = new ArrayList();
    interceptors.add(new SignInterceptor());
    return interceptors;
  }
}
