/*
 * Declares the two self-test operations: fetching the test list and posting a result whose
 * response is a UserHealthTestResponseBean.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.UserHealthTestResponseBean;
import com.obribex.commons.entity.response.HealthSelfTestResultBean;
import com.obribex.commons.entity.response.HealthTestListResponseBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public abstract interface HealthSelfTestApi
{
  @RpcApi(value="/yb-api/disease_self_test/list", isHttps=true)
  public abstract void doGetDiseaseSelftTestList(RpcServiceCallbackAdapter<HealthTestListResponseBean> adapter);
  
  @RpcApi(value="/yb-api/disease_self_test/user", isHttps=true, methodType=768)
  public abstract void doPostHealthSelfTestResultRequest(@RpcBody HealthSelfTestResultBean result, RpcServiceCallbackAdapter<UserHealthTestResponseBean> adapter);
}
