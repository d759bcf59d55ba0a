/*
 * Implements UserApi. For each endpoint, a private builder fixes the path, method type, https flag
 * and timeouts, and for three of the endpoints it also appends new interceptor instances. The
 * public method then adds named parameters and calls doRequest on a new RpcClientImpl with the
 * callback and the stored object. Wire names come from the interface, not from the Java parameter
 * names, so username is sent as mobile in one login and as openId in user.
 */
package com.obribex.doctor.api;

import com.obribex.commons.api.Interceptor.LoginInterceptor;
import com.obribex.commons.api.Interceptor.SignInterceptor;
import com.obribex.doctor.common.bean.response.LoginResponseBean;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBSummaryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class UserApi_Rpc implements UserApi {
  /**
   * Handed to every request as the third doRequest argument and never read otherwise here.
   */
  private final Object object;

  public UserApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Password-login settings: 35 * 1000 for all three timeouts instead of the 20 * 1000 the other
   * builders use.
   */
  private final RequestInfo buildRequestInfoMethodName$$login_29() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/security/api";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 35 * 1000;
    requestInfo.readTimeout = 35 * 1000;
    requestInfo.writeTimeout = 35 * 1000;
    // New interceptor instances are made for every request. They are collected in order,
    // LoginInterceptor before SignInterceptor, and addAll appends them to the list RequestInfo
    // already holds rather than replacing it.
    List rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.add(new LoginInterceptor());
    rpcRequestInterceptors.add(new SignInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  @Override
  public final void login(String username, String password,
      RpcServiceDoctorCallbackAdapter<LoginResponseBean> rpcServiceDoctorCallback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$login_29();
    Map<String, Object> parameters = new HashMap<String, Object>();
    // The Java parameter is named username, but the server receives it as mobile, matching the
    // @RpcParam name.
    parameters.put("mobile", username);
    parameters.put("password", password);
    requestInfo.parameters = parameters;
    new RpcClientImpl<LoginResponseBean>().doRequest(requestInfo, rpcServiceDoctorCallback, object);
  }

  /**
   * Only LoginInterceptor is added, so unlike password login no SignInterceptor is attached to
   * this request.
   */
  private final RequestInfo buildRequestInfoMethodName$$user_30() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    List rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.add(new LoginInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  @Override
  public final void user(String username, String appId, String yibenCode,
      RpcServiceDoctorCallbackAdapter<String> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$user_30();
    Map<String, Object> parameters = new HashMap<String, Object>();
    // username is sent under openId, the same wire name the other-provider login uses for its own
    // openId argument.
    parameters.put("openId", username);
    parameters.put("appId", appId);
    parameters.put("yibenCode", yibenCode);
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }

  /**
   * Builder for the second login overload: methodType 768 like password login, but 20 * 1000
   * timeouts and LoginInterceptor alone.
   */
  private final RequestInfo buildRequestInfoMethodName$$login_31() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/login/other";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    List rpcRequestInterceptors = new ArrayList();
    rpcRequestInterceptors.add(new LoginInterceptor());
    requestInfo.rpcRequestInterceptors.addAll(rpcRequestInterceptors);
    return requestInfo;
  }

  /**
   * Chosen over the two-argument login by its four String arguments. The response arrives as a raw
   * String, not a LoginResponseBean.
   */
  @Override
  public final void login(String providerId, String headUrl, String openId, String userName,
      RpcServiceDoctorCallbackAdapter<String> rpcServiceDoctorCallback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$login_31();
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("providerId", providerId);
    parameters.put("headUrl", headUrl);
    parameters.put("openId", openId);
    parameters.put("userName", userName);
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().doRequest(requestInfo, rpcServiceDoctorCallback, object);
  }

  /**
   * No interceptors are added here, so rpcRequestInterceptors is left as RequestInfo provides it.
   */
  private final RequestInfo buildRequestInfoMethodName$$getAccountSummaryInfo_32() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/account_summary_info";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  @Override
  public final void getAccountSummaryInfo(String accountType,
      RpcServiceDoctorCallbackAdapter<EBSummaryInfo> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getAccountSummaryInfo_32();
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("accountType", accountType);
    requestInfo.parameters = parameters;
    new RpcClientImpl<EBSummaryInfo>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }
}
