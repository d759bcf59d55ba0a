/*
 * Declares, through the Rpc annotations, one HTTPS call to /yb-api/seizure/list that sends its two
 * String arguments under their RpcParam names and receives a list of SeizureRecordsResponseBean.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface SeizureApi {
  @RpcApi(isHttps=true, value="/yb-api/seizure/list")
  public void doGetSeizureRecordsRequest(@RpcParam(name="recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name="asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<SeizureRecordsResponseBean>> response);
}
