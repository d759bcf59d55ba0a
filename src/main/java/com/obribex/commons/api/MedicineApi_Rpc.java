/*
 * Implements MedicineApi by turning each call into a RequestInfo and passing it to a new
 * RpcClientImpl. Every public method first calls its own private builder, which sets the path, the
 * methodType, the https flag and three timeouts of 20000 each. It then attaches the arguments:
 * @RpcParam values go into a new HashMap under their annotation names, while an @RpcBody argument
 * goes into bodyParameter alongside an empty map. Annotations without a methodType become 256
 * here. The only state kept between calls is the object given to the constructor, which is
 * forwarded with the callback on every request, so this class needs no particular call order.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * The builders use literal values and never read the annotations on MedicineApi. Editing an
 * endpoint therefore means changing both the interface annotation and the matching builder here;
 * being final, the class cannot be adjusted by subclassing.
 */
final public class MedicineApi_Rpc implements MedicineApi {
   /**
    * Context object handed unchanged as the third argument to every RpcClientImpl.doRequest call.
    * This class never inspects it and performs no null check, so a null given to the constructor
    * is forwarded as null.
    */
   private final Object object;

   public MedicineApi_Rpc(Object obj) {
        this.object = obj;
   }

    /**
     * Creates a fresh RequestInfo on every call, so two requests never share a mutable instance.
     * The value 256 is used for every annotation in MedicineApi that sets no methodType.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlansRequest_59() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/plan/list";
        mRequestInfo.methodType = 256;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 获取当前药物处方列表
     * @param recoveryPlanStreamFormId 慢病档案编号
     */
    @Override
    final public void doGetMedicinePlansRequest(java.lang.String param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.util.List<com.obribex.commons.entity.response.MedicineListResponseBean>> handler) {
        // The builder must run first, because the parameters and bodyParameter fields are set on
        // the instance it returns.
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doGetMedicinePlansRequest_59();
        Map<String,Object> params= new HashMap<String,Object>();
        // The key must match the @RpcParam name in MedicineApi. A null id is still stored, because
        // HashMap accepts null values.
        params.put("recoveryPlanStreamFormId", param$0);
        mRequestInfo.parameters = params;
        // A new client is made for each request. Its type argument matches the handler's payload
        // type, a List of MedicineListResponseBean.
        final RpcClientImpl<java.util.List<com.obribex.commons.entity.response.MedicineListResponseBean>> client = new RpcClientImpl();
        // This method returns nothing, so the response or failure reaches the caller only through
        // handler.
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Uses the same path as doDeleteMedicinePlan's builder. The only difference is methodType: 512
     * here to save a plan, 1024 there to remove one.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_60() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/plan";
        mRequestInfo.methodType = 512;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 添加用药计划
     * @param medicinePlanRequestBean
     */
    @Override
    final public void doPutMedicinePlanEditRequest(com.obribex.commons.entity.request.MedicinePlanRequestBean param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_60();
        Map<String,Object> params= new HashMap<String,Object>();
        // The bean is attached as the body itself. No parameters are added because this signature
        // has no @RpcParam arguments.
        mRequestInfo.bodyParameter=param$0;
        // An empty map is still assigned, so parameters is non-null for body-style requests as
        // well as parameter-style ones.
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Identical settings to the builder of the three-argument overload below. Each overload keeps
     * its own copy, so a change to the detail endpoint must be made in both.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_61() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/plan/detail";
        mRequestInfo.methodType = 256;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 获取药物处方详情
     * @param recoveryPlanStreamFormId 慢病档案编号
     */
    @Override
    final public void doGetMedicinePlanDetailRequest(java.lang.String param$0, java.lang.String param$1, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<com.obribex.commons.entity.response.MedicinePlanDetailResponseBean> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_61();
        Map<String,Object> params= new HashMap<String,Object>();
        params.put("recoveryPlanStreamFormId", param$0);
        // With the two-argument overload the map holds exactly two entries. For example, ids "A"
        // and "B" give {recoveryPlanStreamFormId=A, medicineInfoId=B}.
        params.put("medicineInfoId", param$1);
        mRequestInfo.parameters = params;
        final RpcClientImpl<com.obribex.commons.entity.response.MedicinePlanDetailResponseBean> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_62() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/plan/detail";
        mRequestInfo.methodType = 256;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 获取药物处方详情
     * @param recoveryPlanStreamFormId 慢病档案编号
     */
    @Override
    final public void doGetMedicinePlanDetailRequest(java.lang.String param$0, java.lang.String param$1, java.lang.String param$2, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<com.obribex.commons.entity.response.MedicinePlanDetailResponseBean> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_62();
        Map<String,Object> params= new HashMap<String,Object>();
        params.put("recoveryPlanStreamFormId", param$0);
        params.put("medicineInfoId", param$1);
        // This key is the only thing separating this overload's request from the shorter one. Both
        // go to plan/detail with 256; this one sends three entries.
        params.put("medicineBaseInfoId", param$2);
        mRequestInfo.parameters = params;
        final RpcClientImpl<com.obribex.commons.entity.response.MedicinePlanDetailResponseBean> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Shares the /daily path with the two 512 builders for doPutTokenMedicineDaily and
     * doPutTokenMedicine. Only the 256 value here distinguishes reading the records from changing
     * them.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyRecords_63() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/daily";
        mRequestInfo.methodType = 256;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 根据日期获取每日药物记药情况
     */
    @Override
    final public void doGetMedicineDailyRecords(java.lang.String param$0, java.lang.String param1, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.util.List<com.obribex.commons.entity.response.DailyMedicineResponseBean>> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doGetMedicineDailyRecords_63();
        Map<String,Object> params= new HashMap<String,Object>();
        params.put("date", param$0);
        // The interface describes this id as optional, but it is stored even when null, so the map
        // always holds two entries.
        params.put("asthmaPlanDailyDataId", param1);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.util.List<com.obribex.commons.entity.response.DailyMedicineResponseBean>> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Same path and methodType as doPutTokenMedicine's builder. This variant sends plan ids as
     * parameters, while the other sends a ModifyTodayTokenMedicineStatusCommand body.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineDaily_64() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/daily";
        mRequestInfo.methodType = 512;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 点击每天具体的日期修改记药状态
     * @param planId
     * @param recoveryPlanStreamFormId 如果planId有值的情况下，该值不可为空
     */
    @Override
    final public void doPutTokenMedicineDaily(java.lang.String param$0, java.lang.String param$1, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doPutTokenMedicineDaily_64();
        Map<String,Object> params= new HashMap<String,Object>();
        params.put("planId", param$0);
        // Per the interface doc, the caller must supply a non-empty recoveryPlanStreamFormId
        // whenever planId is set. Both values are stored as given.
        params.put("recoveryPlanStreamFormId", param$1);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * 768 is used by this builder alone among the calls in this class.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPostMultiDrugRequest_65() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/more";
        mRequestInfo.methodType = 768;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 多种药物记药提交请求
     * @param multiDrugRequestBean
     */
    @Override
    final public void doPostMultiDrugRequest(com.obribex.commons.entity.request.MultiDrugRequestBean param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<com.obribex.commons.entity.response.MultiMedicineResponseBean> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doPostMultiDrugRequest_65();
        Map<String,Object> params= new HashMap<String,Object>();
        // The whole MultiDrugRequestBean becomes the body. The typed response is a
        // MultiMedicineResponseBean rather than a String, and per the interface doc the id it
        // returns is later passed to doDeleteMultiTokenMedicine as extraTokenMedicineId.
        mRequestInfo.bodyParameter=param$0;
        mRequestInfo.parameters = params;
        final RpcClientImpl<com.obribex.commons.entity.response.MultiMedicineResponseBean> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * One of two builders for the daily_time path, with settings identical to the next builder.
     * The two overloads differ only in whether the data travels as parameters or as a
     * TokenMedicineTimeReq body.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_66() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        mRequestInfo.methodType = 512;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 修改每日记药的时间
     */
    @Override
    final public void doPutTokenMedicineTime(java.lang.String param$0, java.lang.String param1, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doPutTokenMedicineTime_66();
        Map<String,Object> params= new HashMap<String,Object>();
        params.put("dailyTokenMedicineId", param$0);
        // tokenTime is the caller's string, passed through with no format check or conversion in
        // this class.
        params.put("tokenTime", param1);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Copy of the builder above for the body-style overload. Both must change together if the
     * daily_time endpoint changes.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_67() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        mRequestInfo.methodType = 512;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 修改每日记药的时间
     */
    @Override
    final public void doPutTokenMedicineTime(com.obribex.commons.entity.request.TokenMedicineTimeReq param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doPutTokenMedicineTime_67();
        Map<String,Object> params= new HashMap<String,Object>();
        // The request object is sent as the body, and the parameter map stays empty, mirroring the
        // other @RpcBody methods.
        mRequestInfo.bodyParameter=param$0;
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * The value 1024 is shared by this builder and those of doDeleteMultiTokenMedicine and
     * doStopTokenMedicine.
     */
    private final RequestInfo buildRequestInfoMethodName$$doDeleteMedicinePlan_68() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/plan";
        mRequestInfo.methodType = 1024;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 移除某条药物处方
     * @param medicineInfoId
     * @param callback
     */
    @Override
    final public void doDeleteMedicinePlan(java.lang.String param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doDeleteMedicinePlan_68();
        Map<String,Object> params= new HashMap<String,Object>();
        // The id is the only entry. A null id is stored under the key rather than rejected.
        params.put("medicineInfoId", param$0);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Same path as doPostMultiDrugRequest's builder. The two are told apart only by 1024 here
     * versus 768 there.
     */
    private final RequestInfo buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_69() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/more";
        mRequestInfo.methodType = 1024;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 删除多记药品
     * @param extraTokenMedicineId 多记记录提交请求（返回的）ID值
     */
    @Override
    final public void doDeleteMultiTokenMedicine(java.lang.String param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_69();
        Map<String,Object> params= new HashMap<String,Object>();
        // Expects the id returned through doPostMultiDrugRequest's MultiMedicineResponseBean, per
        // the interface doc.
        params.put("extraTokenMedicineId", param$0);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Used only for the reminder switch. It takes 512 like the other write calls that send
     * parameters rather than a body.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanNotice_70() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/plan/notice";
        mRequestInfo.methodType = 512;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 用药计划的用药提醒开关
     * @param recoveryPlanStreamFormId 慢病档案编号
     * @param noticeFlag
     */
    @Override
    final public void doPutMedicinePlanNotice(java.lang.String param$0, boolean param$1, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doPutMedicinePlanNotice_70();
        Map<String,Object> params= new HashMap<String,Object>();
        params.put("recoveryPlanStreamFormId", param$0);
        // The primitive boolean is autoboxed to Boolean to fit the Object-valued map, so this
        // entry can never be null. For example, false is stored as Boolean.FALSE.
        params.put("noticeFlag", param$1);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Same shape as the other 256 builders. Only the records/list path differs.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetHistoryMedicationRecords_71() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/records/list";
        mRequestInfo.methodType = 256;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 历史用药记录
     * @param date
     * @param callback
     */
    @Override
    final public void doGetHistoryMedicationRecords(java.lang.String param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.util.List<com.obribex.commons.entity.response.DailyMedicineResponseBean>> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doGetHistoryMedicationRecords_71();
        Map<String,Object> params= new HashMap<String,Object>();
        // Sends only the date string. The handler receives the same DailyMedicineResponseBean list
        // type as doGetMedicineDailyRecords, so both results can be handled alike.
        params.put("date", param$0);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.util.List<com.obribex.commons.entity.response.DailyMedicineResponseBean>> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Request settings are identical to doPutTokenMedicineDaily's builder. Only the payload
     * differs, so the two must not be merged without keeping both payload forms.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicine_72() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/daily";
        mRequestInfo.methodType = 512;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 修改今日记药状态
     * @param modifyTodayTokenMedicineStatusCommand
     * @param callback
     */
    @Override
    final public void doPutTokenMedicine(com.obribex.commons.entity.request.ModifyTodayTokenMedicineStatusCommand param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doPutTokenMedicine_72();
        Map<String,Object> params= new HashMap<String,Object>();
        // The ModifyTodayTokenMedicineStatusCommand travels as the body, with an empty parameter
        // map.
        mRequestInfo.bodyParameter=param$0;
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * The /daily/v2 path is used by this call alone. Its payload type,
     * DailyMedicineResponseBeanV2, differs from the one returned by the /daily query.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyV2_73() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/daily/v2";
        mRequestInfo.methodType = 256;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * v2 接口
     * 根据 asthmaPlanDailyDataId 获取每日药物记药情况,即 今日用药
     * @param asthmaPlanDailyDataId
     * @param callback
     */
    @Override
    final public void doGetMedicineDailyV2(java.lang.String param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.util.List<com.obribex.commons.entity.response.DailyMedicineResponseBeanV2>> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doGetMedicineDailyV2_73();
        Map<String,Object> params= new HashMap<String,Object>();
        // Only asthmaPlanDailyDataId is sent. The /daily query, by contrast, also sends date and
        // always puts two keys in its map.
        params.put("asthmaPlanDailyDataId", param$0);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.util.List<com.obribex.commons.entity.response.DailyMedicineResponseBeanV2>> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * Unlike the plan calls, this endpoint's payload is a single MedicationBaseInfoResponse rather
     * than a list.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoList_74() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list";
        mRequestInfo.methodType = 256;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 获取符合版本的药品基础信息列表
     * @param version
     * @param callback
     */
    @Override
    final public void doGetMedicineBaseInfoList(java.lang.String param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<com.obribex.commons.entity.response.MedicationBaseInfoResponse> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doGetMedicineBaseInfoList_74();
        Map<String,Object> params= new HashMap<String,Object>();
        // Per the interface doc, version selects which base-info list matches. It is stored
        // exactly as given.
        params.put("version", param$0);
        mRequestInfo.parameters = params;
        final RpcClientImpl<com.obribex.commons.entity.response.MedicationBaseInfoResponse> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }

    /**
     * The plan_setting path is used by this call alone, with the shared 1024 value.
     */
    private final RequestInfo buildRequestInfoMethodName$$doStopTokenMedicine_75() {
        RequestInfo mRequestInfo = new RequestInfo();
        mRequestInfo.requestUrl = "/yb-api/token_medicine/plan_setting";
        mRequestInfo.methodType = 1024;
        mRequestInfo.https = true;
        mRequestInfo.connectionTimeout = 20000;
        mRequestInfo.readTimeout = 20000;
        mRequestInfo.writeTimeout = 20000;
        return mRequestInfo;
    }

    /**
     * 停用当前处方
     * @param medicinePlanSettingId
     */
    @Override
    final public void doStopTokenMedicine(java.lang.String param$0, final com.obribex.commons.api.handler.RpcServiceCallbackAdapter<java.lang.String> handler) {
        RequestInfo mRequestInfo = buildRequestInfoMethodName$$doStopTokenMedicine_75();
        Map<String,Object> params= new HashMap<String,Object>();
        // The setting id is the only entry. The handler receives a String result, like the other
        // write calls.
        params.put("medicinePlanSettingId", param$0);
        mRequestInfo.parameters = params;
        final RpcClientImpl<java.lang.String> client = new RpcClientImpl();
        client.doRequest(mRequestInfo, handler,this.object);
    }
}
