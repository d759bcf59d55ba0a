/*
 * Declares the PEF calls, all over HTTPS under the /yb-api/pef path family. The bare /yb-api/pef
 * path serves three calls: doPutPef with methodType 512 and a body, doGetPefValue with no
 * methodType and recoveryPlanStreamFormId, and doDeletePefRecord with 1024 and pefId. The path
 * alone therefore never identifies the call. The list lookups all key on recoveryPlanStreamFormId.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.request.PefModifyRequest;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;
import com.obribex.commons.entity.response.HistoryPefRecordResponse;
import com.obribex.commons.entity.response.PefEstimateBean;
import com.obribex.commons.entity.response.RAPefResultResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface PefApi {

    @RpcApi(value = "/yb-api/pef", isHttps = true, methodType = 512)
    void doPutPef(@RpcBody CreateOrModifyPEFCommand pefCommand, RpcServiceCallbackAdapter<RAPefResultResponseBean> callback);


    /**
     * The v2 variant below keeps the same recoveryPlanStreamFormId key but adds
     * asthmaPlanDailyDataId and returns one DailyPefRecordResponseBean instead of a list of
     * commands.
     */
    @RpcApi(value = "/yb-api/pef/list", isHttps = true)
    void doGetPefList(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<List<CreateOrModifyPEFCommand>> callback);

    // 新版本的pef列表
    @RpcApi(value = "/yb-api/pef/list/v2", isHttps = true)
    void doGetPefListV2(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, @RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId,RpcServiceCallbackAdapter<DailyPefRecordResponseBean> callback);


    @RpcApi(value = "/yb-api/pef", isHttps = true)
    void doGetPefValue(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<PefEstimateBean> callback);


    /**
     * date is declared as a String, so its format is whatever the caller passes.
     */
    @RpcApi(value = "/yb-api/pef/records/list",isHttps = true)
    void doGetPefRecordsList(@RpcParam(name = "date") String date, @RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<HistoryPefRecordResponse> callback);


    @RpcApi(value = "/yb-api/pef",isHttps = true,methodType = 1024)
    void doDeletePefRecord(@RpcParam(name = "pefId") String pefId,RpcServiceCallbackAdapter<String> callback);

    /**
     * doPefInit sends its PefModifyRequest as the body with methodType 768 and gets back a plain
     * String.
     */
    @RpcApi(value = "/yb-api/pef/init",isHttps = true,methodType = 768)
    void doPefInit(@RpcBody PefModifyRequest request, RpcServiceCallbackAdapter<String> callback);

}
