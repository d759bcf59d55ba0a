/*
 * Implements RpcDiseaseApi with the URL, https flag and parameter names its annotations give. Each
 * method builds a new RequestInfo and hands it, with the adapter and the stored object, to a new
 * RpcClientImpl. The interface names no methodType, and both requests here use 256.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcDiseaseApi_Rpc implements RpcDiseaseApi {

  private final  RequestInfo buildRequestInfoMethodName$$getDiseaseList_176(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/advertorial/list";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }

  /**
   * Passed unchanged to every doRequest call, as in the other RPC classes.
   */
  private final Object object;

  public RpcDiseaseApi_Rpc(Object object){
    this.object=object;
  }

  @Override
  public final void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$getDiseaseList_176();
    Map<String,Object> _parameters=new HashMap<>();
    // The list request has no arguments, so an empty map is still assigned as its parameters.
    requestInfo.parameters=_parameters;
    new RpcClientImpl<List<DiseaseBean>>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$getDiseaseSummary_177(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/advertorial/summary";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }

  @Override
  public final void getDiseaseSummary(String sickId, RpcServiceCallbackAdapter<DiseaseSummaryBean> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$getDiseaseSummary_177();
    Map<String,Object> _parameters=new HashMap<>();
    // Key "sickId" matches the @RpcParam name on the interface; changing one without the other
    // makes this class and its annotation disagree.
    _parameters.put("sickId",sickId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<DiseaseSummaryBean>().doRequest(requestInfo,adapter,object);
  }


}
