/*
 * Implements RpcMedicineApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl. Every public method follows the same order: a private builder returns a new
 * RequestInfo set with the path, verb code, HTTPS flag and timeouts; the method fills a new
 * HashMap with its named arguments or sets its body object; then doRequest receives the request,
 * the caller's callback and the object given to the constructor. Nothing is cached between calls,
 * so that constructor argument is the only state the methods share.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * Generated implementation of {@link RpcMedicineApi}.
 * methodType: 256 = GET, 512 = PUT, 768 = POST, 1024 = DELETE.
 */
public final class RpcMedicineApi_Rpc implements RpcMedicineApi {

    /**
     * Stores the value that every request carries. It is passed unchanged as the third argument of
     * each doRequest call and is never read otherwise in this class.
     */
    public RpcMedicineApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Final and set only in the constructor, so every request made through one instance uses the
     * same value. No null check is made here.
     */
    private final Object object;

    /**
     * *****************************getMedicinePlansRequest*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlansRequest_28() {
        // Each call gets a new RequestInfo, and the public method then writes parameters and
        // bodyParameter onto it. Because nothing is reused, one request's values can't carry over
        // into the next.
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/list";
        // 256 is the GET code. The caller's recoveryPlanStreamFormId is sent through parameters,
        // and no body is set.
        requestInfo.methodType = 256;
        requestInfo.https = true;
        // All three timeouts use 20000 here and in every other builder in this class. Changing the
        // limit for every call means editing each builder separately.
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doGetMedicinePlansRequest(String recoveryPlanStreamFormId
            , RpcServiceCallbackAdapter<List<MedicineListResponseBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicinePlansRequest_28();
        final Map<String, Object> params = new HashMap<String, Object>();
        // HashMap accepts a null value, so a null id is stored under its key. What is then sent
        // for it is up to RpcClientImpl.
        params.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        requestInfo.parameters = params;
        // Each call gets its own client, whose type argument matches the callback's, here
        // List<MedicineListResponseBean>.
        RpcClientImpl<List<MedicineListResponseBean>> clinet = new RpcClientImpl<List<MedicineListResponseBean>>();
        // Any return value of doRequest is ignored. The caller learns the outcome through
        // callback.
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doPutMedicinePlanEditRequest*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_29() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan";
        // 512 is the PUT code. This builder and the /plan DELETE builder share a path and differ
        // only in this code.
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doPutMedicinePlanEditRequest(MedicinePlanRequestBean statusCommand
            , RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutMedicinePlanEditRequest_29();
        // The map stays empty but is still assigned. As a result, every method in this class
        // leaves parameters non-null, including the body-carrying ones.
        final Map<String, Object> params = new HashMap<String, Object>();
        // The bean becomes the body as it is. This method adds no fields and checks nothing.
        requestInfo.bodyParameter = statusCommand;
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************getMedicinePlanDetailRequest*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_30() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/detail";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doGetMedicinePlanDetailRequest(String recoveryPlanStreamFormId
            , String medicineInfoId, RpcServiceCallbackAdapter<MedicinePlanDetailResponseBean> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicinePlanDetailRequest_30();
        final Map<String, Object> params = new HashMap<String, Object>();
        // Both ids go into the map without checks, so an empty or null id is forwarded as given.
        params.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        params.put("medicineInfoId", medicineInfoId);
        requestInfo.parameters = params;
        RpcClientImpl<MedicinePlanDetailResponseBean> clinet = new RpcClientImpl<MedicinePlanDetailResponseBean>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doGetMedicineDailyRecords*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyRecords_31() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        // Same path as doPutTokenMedicineDaily and doPutTokenMedicine. Only the 256 verb code
        // separates this read from those writes.
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doGetMedicineDailyRecords(String date
            , String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicineDailyRecords_31();
        final Map<String, Object> params = new HashMap<String, Object>();
        // date is forwarded as the caller's string. No format is enforced here.
        params.put("date", date);
        params.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        requestInfo.parameters = params;
        RpcClientImpl<List<DailyMedicineResponseBean>> clinet = new RpcClientImpl<List<DailyMedicineResponseBean>>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doPutTokenMedicineDaily*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineDaily_32() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        // PUT on /daily with named parameters only. doPutTokenMedicine reaches the same path and
        // verb with a body instead.
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doPutTokenMedicineDaily(String planId
            , String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicineDaily_32();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("planId", planId);
        params.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doPostMultiDrugRequest*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doPostMultiDrugRequest_33() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/more";
        // 768 is the POST code, and this builder is the only one in the class that uses it.
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doPostMultiDrugRequest(MultiDrugRequestBean multiDrugRequestBean
            , RpcServiceCallbackAdapter<MultiMedicineResponseBean> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPostMultiDrugRequest_33();
        final Map<String, Object> params = new HashMap<String, Object>();
        // The bean is the POST body. The reply is typed as MultiMedicineResponseBean through the
        // client's type argument.
        requestInfo.bodyParameter = multiDrugRequestBean;
        requestInfo.parameters = params;
        RpcClientImpl<MultiMedicineResponseBean> clinet = new RpcClientImpl<MultiMedicineResponseBean>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doPutTokenMedicineTime*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_34() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doPutTokenMedicineTime(String dailyTokenMedicineId, String tokenTime, RpcServiceCallbackAdapter<String> callback) {
        // Map form of the time update: dailyTokenMedicineId and tokenTime are stored under their
        // own keys, and no body is set.
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicineTime_34();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("dailyTokenMedicineId", dailyTokenMedicineId);
        params.put("tokenTime", tokenTime);
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * Builds a RequestInfo identical to the one from
     * buildRequestInfoMethodName$$doPutTokenMedicineTime_34. Each overload has its own builder, so
     * editing one overload's path or timeouts leaves the other as it was.
     */
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicineTime_35() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily_time";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doPutTokenMedicineTime(TokenMedicineTimeReq tokenMedicineTimeReq, RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicineTime_35();
        final Map<String, Object> params = new HashMap<String, Object>();
        // Body form of the time update: the request travels in tokenMedicineTimeReq and the map
        // stays empty, unlike the overload above, which fills dailyTokenMedicineId and tokenTime.
        requestInfo.bodyParameter = tokenMedicineTimeReq;
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doDeleteMedicinePlan*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doDeleteMedicinePlan_36() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan";
        // 1024 is the DELETE code. Which plan is removed depends only on the medicineInfoId placed
        // in the map.
        requestInfo.methodType = 1024;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doDeleteMedicinePlan(String medicineInfoId, RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doDeleteMedicinePlan_36();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("medicineInfoId", medicineInfoId);
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doDeleteMultiTokenMedicine*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_37() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/more";
        // DELETE on /more, the same path that doPostMultiDrugRequest sends its POST to.
        requestInfo.methodType = 1024;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doDeleteMultiTokenMedicine(String extraTokenMedicineId
            , RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doDeleteMultiTokenMedicine_37();
        final Map<String, Object> params = new HashMap<String, Object>();
        // extraTokenMedicineId is the only key sent, so it alone selects the entry.
        params.put("extraTokenMedicineId", extraTokenMedicineId);
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doPutMedicinePlanNotice*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doPutMedicinePlanNotice_38() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/plan/notice";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doPutMedicinePlanNotice(String recoveryPlanStreamFormId
            , boolean noticeFlag, RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutMedicinePlanNotice_38();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        // The map holds Object values, so the boolean is autoboxed. For example, false is stored
        // as Boolean.FALSE.
        params.put("noticeFlag", noticeFlag);
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doGetHistoryMedicationRecords*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doGetHistoryMedicationRecords_39() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/records/list";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doGetHistoryMedicationRecords(String date
            , RpcServiceCallbackAdapter<HistoryMedicineResponseV2> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetHistoryMedicationRecords_39();
        final Map<String, Object> params = new HashMap<String, Object>();
        // The history request carries just this one date key.
        params.put("date", date);
        requestInfo.parameters = params;
        RpcClientImpl<HistoryMedicineResponseV2> clinet = new RpcClientImpl<HistoryMedicineResponseV2>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doPutTokenMedicine*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doPutTokenMedicine_40() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/daily";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doPutTokenMedicine(ModifyTodayTokenMedicineStatusCommand statusCommand
            , RpcServiceCallbackAdapter<String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutTokenMedicine_40();
        final Map<String, Object> params = new HashMap<String, Object>();
        // The status command is the body, and no named parameters are sent.
        // doPutTokenMedicineDaily, on the same path, sends named parameters instead.
        requestInfo.bodyParameter = statusCommand;
        requestInfo.parameters = params;
        RpcClientImpl<String> clinet = new RpcClientImpl<String>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /**
     * *****************************doGetMedicineDailyV2*******************************************************
     **/
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineDailyV2_41() {
        RequestInfo requestInfo = new RequestInfo();
        // v2 path. Unlike doGetMedicineDailyRecords, this read sends no date, only
        // asthmaPlanDailyDataId.
        requestInfo.requestUrl = "/yb-api/token_medicine/daily/v2";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doGetMedicineDailyV2(String asthmaPlanDailyDataId
            , RpcServiceCallbackAdapter<List<DailyMedicineResponseBeanV2>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicineDailyV2_41();
        final Map<String, Object> params = new HashMap<String, Object>();
        // The single key sent for the v2 daily read.
        params.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        requestInfo.parameters = params;
        RpcClientImpl<List<DailyMedicineResponseBeanV2>> clinet = new RpcClientImpl<List<DailyMedicineResponseBeanV2>>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /** *************************doGetMedicineBaseInfoList******************************************* */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoList_42(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doGetMedicineBaseInfoList(String version
            , RpcServiceCallbackAdapter<MedicationBaseInfoResponse> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicineBaseInfoList_42();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("version", version);
        requestInfo.parameters = params;
        // The diamond infers MedicationBaseInfoResponse from the declared type, giving the same
        // client as the explicit form in the other methods.
        RpcClientImpl<MedicationBaseInfoResponse> clinet = new RpcClientImpl<>();
        clinet.doRequest(requestInfo, callback, object);
    }

    /** *************************doGetMedicineBaseInfoListV2******************************************* */
    private final RequestInfo buildRequestInfoMethodName$$doGetMedicineBaseInfoListV2_43(){
        RequestInfo requestInfo = new RequestInfo();
        // v2 path. It expects the same MedicationBaseInfoResponse type as the unversioned list.
        requestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list/v2";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }

    @Override
    public final void doGetMedicineBaseInfoListV2(String version
            , RpcServiceCallbackAdapter<MedicationBaseInfoResponse> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetMedicineBaseInfoListV2_43();
        final Map<String, Object> params = new HashMap<String, Object>();
        // version is the only parameter and is forwarded without checks.
        params.put("version", version);
        requestInfo.parameters = params;
        RpcClientImpl<MedicationBaseInfoResponse> clinet = new RpcClientImpl<MedicationBaseInfoResponse>();
        clinet.doRequest(requestInfo, callback, object);
    }

    private final RequestInfo buildRequestInfoMethodName$$getMedicineBaseInfoListV3_44(){
        RequestInfo requestInfo = new RequestInfo();
        // v3 path. Apart from the path, this builder matches the list and list/v2 builders.
        requestInfo.requestUrl = "/yb-api/token_medicine/medicine_base_info/list/v3";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000;
        requestInfo.readTimeout = 20000;
        requestInfo.writeTimeout = 20000;
        return requestInfo;
    }
    @Override
    public final void getMedicineBaseInfoListV3(String version, RpcServiceCallbackAdapter<String> callback) {
        // Same steps as the other list calls, but the client and callback are typed String rather
        // than MedicationBaseInfoResponse.
        RequestInfo requestInfo = buildRequestInfoMethodName$$getMedicineBaseInfoListV3_44();
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("version", version);
        requestInfo.parameters = params;
        RpcClientImpl<String> client = new RpcClientImpl<String>();
        client.doRequest(requestInfo, callback, object);
    }
}
