/*
 * Implements UserGrowthApi. The builder fixes the path, methodType 256, https and 20 * 1000
 * timeouts. getBasicArchives then adds userId and sends the request through a new RpcClientImpl
 * with the callback and the stored object.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.UserBasicArchivesVO;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class UserGrowthApi_Rpc implements UserGrowthApi {
  /**
   * Only passed through to doRequest; the class does nothing else with it.
   */
  private final Object object;

  public UserGrowthApi_Rpc(Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getBasicArchives_34() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user_growth/basic_archives";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  @Override
  public final void getBasicArchives(String userId,
      RpcServiceDoctorCallbackAdapter<UserBasicArchivesVO> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getBasicArchives_34();
    Map<String, Object> parameters = new HashMap<String, Object>();
    // A null userId is still put in the map as a null value; handling it is left to RpcClientImpl.
    parameters.put("userId", userId);
    requestInfo.parameters = parameters;
    new RpcClientImpl<UserBasicArchivesVO>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }
}
