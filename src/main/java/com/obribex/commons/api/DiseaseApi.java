/*
 * Declares a list lookup with no inputs and a summary lookup keyed by sickId; neither names a
 * methodType, and DiseaseApi_Rpc sends both with 256, https and the @RpcParam name as the map key.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DiseaseSummaryBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public abstract interface DiseaseApi
{
  @RpcApi(isHttps=true, value="/yb-api/advertorial/list")
  public abstract void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> callback);
  
  @RpcApi(isHttps=true, value="/yb-api/advertorial/summary")
  public abstract void getDiseaseSummary(@RpcParam(name="sickId") String sickId, RpcServiceCallbackAdapter<DiseaseSummaryBean> callback);
}
