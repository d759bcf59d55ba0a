/*
 * Implements DoctorApi by turning each call into a RequestInfo and handing it, with the caller's
 * adapter, to a new RpcClientImpl. Every public method follows the same order: a private builder
 * sets the URL, a numeric methodType, the https flag and the same 20000 value for all three
 * timeouts. The method then attaches a parameter map, plus a request object for body-style calls,
 * and calls doRequest. The only state the calls share is the object given to the constructor,
 * which is passed through untouched on every request. No method returns a value, so results reach
 * callers only through the adapter.
 */
package com.obribex.doctor.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.DeleteRequest;
import com.obribex.commons.entity.request.InvitationRequest;
import com.obribex.commons.entity.request.RehabilitationServiceInfoCommand;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.RehabilitationServiceBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.doctor.common.bean.request.DoctorBaseInfo;
import com.obribex.doctor.common.bean.request.DoctorServiceInfoBean;
import com.obribex.doctor.common.bean.request.ModifyClinicRequest;
import com.obribex.doctor.common.bean.request.ModifyDoctorInfoCommand;
import com.obribex.doctor.common.bean.response.DoctorDetail;
import com.obribex.doctor.common.bean.response.DoctorDigestInfoBean;
import com.obribex.doctor.common.bean.response.DoctorScheduleBean;
import com.obribex.doctor.common.bean.response.DoctorScheduleDetailBean;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.obribex.doctor.ui.entity.Response.FriendCircleInvitation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * The class and all its methods are final, so subclasses cannot change how a request is built. The
 * public methods keep no per-call state between them and can be called in any order.
 */
public final class DoctorApi_Rpc implements DoctorApi {
  /**
   * Passed as the third argument to every doRequest call. The class never reads it otherwise, and
   * since it is final it stays the same object for the life of the instance.
   */
  private final Object object;

  /**
   * Stores the value as given, with no null check. Whatever doRequest requires of this argument
   * applies to every call made through this instance.
   */
  public DoctorApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Creates a new RequestInfo on each call, so one request's parameters or body cannot carry over
   * into another. Each builder in this class sets connectionTimeout, readTimeout and writeTimeout
   * to the same 20000 value.
   */
  private final RequestInfo buildRequestInfoMethodName$$getDoctorNotice_39() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/doctor/notice";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorNotice(RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorNotice_39();
      // Even with no parameters, an empty map is created and assigned, so info.parameters is set
      // on this request too.
      HashMap<String, Object> _parameters = new HashMap<>();
      info.parameters = _parameters;
      // A new client is made for each call, with a type argument that matches the adapter's
      // String. The outcome is delivered to the adapter.
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$updateDoctorNotice_40() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/doctor/notice";
    // Uses the same path as getDoctorNotice. Only the methodType value (768 here, 256 there) tells
    // the two requests apart.
    result.methodType = 768;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void updateDoctorNotice(String notice, RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$updateDoctorNotice_40();
      HashMap<String, Object> _parameters = new HashMap<>();
      // notice is sent as a map entry, not as the body. A null notice is stored as a null value,
      // which HashMap permits.
      _parameters.put("notice", notice);
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$doctorBaseInfo_41() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/doctor/base_info";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void doctorBaseInfo(String qrCodeUrl, RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$doctorBaseInfo_41();
      HashMap<String, Object> _parameters = new HashMap<>();
      _parameters.put("qrCodeUrL", qrCodeUrl);
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$putDoctorBaseInfo_42() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/doctor/baseinfo";
    result.methodType = 512;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void putDoctorBaseInfo(DoctorBaseInfo bodyParameter,
      RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$putDoctorBaseInfo_42();
      HashMap<String, Object> _parameters = new HashMap<>();
      // The argument becomes the request body while the parameter map stays empty.
      info.bodyParameter = bodyParameter;
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorBaseInfo_43() {
    RequestInfo result = new RequestInfo();
    // Carries the /yb-api prefix, unlike the /doctor paths used by the notice and detail calls.
    result.requestUrl = "/yb-api/doctor/baseinfo";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorBaseInfo(RpcServiceDoctorCallbackAdapter<EBDoctor> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorBaseInfo_43();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.parameters = _parameters;
      new RpcClientImpl<EBDoctor>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$putDoctorBaseInfo_44() {
    RequestInfo result = new RequestInfo();
    // Same path as getDoctorBaseInfo. The methodType is 512 here against 256 there.
    result.requestUrl = "/yb-api/doctor/baseinfo";
    result.methodType = 512;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  /**
   * Overloads putDoctorBaseInfo by argument type. A ModifyDoctorInfoCommand selects this
   * /yb-api/doctor/baseinfo request with a Void result. A DoctorBaseInfo selects the
   * /doctor/baseinfo request with a String result.
   */
  @Override
  public final void putDoctorBaseInfo(ModifyDoctorInfoCommand bodyParameter,
      RpcServiceDoctorCallbackAdapter<Void> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$putDoctorBaseInfo_44();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.bodyParameter = bodyParameter;
      info.parameters = _parameters;
      new RpcClientImpl<Void>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorDetail_45() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/doctor/detail";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorDetail(String doctorId, String pageNo, String pageSize,
      RpcServiceDoctorCallbackAdapter<DoctorDetail> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorDetail_45();
      HashMap<String, Object> _parameters = new HashMap<>();
      // pageNo and pageSize are Strings here, while getDoctorRecordsList takes ints. Both are
      // forwarded with no range or format check.
      _parameters.put("doctorId", doctorId);
      _parameters.put("pageNo", pageNo);
      _parameters.put("pageSize", pageSize);
      info.parameters = _parameters;
      new RpcClientImpl<DoctorDetail>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorDigestInfo_46() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/doctor/digestinfo";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorDigestInfo(RpcServiceDoctorCallbackAdapter<DoctorDigestInfoBean> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorDigestInfo_46();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.parameters = _parameters;
      new RpcClientImpl<DoctorDigestInfoBean>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorScheduleDetail_47() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/doctor/doctor_schedule_list_detail_doctor";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorScheduleDetail(Integer serviceClass,
      RpcServiceDoctorCallbackAdapter<List<DoctorScheduleDetailBean>> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorScheduleDetail_47();
      HashMap<String, Object> _parameters = new HashMap<>();
      // serviceClass is a boxed Integer, so a null value is accepted and placed in the map as it
      // is.
      _parameters.put("serviceClass", serviceClass);
      info.parameters = _parameters;
      new RpcClientImpl<List<DoctorScheduleDetailBean>>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorSchedule_48() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/doctor/doctor_schedule_doctor";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorSchedule(RpcServiceDoctorCallbackAdapter<List<DoctorScheduleBean>> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorSchedule_48();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.parameters = _parameters;
      new RpcClientImpl<List<DoctorScheduleBean>>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorScheduleMass_49() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/doctor/doctor_schedule_mass";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorScheduleMass(RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorScheduleMass_49();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$scheduleInfo_50() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/free_clinic/doctor_schedule_info";
    result.methodType = 512;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  /**
   * Sends a ModifyClinicRequest body to the same path and methodType that scheduleInfos uses with
   * separate map entries. The two builders are distinct methods but produce identical settings.
   */
  @Override
  public final void scheduleInfo(ModifyClinicRequest bodyParameter,
      RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$scheduleInfo_50();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.bodyParameter = bodyParameter;
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$scheduleInfos_51() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/free_clinic/doctor_schedule_info";
    result.methodType = 512;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void scheduleInfos(String freeClinicTime, int num, double price,
      boolean provideService, RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$scheduleInfos_51();
      HashMap<String, Object> _parameters = new HashMap<>();
      // Each value becomes its own map entry. num, price and provideService are primitives, so
      // they are autoboxed and can never be null; only freeClinicTime can be null.
      _parameters.put("freeClinicTime", freeClinicTime);
      _parameters.put("num", num);
      _parameters.put("price", price);
      _parameters.put("provideService", provideService);
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$doPutDoctorServiceInfo_52() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/doctor/doctor_service_info";
    result.methodType = 512;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void doPutDoctorServiceInfo(List<DoctorServiceInfoBean> bodyParameter,
      RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$doPutDoctorServiceInfo_52();
      HashMap<String, Object> _parameters = new HashMap<>();
      // The whole list becomes the body. An empty list is still sent rather than skipped.
      info.bodyParameter = bodyParameter;
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorRecordsList_53() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/doctor/records/list";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void getDoctorRecordsList(Integer type, int pageNo, int pageSize,
      RpcServiceDoctorCallbackAdapter<List<ClinicRecordBean>> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorRecordsList_53();
      HashMap<String, Object> _parameters = new HashMap<>();
      // type is an Integer and may be null. pageNo and pageSize are ints and are always boxed to a
      // value, for example 1 and 20 become Integer entries.
      _parameters.put("type", type);
      _parameters.put("pageNo", pageNo);
      _parameters.put("pageSize", pageSize);
      info.parameters = _parameters;
      new RpcClientImpl<List<ClinicRecordBean>>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$doGetDoctorRehabilitationServiceInfo_54(
      ) {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/doctor/doctor_rehabilitation_service_info";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void doGetDoctorRehabilitationServiceInfo(String doctorTeamId,
      RpcServiceDoctorCallbackAdapter<RehabilitationServiceBean> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$doGetDoctorRehabilitationServiceInfo_54();
      HashMap<String, Object> _parameters = new HashMap<>();
      // doctorTeamId is the only parameter this request sends.
      _parameters.put("doctorTeamId", doctorTeamId);
      info.parameters = _parameters;
      new RpcClientImpl<RehabilitationServiceBean>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$doPutDoctorRehabilitationServiceInfo_55(
      ) {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/doctor/doctor_rehabilitation_service_info";
    // Same path as doGetDoctorRehabilitationServiceInfo, but with methodType 512 and a body in
    // place of the doctorTeamId parameter.
    result.methodType = 512;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void doPutDoctorRehabilitationServiceInfo(
      RehabilitationServiceInfoCommand bodyParameter,
      RpcServiceDoctorCallbackAdapter<String> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$doPutDoctorRehabilitationServiceInfo_55();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.bodyParameter = bodyParameter;
      info.parameters = _parameters;
      new RpcClientImpl<String>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorInvitationList_56() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/doctor/invitation/list";
    result.methodType = 256;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  /**
   * Only this method and the two friendscircle calls below take the commons
   * RpcServiceCallbackAdapter. Every other method here takes RpcServiceDoctorCallbackAdapter.
   */
  @Override
  public final void getDoctorInvitationList(String sessionId, String doctorOrHospitalName,
      RpcServiceCallbackAdapter<List<FriendCircleInvitation>> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$getDoctorInvitationList_56();
      HashMap<String, Object> _parameters = new HashMap<>();
      // sessionId is sent as an ordinary map entry alongside the name filter, not as a header or
      // body field.
      _parameters.put("sessionId", sessionId);
      _parameters.put("doctorOrHospitalName", doctorOrHospitalName);
      info.parameters = _parameters;
      new RpcClientImpl<List<FriendCircleInvitation>>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$inviteDoctor_57() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/friendscircle/invitation";
    // Both friendscircle requests use methodType 768. Deletion is told apart from invitation only
    // by the /delete suffix on the path.
    result.methodType = 768;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void inviteDoctor(InvitationRequest bodyParameter,
      RpcServiceCallbackAdapter<ReqCallBack.Void> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$inviteDoctor_57();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.bodyParameter = bodyParameter;
      info.parameters = _parameters;
      // Both friendscircle calls use ReqCallBack.Void as the result type, not the java.lang.Void
      // used by the ModifyDoctorInfoCommand overload.
      new RpcClientImpl<ReqCallBack.Void>().doRequest(info, adapter, object);
      }

  private final RequestInfo buildRequestInfoMethodName$$deleteDoctor_58() {
    RequestInfo result = new RequestInfo();
    result.requestUrl = "/yb-api/friendscircle/invitation/delete";
    result.methodType = 768;
    result.https = true;
    result.connectionTimeout = 20000l;
    result.readTimeout = 20000l;
    result.writeTimeout = 20000l;
    return result;
  }

  @Override
  public final void deleteDoctor(DeleteRequest bodyParameter,
      RpcServiceCallbackAdapter<ReqCallBack.Void> adapter) {
      RequestInfo info = buildRequestInfoMethodName$$deleteDoctor_58();
      HashMap<String, Object> _parameters = new HashMap<>();
      info.bodyParameter = bodyParameter;
      info.parameters = _parameters;
      // Like every method here, this returns once doRequest returns, and its outcome is reported
      // through the adapter.
      new RpcClientImpl<ReqCallBack.Void>().doRequest(info, adapter, object);
      }
}
