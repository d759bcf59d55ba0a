/*
 * Implements DiseaseApi. Each public method gets a new RequestInfo from its private builder, which
 * sets the path, methodType 256, https and 20000 for each of the three timeouts. It then fills the
 * parameter map and hands the request, the callback and the constructor's object to a new
 * RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;

import java.util.HashMap;
import java.util.List;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DiseaseApi_Rpc
  implements DiseaseApi
{
  private final Object object;
  
  public DiseaseApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$getDiseaseList_26()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/advertorial/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$getDiseaseList_26();
    // With no inputs, the parameters field is still set, to an empty map, so this method never
    // leaves it unset.
    info.parameters = new HashMap();
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$getDiseaseSummary_27()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/advertorial/summary";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void getDiseaseSummary(String sickId, RpcServiceCallbackAdapter<DiseaseSummaryBean> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$getDiseaseSummary_27();
    HashMap map = new HashMap();
    // The sickId string is passed through unchanged, e.g. "12" becomes {sickId=12}; a null sickId
    // is stored as a null value.
    map.put("sickId", sickId);
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
}
