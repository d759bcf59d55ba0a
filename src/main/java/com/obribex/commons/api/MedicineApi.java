/*
 * Declares the medicine-tracking calls to the server as annotated methods. Each @RpcApi gives an
 * https path and, for write calls, a methodType; each @RpcParam names the key its argument is sent
 * under; an @RpcBody argument is sent whole as the request body. Every method returns void and
 * delivers its outcome only through the trailing RpcServiceCallbackAdapter, whose type argument is
 * the expected payload. MedicineApi_Rpc implements each declaration by copying these literal
 * values into a RequestInfo, so a change to a path, key or methodType here must be repeated there.
 * Several paths are shared and are told apart only by methodType or by sending parameters versus a
 * body.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.MedicinePlanRequestBean;
import com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand;
import com.obribex.commons.entity.request.MultiDrugRequestBean;
import com.obribex.commons.entity.request.TokenMedicineTimeReq;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;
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
 * Marks the interface for the thunder Rpc framework. Methods below that set no methodType are sent
 * by MedicineApi_Rpc with the value 256. Of those that do, 512, 768 and 1024 are the only values
 * used. For example, /yb-api/token_medicine/plan uses 512 to save a plan and 1024 to remove one,
 * and /yb-api/token_medicine/more uses 768 to submit and 1024 to delete.
 */
@Rpc
public interface MedicineApi {

    /**
     * 获取符合版本的药品基础信息列表
     *
     * @param version
     * @param callback
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/medicine_base_info/list")
    void doGetMedicineBaseInfoList(@RpcParam(name = "version") String version, RpcServiceCallbackAdapter<MedicationBaseInfoResponse> callback);

    /**
     * 移除某条药物处方
     * @param medicineInfoId
     * @param callback
     */
    @RpcApi(isHttps = true, methodType = 1024, value = "/yb-api/token_medicine/plan")
    void doDeleteMedicinePlan(@RpcParam(name = "medicineInfoId") String medicineInfoId, RpcServiceCallbackAdapter<String> callback);


    /**
     * 获取当前药物处方列表
     *
     * @param recoveryPlanStreamFormId 慢病档案编号
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan/list")
    void doGetMedicinePlansRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<List<MedicineListResponseBean>> callback);

    /**
     * 获取药物处方详情
     *
     * @param recoveryPlanStreamFormId 慢病档案编号
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan/detail")
    void doGetMedicinePlanDetailRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                        @RpcParam(name = "medicineInfoId") String medicineInfoId,
                                        RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> callback);

    /**
     * Overload of the plan detail query that also sends medicineBaseInfoId. Both overloads use the
     * same path and the same default methodType, so the server receives either two or three
     * parameters. The two-argument form leaves medicineBaseInfoId out of the request entirely
     * rather than sending it as null.
     */
    @RpcApi(isHttps = true, value = "/yb-api/token_medicine/plan/detail")
    void doGetMedicinePlanDetailRequest(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,
                                        @RpcParam(name = "medicineInfoId") String medicineInfoId,
                                        @RpcParam(name = "medicineBaseInfoId") String medicineBaseInfoId,
                                        RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> callback);

    /**
     * 根据日期获取每日药物记药情况
     *
     * @param date                   日期
     * @param asthmaPlanDailyDataId: 可选的数据,用于定位数据
     */
    @RpcApi(isHttps = true,value = "/yb-api/token_medicine/daily")
    void doGetMedicineDailyRecords(@RpcParam(name = "date") String date, @RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> callback);

    /**
     * v2 接口
     * 根据 asthmaPlanDailyDataId 获取每日药物记药情况,即 今日用药
     * @param asthmaPlanDailyDataId
     * @param callback
     */
    @RpcApi(isHttps = true,value = "/yb-api/token_medicine/daily/v2")
    void doGetMedicineDailyV2(@RpcParam(name = "asthmaPlanDailyDataId") String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBeanV2>> callback);



    /**
     * 点击每天具体的日期修改记药状态
     *
     * @param planId
     * @param recoveryPlanStreamFormId 如果planId有值的情况下，该值不可为空
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/token_medicine/daily")
    void doPutTokenMedicineDaily(@RpcParam(name = "planId") String planId, @RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<String> callback);

    /**
     * 停用当前处方
     *
     * @param medicinePlanSettingId
     */
    @RpcApi(isHttps = true, methodType = 1024, value = "/yb-api/token_medicine/plan_setting")
    void doStopTokenMedicine(@RpcParam(name = "medicinePlanSettingId") String medicinePlanSettingId, RpcServiceCallbackAdapter<String> callback);

    /**
     * 添加用药计划
     *
     * @param medicinePlanRequestBean
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/token_medicine/plan")
    void doPutMedicinePlanEditRequest(@RpcBody MedicinePlanRequestBean medicinePlanRequestBean, RpcServiceCallbackAdapter<String> callback);

    /**
     * 修改今日记药状态
     *
     * @param modifyTodayTokenMedicineStatusCommand
     * @param callback
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/token_medicine/daily")
    void doPutTokenMedicine(@RpcBody ModifyTodayTokenMedicineStatusCommand modifyTodayTokenMedicineStatusCommand,RpcServiceCallbackAdapter<String> callback);

    /**
     * 修改每日记药的时间
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/token_medicine/daily_time")
    void doPutTokenMedicineTime(@RpcParam(name = "dailyTokenMedicineId")String dailyTokenMedicineId, @RpcParam(name = "tokenTime")String tokenTime, RpcServiceCallbackAdapter<String> callback);

    /**
     * 修改每日记药的时间
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/token_medicine/daily_time")
    void doPutTokenMedicineTime(@RpcBody TokenMedicineTimeReq tokenMedicineTimeReq, RpcServiceCallbackAdapter<String> callback);

    /**
     * 多种药物记药提交请求
     *
     * @param multiDrugRequestBean
     */
    @RpcApi(isHttps = true, methodType = 768, value = "/yb-api/token_medicine/more")
    void doPostMultiDrugRequest(@RpcBody MultiDrugRequestBean multiDrugRequestBean, RpcServiceCallbackAdapter<MultiMedicineResponseBean> callback);

    /**
     * 删除多记药品
     *
     * @param extraTokenMedicineId 多记记录提交请求（返回的）ID值
     */
    @RpcApi(isHttps = true, methodType = 1024, value = "/yb-api/token_medicine/more")
    void doDeleteMultiTokenMedicine(@RpcParam(name = "extraTokenMedicineId") String extraTokenMedicineId, RpcServiceCallbackAdapter<String> callback);

    /**
     * 用药计划的用药提醒开关
     *
     * @param recoveryPlanStreamFormId 慢病档案编号
     * @param noticeFlag
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/token_medicine/plan/notice")
    void doPutMedicinePlanNotice(@RpcParam(name = "recoveryPlanStreamFormId") String recoveryPlanStreamFormId,@RpcParam(name = "noticeFlag")  boolean noticeFlag, RpcServiceCallbackAdapter<String> callback);


    /**
     * 历史用药记录
     * @param date
     * @param callback
     */
    @RpcApi(isHttps = true,value = "/yb-api/token_medicine/records/list")
    void doGetHistoryMedicationRecords(@RpcParam(name = "date") String date,RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> callback);
}
