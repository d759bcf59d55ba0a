/*
 * Declares two disease requests through thunder annotations: a list with no arguments and a
 * summary keyed by "sickId".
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
public interface RpcDiseaseApi {

    @RpcApi(value = "/yb-api/advertorial/list",isHttps = true)
    void getDiseaseList(RpcServiceCallbackAdapter<List<DiseaseBean>> callbackAdapter);

    @RpcApi(value = "/yb-api/advertorial/summary",isHttps = true)
    void getDiseaseSummary(@RpcParam(name = "sickId") String sickId,
                           RpcServiceCallbackAdapter<DiseaseSummaryBean> callbackAdapter);
}
