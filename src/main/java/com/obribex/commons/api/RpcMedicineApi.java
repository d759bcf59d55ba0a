/*
 * Declares the client calls for medication plans and daily medication records. Each method names
 * one HTTPS path and, through methodType, its verb, and takes its inputs either as named @RpcParam
 * values or as a single @RpcBody object. No method returns a value: each is void, and the
 * response, typed by the callback's generic argument, goes to the RpcServiceCallbackAdapter passed
 * last. RpcMedicineApi_Rpc implements every method by copying these annotation values into a
 * RequestInfo and sending it.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.request.TokenMedicineTimeReq;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;
import com.obribex.commons.entity.response.HistoryMedicineResponseV2;
import com.obribex.commons.entity.response.MedicationBaseInfoResponse;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.entity.response.MedicinePlanDetailResponseBean;
import com.obribex.commons.entity.response.MultiMedicineResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

/**
 * Medication plan and daily medication record endpoints.
 * methodType: 256 = GET, 512 = PUT, 768 = POST, 1024 = DELETE.
 */
@Rpc
public interface RpcMedicineApi {
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan/list")
    void doGetMedicinePlansRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                   RpcServiceCallbackAdapter<List<MedicineListResponseBean>> callback);


    /**
     * The whole MedicinePlanRequestBean is sent as the request body. The callback is typed String,
     * so this write declares no response bean.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan", methodType = 512)
    void doPutMedicinePlanEditRequest(@RpcBody MedicinePlanRequestBean statusCommand,
                                      RpcServiceCallbackAdapter<String> callback);


    /**
     * The detail lookup needs both recoveryPlanStreamFormId and medicineInfoId. The list call
     * above needs only the first.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan/detail")
    void doGetMedicinePlanDetailRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                        @RpcParam(name = "medicineInfoId") String medicineInfoId,
                                        RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> callback);


    /**
     * This read needs both a date and asthmaPlanDailyDataId. doGetMedicineDailyV2 uses a different
     * path and takes only the id.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/daily")
    void doGetMedicineDailyRecords(@RpcParam(name = "date") String date,
                                   @RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId,
                                   RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> callback);

    /**
     * Shares the /daily path and PUT verb with doPutTokenMedicine. This form sends planId and
     * recoveryPlanStreamFormId as named parameters, while that one sends a
     * ModifyTodayTokenMedicineStatusCommand as the body.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/daily", methodType = 512)
    void doPutTokenMedicineDaily(@RpcParam(name = "planId") String planId,
                                 @RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                 RpcServiceCallbackAdapter<String> callback);

    /**
     * The only POST here, and the only write whose callback is typed with a response bean
     * (MultiMedicineResponseBean) rather than String. The same /more path is used with DELETE by
     * doDeleteMultiTokenMedicine.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/more", methodType = 768)
    void doPostMultiDrugRequest(@RpcBody MultiDrugRequestBean multiDrugRequestBean,
                                RpcServiceCallbackAdapter<MultiMedicineResponseBean> callback);

    /**
     * Two overloads target the same PUT path. This one passes the id and time as separate named
     * parameters, and the next sends a TokenMedicineTimeReq as the body. The argument types decide
     * which one a caller gets.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/daily_time", methodType = 512)
    void doPutTokenMedicineTime(@RpcParam(name = "dailyTokenMedicineId") String dailyTokenMedicineId,
                                @RpcParam(name = "tokenTime") String tokenTime,
                                RpcServiceCallbackAdapter<String> callback);

    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/daily_time", methodType = 512)
    void doPutTokenMedicineTime(@RpcBody TokenMedicineTimeReq tokenMedicineTimeReq,
                                RpcServiceCallbackAdapter<String> callback);

    /**
     * DELETE on the same /plan path that doPutMedicinePlanEditRequest uses with PUT. The plan is
     * chosen only by medicineInfoId.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan", methodType = 1024)
    void doDeleteMedicinePlan(@RpcParam(name = "medicineInfoId") String medicineInfoId,
                              RpcServiceCallbackAdapter<String> callback);

    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/more", methodType = 1024)
    void doDeleteMultiTokenMedicine(@RpcParam(name = "extraTokenMedicineId") String extraTokenMedicineId,
                                    RpcServiceCallbackAdapter<String> callback);

    /**
     * noticeFlag is a primitive boolean, so a caller can't pass null for it. The implementation
     * boxes it into the parameter map.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan/notice", methodType = 512)
    void doPutMedicinePlanNotice(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                 @RpcParam(name = "noticeFlag") boolean noticeFlag,
                                 RpcServiceCallbackAdapter<String> callback);

    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/records/list")
    void doGetHistoryMedicationRecords(@RpcParam(name = "date") String date,
                                       RpcServiceCallbackAdapter<HistoryMedicineResponseV2> callback);

    /**
     * Same path and verb as doPutTokenMedicineDaily, but all input travels in the command body.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/daily", methodType = 512)
    void doPutTokenMedicine(@RpcBody ModifyTodayTokenMedicineStatusCommand statusCommand,
                            RpcServiceCallbackAdapter<String> callback);

    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/daily/v2")
    void doGetMedicineDailyV2(@RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId,
                              RpcServiceCallbackAdapter<List<DailyMedicineResponseBeanV2>> callback);

    /**
     * The three base-info list calls differ only in their path suffix and callback type. Each
     * takes one version parameter.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/medicine_base_info/list")
    void doGetMedicineBaseInfoList(@RpcParam(name = "version") String version,
                                   RpcServiceCallbackAdapter<MedicationBaseInfoResponse> callback);

    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/medicine_base_info/list/v2")
    void doGetMedicineBaseInfoListV2(@RpcParam(name = "version") String version,
                                   RpcServiceCallbackAdapter<MedicationBaseInfoResponse> callback);

    /**
     * Unlike the list and list/v2 calls, this one types its callback as String instead of
     * MedicationBaseInfoResponse.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/medicine_base_info/list/v3")
    void getMedicineBaseInfoListV3(@RpcParam(name = "version") String version,
                                          RpcServiceCallbackAdapter<String> callback);
}
