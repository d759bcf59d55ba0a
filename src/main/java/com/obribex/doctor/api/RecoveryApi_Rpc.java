/*
 * Implements RecoveryApi by turning each call into a RequestInfo and passing it to a fresh
 * RpcClientImpl. For every endpoint, a private builder fills in the fixed part: path, method type,
 * https flag and three timeouts. The public method then adds a new parameter map keyed by the
 * interface's wire names, or a body object, and calls doRequest with the caller's callback and the
 * shared object field. Nothing is returned; results arrive only through the callback, and no state
 * is kept between calls besides that field.
 */
package com.obribex.doctor.api;

import com.obribex.commons.entity.request.CreateSeekHelpConclusionRequest;
import com.obribex.commons.entity.response.AsthmaFinalOpinionResponse;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.ModifyPlanControlInfoCommand;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportEvaluate;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportHelp;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RecoveryApi_Rpc implements RecoveryApi {
  /**
   * Passed unchanged as the third argument of each doRequest call and read nowhere else in this
   * class; it is set once in the constructor and never reassigned.
   */
  private final Object object;

  public RecoveryApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Builds a new RequestInfo on each call, so parameters set by one request never carry over into
   * another. 256 is the method type used for every endpoint here whose annotation names none.
   */
  private final RequestInfo buildRequestInfoMethodName$$RecoveryDoctorReportDay_59() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/doctor/report/day";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  /**
   * Sends recoveryPlanStreamFormId and date as named parameters. A null argument is still stored
   * as a key mapped to null, since HashMap accepts null values.
   */
  @Override
  public final void RecoveryDoctorReportDay(String recoveryPlanStreamFormId, String date,
      RpcServiceDoctorCallbackAdapter<UserRecoveryDayReportVO> callback) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$RecoveryDoctorReportDay_59();
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    parameters.put("date", date);
    requestInfo.parameters = parameters;
    // A new RpcClientImpl is created per request, typed so the callback receives a
    // UserRecoveryDayReportVO.
    new RpcClientImpl<UserRecoveryDayReportVO>().doRequest(requestInfo, callback, object);
  }

  /**
   * Same fixed settings as the day-report builder apart from the path.
   */
  private final RequestInfo buildRequestInfoMethodName$$getRecoveryAppraisalDoctorDetail_60() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/appraisal/doctor/detail";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  /**
   * week is an Integer, so a null week is passed through as a null map value rather than failing
   * on unboxing.
   */
  @Override
  public final void getRecoveryAppraisalDoctorDetail(String planControlInfoId, Integer week,
      RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getRecoveryAppraisalDoctorDetail_60();
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("planControlInfoId", planControlInfoId);
    parameters.put("week", week);
    requestInfo.parameters = parameters;
    new RpcClientImpl<UserRecoveryWeekReportEvaluate>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getRecoveryInquiryDoctorDetail_61() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/inquiry/doctor/detail";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  @Override
  public final void getRecoveryInquiryDoctorDetail(String sessionId, Integer week, boolean all,
      Long lastModifyTime,
      RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportHelp> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getRecoveryInquiryDoctorDetail_61();
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("sessionId", sessionId);
    parameters.put("week", week);
    // all is a primitive boolean, autoboxed to Boolean when put in the map, so it can never be
    // null, unlike week and lastModifyTime.
    parameters.put("all", all);
    parameters.put("lastModifyTime", lastModifyTime);
    requestInfo.parameters = parameters;
    new RpcClientImpl<UserRecoveryWeekReportHelp>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }

  /**
   * Differs from the other builders in the path and methodType 512. The 20 * 1000 timeouts are set
   * here although the interface annotation names none.
   */
  private final RequestInfo buildRequestInfoMethodName$$ModifyPlanControlInfoCommand_62() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/plan_control_info";
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  @Override
  public final void ModifyPlanControlInfoCommand(
      ModifyPlanControlInfoCommand modifyPlanControlInfoCommand, RpcServiceDoctorCallbackAdapter<String> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$ModifyPlanControlInfoCommand_62();
    Map<String, Object> parameters = new HashMap<String, Object>();
    // The command object goes in bodyParameter, and an empty parameter map is still attached, so
    // parameters is not left unset for this body request.
    requestInfo.bodyParameter = modifyPlanControlInfoCommand;
    requestInfo.parameters = parameters;
    new RpcClientImpl<String>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }

  /**
   * Uses methodType 768, the same value the two login endpoints in UserApi_Rpc use.
   */
  private final RequestInfo buildRequestInfoMethodName$$doPostAsthmaHelpConclusionRequest_63() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/recovery/seek_help/conclusion";
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  @Override
  public final void doPostAsthmaHelpConclusionRequest(
      CreateSeekHelpConclusionRequest request,
      RpcServiceDoctorCallbackAdapter<AsthmaFinalOpinionResponse> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPostAsthmaHelpConclusionRequest_63();
    Map<String, Object> parameters = new HashMap<String, Object>();
    // As with the plan-control update, the request object is sent as the body and the parameter
    // map stays empty.
    requestInfo.bodyParameter = request;
    requestInfo.parameters = parameters;
    new RpcClientImpl<AsthmaFinalOpinionResponse>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$userRecoveryReportWeek_64() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/user/recovery/report/week";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  /**
   * Sends three named parameters. The response is typed as UserRecoveryWeekReportEvaluate, the
   * same type the appraisal detail returns, although the path differs.
   */
  @Override
  public final void userRecoveryReportWeek(String firstDayOfWeek, String planControlInfoId,
      String userId,
      RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate> rpcServiceCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$userRecoveryReportWeek_64();
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("firstDayOfWeek", firstDayOfWeek);
    parameters.put("planControlInfoId", planControlInfoId);
    parameters.put("userId", userId);
    requestInfo.parameters = parameters;
    new RpcClientImpl<UserRecoveryWeekReportEvaluate>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }
}
