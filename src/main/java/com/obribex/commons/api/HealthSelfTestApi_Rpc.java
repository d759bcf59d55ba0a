/*
 * Implements HealthSelfTestApi with one builder per operation, each fixing the path, methodType,
 * https flag and timeouts. The post call sends the HealthSelfTestResultBean as body with empty
 * parameters. The list call sends no parameters at all. Both pass the adapter and the stored
 * object to a new RpcClientImpl, which delivers the typed result.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.HealthTestListResponseBean;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class HealthSelfTestApi_Rpc
  implements HealthSelfTestApi
{
  private final Object object;
  
  public HealthSelfTestApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doPostHealthSelfTestResultRequest_45()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/disease_self_test/user";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doPostHealthSelfTestResultRequest(HealthSelfTestResultBean result, RpcServiceCallbackAdapter<UserHealthTestResponseBean> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doPostHealthSelfTestResultRequest_45();
    HashMap<String, Object> map = new HashMap<>();
    // The result bean is the whole payload, so the parameters map stays empty.
    info.bodyParameter = result;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetDiseaseSelftTestList_46()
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
  
  @Override
  public final void doGetDiseaseSelftTestList(RpcServiceCallbackAdapter<HealthTestListResponseBean> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetDiseaseSelftTestList_46();
    // The list call has no inputs, so it sends an empty parameters map under methodType 256.
    info.parameters = new HashMap<>();
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
}
