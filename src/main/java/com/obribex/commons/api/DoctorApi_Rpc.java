/*
 * Implements DoctorApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl along with the caller's callback. Each public method works in two steps. First, a
 * private builder sets a fixed path, a method code, HTTPS and three 20000 timeouts. Then the
 * method attaches either a parameter map of its arguments or a request object in bodyParameter.
 * The only state shared across calls is the constructor's object, which is passed unchanged as the
 * third argument of every doRequest. Each request gets its own RequestInfo and client instance, so
 * the calls need no particular order.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.SimpleServiceVO;
import com.obribex.commons.entity.request.ApproveRequest;
import com.obribex.commons.entity.request.DoctorAsthmaServiceInfoReq;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorAsthmaServiceInfo;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.DoctorRecoveryDetailBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.doctor.ui.entity.FriendscircleeCreateModle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DoctorApi_Rpc
  implements DoctorApi
{
  /**
   * Supplied once at construction and never read here except to forward it to
   * RpcClientImpl.doRequest; the class gives it no meaning of its own and does not check it for
   * null.
   */
  private final Object object;

  public DoctorApi_Rpc(Object object)
  {
    this.object = object;
  }

  /**
   * Returns a new RequestInfo on each call, so parameters set by one caller never leak into a
   * later request; the other builders repeat this pattern with their own path and method code.
   */
  private final RequestInfo buildRequestInfoForGetDoctorBriefInfo()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/improvised_info";
    // In this class, every builder that uses 256 serves a method that sends only a parameter map,
    // and each builder that uses 512 or 768 serves one that sets bodyParameter.
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends doctorId as the single parameter; the client is typed with DoctorBriefInfoBean to match
   * the callback, and since the method returns nothing the result arrives only through that
   * callback.
   */
  public final void getDoctorBriefInfo(String doctorId, RpcServiceCallbackAdapter<DoctorBriefInfoBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetDoctorBriefInfo();
    Map params = new HashMap<>();
    params.put("doctorId", doctorId);
    requestInfo.parameters = params;
    new RpcClientImpl<DoctorBriefInfoBean>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetDoctorDetailInfo2()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/detail";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * The int paging values are boxed before going into the map, while free is put in as given, so a
   * null Boolean is stored as a null entry rather than left out. The same path also serves the
   * five-argument doGetDoctorRecoveryDetail, which sends serviceClass in place of free.
   */
  public final void getDoctorDetailInfo2(String doctorId, int pageNo, int pageSize, Boolean free, RpcServiceCallbackAdapter<DoctorDetail> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetDoctorDetailInfo2();
    Map params = new HashMap<>();
    params.put("doctorId", doctorId);
    params.put("pageNo", Integer.valueOf(pageNo));
    params.put("pageSize", Integer.valueOf(pageSize));
    params.put("free", free);
    requestInfo.parameters = params;
    new RpcClientImpl<DoctorDetail>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForUpdateDoctorServiceInfo()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/doctor_service_info";
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends the service object as the request body and an empty map as parameters, so parameters is
   * set but carries nothing; the callback is typed String.
   */
  public final void updateDoctorServiceInfo(EBDoctorService doctorService, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForUpdateDoctorServiceInfo();
    HashMap params = new HashMap();
    requestInfo.bodyParameter = doctorService;
    requestInfo.parameters = params;
    new RpcClientImpl<String>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetDoctorConsultationRecords()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/consultation/records/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * pageNo and pageSize are boxed with Integer.valueOf and sent as they are; no bounds are checked
   * here, so for example a pageNo of 0 or a negative pageSize reaches the server unchanged.
   */
  public final void getDoctorConsultationRecords(int pageNo, int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetDoctorConsultationRecords();
    Map params = new HashMap<>();
    params.put("pageNo", Integer.valueOf(pageNo));
    params.put("pageSize", Integer.valueOf(pageSize));
    requestInfo.parameters = params;
    new RpcClientImpl<List<ClinicRecordBean>>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetDoctorAsthmaServiceInfo()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/asthma_service_info_doctor";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Takes no argument besides the callback, yet still assigns an empty map so that parameters is
   * never left unset.
   */
  public final void getDoctorAsthmaServiceInfo(RpcServiceCallbackAdapter<DoctorAsthmaServiceInfo> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetDoctorAsthmaServiceInfo();
    Map params = new HashMap<>();
    requestInfo.parameters = params;
    new RpcClientImpl<DoctorAsthmaServiceInfo>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForDoPutDoctorAsthmaServiceInfo()
  {
    RequestInfo requestInfo = new RequestInfo();
    // Same path as the builder for getDoctorAsthmaServiceInfo; the method code (512 here, 256
    // there) is the only field that tells updating this info apart from fetching it.
    requestInfo.requestUrl = "/yb-api/doctor/asthma_service_info_doctor";
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * The DoctorAsthmaServiceInfoReq travels as bodyParameter with an empty parameter map, the same
   * shape as updateDoctorServiceInfo.
   */
  public final void doPutDoctorAsthmaServiceInfo(DoctorAsthmaServiceInfoReq serviceInfoReq, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForDoPutDoctorAsthmaServiceInfo();
    HashMap params = new HashMap();
    requestInfo.bodyParameter = serviceInfoReq;
    requestInfo.parameters = params;
    new RpcClientImpl<String>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForDoGetDoctorRecoveryDetail()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/recovery/detail";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Two overloads share this name but target different paths and results: with only doctorId the
   * request goes to /yb-api/doctor/recovery/detail and yields DoctorRecoveryDetailBean, while the
   * five-argument form goes to /yb-api/doctor/detail and yields DoctorDetail.
   */
  public final void doGetDoctorRecoveryDetail(String doctorId, RpcServiceCallbackAdapter<DoctorRecoveryDetailBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForDoGetDoctorRecoveryDetail();
    Map params = new HashMap<>();
    params.put("doctorId", doctorId);
    requestInfo.parameters = params;
    new RpcClientImpl<DoctorRecoveryDetailBean>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForDoGetDoctorRecoveryDetailWithServiceClass()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/detail";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * serviceClass is a boxed Integer put into the map unchanged, so null stays a null entry, while
   * the paging ints are boxed; unlike getDoctorDetailInfo2 on the same path, no free key is sent.
   */
  public final void doGetDoctorRecoveryDetail(String doctorId, Integer serviceClass, int pageNo, int pageSize, RpcServiceCallbackAdapter<DoctorDetail> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForDoGetDoctorRecoveryDetailWithServiceClass();
    Map params = new HashMap<>();
    params.put("doctorId", doctorId);
    params.put("serviceClass", serviceClass);
    params.put("pageNo", Integer.valueOf(pageNo));
    params.put("pageSize", Integer.valueOf(pageSize));
    requestInfo.parameters = params;
    new RpcClientImpl<DoctorDetail>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetDoctorScheduleMass()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/doctor_schedule_mass";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends an empty parameter map and expects a String result through the callback.
   */
  public final void getDoctorScheduleMass(RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetDoctorScheduleMass();
    Map params = new HashMap<>();
    requestInfo.parameters = params;
    new RpcClientImpl<String>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetDoctorServiceByServiceClasses()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor_service/query_services";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * serviceClasses goes out as one String under a single key; any list of classes must already be
   * joined by the caller, since no splitting or formatting happens here.
   */
  public final void getDoctorServiceByServiceClasses(String serviceClasses, RpcServiceCallbackAdapter<ArrayList<SimpleServiceVO>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetDoctorServiceByServiceClasses();
    Map params = new HashMap<>();
    params.put("serviceClasses", serviceClasses);
    requestInfo.parameters = params;
    new RpcClientImpl<ArrayList<SimpleServiceVO>>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetDoctorServiceDetail()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor_service/detail";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends three keys: serviceClass is a primitive and so is always present, while doctorId and
   * doctorTeamId may be null entries; the result is typed FriendsCircleDetailModel.
   */
  public final void getDoctorServiceDetail(int serviceClass, String doctorId, String doctorTeamId, RpcServiceCallbackAdapter<FriendsCircleDetailModel> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetDoctorServiceDetail();
    Map params = new HashMap<>();
    params.put("serviceClass", Integer.valueOf(serviceClass));
    params.put("doctorId", doctorId);
    params.put("doctorTeamId", doctorTeamId);
    requestInfo.parameters = params;
    new RpcClientImpl<FriendsCircleDetailModel>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetSessionInfoBySessionId()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/message_center";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Looks up a session by sessionId at the message_center path; the method name starts with an
   * upper-case letter and callers must use it as written.
   */
  public final void GetSessionInfoBySessionId(String sessionId, RpcServiceCallbackAdapter<SessionInfo> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetSessionInfoBySessionId();
    Map params = new HashMap<>();
    params.put("sessionId", sessionId);
    requestInfo.parameters = params;
    new RpcClientImpl<SessionInfo>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForDoDoctorFriendscircleeCreate()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/friendscircle/create";
    // 768 appears only here in this class; like the 512 builders, it serves a method that sends a
    // body object.
    requestInfo.methodType = 768;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * The create model travels as bodyParameter with an empty parameter map, and the reply is typed
   * CreateOrderResponseBean.
   */
  public final void doDoctorFriendscircleeCreate(FriendscircleeCreateModle createModle, RpcServiceCallbackAdapter<CreateOrderResponseBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForDoDoctorFriendscircleeCreate();
    HashMap params = new HashMap();
    requestInfo.bodyParameter = createModle;
    requestInfo.parameters = params;
    new RpcClientImpl<CreateOrderResponseBean>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForGetAppointGroupOpenInfoForUser()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/appoint_group_open_info_for_user";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Unlike the other methods, this one accepts a plain RpcServiceCallback instead of
   * RpcServiceCallbackAdapter, and its result type is the nested
   * DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO; serviceClass is a boxed Integer, so null
   * is stored as a null entry.
   */
  public final void getAppointGroupOpenInfoForUser(String doctorId, String doctorTeamId, Integer serviceClass, RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForGetAppointGroupOpenInfoForUser();
    Map params = new HashMap<>();
    params.put("doctorId", doctorId);
    params.put("doctorTeamId", doctorTeamId);
    params.put("serviceClass", serviceClass);
    requestInfo.parameters = params;
    new RpcClientImpl<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO>().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoForDoApprove()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/approve_click_for_user";
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends the ApproveRequest as bodyParameter with an empty parameter map, using 512 like the two
   * other body-sending updates.
   */
  public final void doApprove(ApproveRequest approveRequest, RpcServiceCallbackAdapter<ReqCallBack.Void> callback)
  {
    RequestInfo requestInfo = buildRequestInfoForDoApprove();
    HashMap params = new HashMap();
    requestInfo.bodyParameter = approveRequest;
    requestInfo.parameters = params;
    new RpcClientImpl<ReqCallBack.Void>().doRequest(requestInfo, callback, this.object);
  }
}
