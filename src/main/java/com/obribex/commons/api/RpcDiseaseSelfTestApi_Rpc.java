/*
 * Implements RpcDiseaseSelfTestApi with the paths, https flag and method codes from its
 * annotations: 256 for the list, which has no code in its annotation, and 768 for the result. Each
 * call creates its own RequestInfo and RpcClientImpl, sharing only the object given to the
 * constructor.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcDiseaseSelfTestApi_Rpc implements RpcDiseaseSelfTestApi {

  private final  RequestInfo buildRequestInfoMethodName$$doGetDiseaseSelfTestList_199(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/disease_self_test/list";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }

  /**
   * Passed unchanged as the third argument of every doRequest call made by this class.
   */
  private final Object object;

  public RpcDiseaseSelfTestApi_Rpc(Object object){
    this.object=object;
  }

  @Override
  public final void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetDiseaseSelfTestList_199();
    Map<String,Object> _parameters=new HashMap<>();
    requestInfo.parameters=_parameters;
    new RpcClientImpl<List<DiseaseSelfTestResponseBean>>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_200(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/disease_self_test/user";
    requestInfo.methodType=768;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }

  @Override
  public final void doPostDiseaseSelfTestResult(String body, RpcServiceCallbackAdapter<String> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doPostDiseaseSelfTestResult_200();
    Map<String,Object> _parameters=new HashMap<>();
    // The string goes through as the body unchanged, and the parameters map stays empty, as the
    // @RpcBody annotation on the interface describes.
    requestInfo.bodyParameter=body;
    requestInfo.parameters=_parameters;
    new RpcClientImpl<String>().doRequest(requestInfo,adapter,object);
  }


}
