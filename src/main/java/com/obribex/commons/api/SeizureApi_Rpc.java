/*
 * Implements SeizureApi by carrying its annotations over into a RequestInfo. The RpcApi path and
 * HTTPS flag go into the builder, methodType 256 is used where the declaration gives none, and
 * each RpcParam name becomes a key of the parameters map. The call then hands the request, the
 * callback and the constructor's object to a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class SeizureApi_Rpc
  implements SeizureApi
{
  private final Object object;

  public SeizureApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildSeizureRecordsRequestInfo82()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/seizure/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetSeizureRecordsRequest(String recoveryPlanStreamFormId, String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<SeizureRecordsResponseBean>> callback)
  {
    // Each call builds its own RequestInfo and map, so separate calls never share a request object
    // or parameters map; null ids are kept as entries with null values.
    RequestInfo requestInfo = buildSeizureRecordsRequestInfo82();
    Map parameters = new HashMap<>();
    parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    parameters.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<SeizureRecordsResponseBean>>().doRequest(requestInfo, callback, this.object);
  }
}
