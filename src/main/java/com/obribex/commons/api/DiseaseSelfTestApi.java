/*
 * Declares a list fetch with no inputs and a result upload with methodType 768; the upload's
 * String argument is marked @RpcBody, so it is sent as the request body rather than as a named
 * parameter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public abstract interface DiseaseSelfTestApi
{
  @RpcApi(isHttps=true, value="/yb-api/disease_self_test/list")
  public abstract void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callback);
  
  @RpcApi(isHttps=true, methodType=768, value="/yb-api/disease_self_test/user")
  public abstract void doPostDiseaseSelfTestResult(@RpcBody String body, RpcServiceCallbackAdapter<String> callback);
}
