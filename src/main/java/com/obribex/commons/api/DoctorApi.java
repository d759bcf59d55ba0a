/*
 * Declares the doctor-related remote calls as annotated methods. Each @RpcApi gives the path and
 * isHttps, each @RpcParam argument becomes a named parameter, each @RpcBody argument becomes the
 * request body, and the last argument receives the typed result. Every method with an @RpcBody
 * argument names methodType 512 or 768, and no other method names one.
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
import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public abstract interface DoctorApi
{
  @RpcApi(isHttps=true, value="/yb-api/message_center")
  public abstract void GetSessionInfoBySessionId(@RpcParam(name="sessionId") String sessionId, RpcServiceCallbackAdapter<SessionInfo> callback);
  
  @RpcApi(isHttps=true, methodType=512, value="/yb-api/doctor/approve_click_for_user")
  public abstract void doApprove(@RpcBody ApproveRequest request, RpcServiceCallbackAdapter<ReqCallBack.Void> callback);
  
  @RpcApi(isHttps=true, methodType=768, value="/yb-api/friendscircle/create")
  public abstract void doDoctorFriendscircleeCreate(@RpcBody FriendscircleeCreateModle model, RpcServiceCallbackAdapter<CreateOrderResponseBean> callback);
  
  /**
   * This method is overloaded: the one-argument form targets the recovery detail path and yields
   * DoctorRecoveryDetailBean, while the five-argument form below targets the general doctor detail
   * path and yields DoctorDetail.
   */
  @RpcApi(isHttps=true, value="/yb-api/doctor/recovery/detail")
  public abstract void doGetDoctorRecoveryDetail(@RpcParam(name="doctorId") String doctorId, RpcServiceCallbackAdapter<DoctorRecoveryDetailBean> callback);
  
  /**
   * Shares its path and DoctorDetail result with getDoctorDetailInfo2 but sends serviceClass in
   * place of free; serviceClass is a boxed Integer and can be null, unlike the int paging values.
   */
  @RpcApi(isHttps=true, value="/yb-api/doctor/detail")
  public abstract void doGetDoctorRecoveryDetail(@RpcParam(name="doctorId") String doctorId, @RpcParam(name="serviceClass") Integer serviceClass, @RpcParam(name="pageNo") int pageNo, @RpcParam(name="pageSize") int pageSize, RpcServiceCallbackAdapter<DoctorDetail> callback);
  
  /**
   * Uses the same path as getDoctorAsthmaServiceInfo; the two differ by methodType 512 and the
   * request body here, which the reader has neither of.
   */
  @RpcApi(isHttps=true, methodType=512, value="/yb-api/doctor/asthma_service_info_doctor")
  public abstract void doPutDoctorAsthmaServiceInfo(@RpcBody DoctorAsthmaServiceInfoReq request, RpcServiceCallbackAdapter<String> callback);
  
  /**
   * This is the only method in the interface that takes a plain RpcServiceCallback rather than
   * RpcServiceCallbackAdapter, so callers must pass that type; doctorId, doctorTeamId and
   * serviceClass are sent as three named parameters.
   */
  @RpcApi(isHttps=true, value="/yb-api/doctor/appoint_group_open_info_for_user")
  public abstract void getAppointGroupOpenInfoForUser(@RpcParam(name="doctorId") String doctorId, @RpcParam(name="doctorTeamId") String doctorTeamId, @RpcParam(name="serviceClass") Integer serviceClass, RpcServiceCallback<DoctorDetail.DoctorServiceGroupItemOpenInfoForUserVO> callback);
  
  @RpcApi(isHttps=true, value="/yb-api/doctor/asthma_service_info_doctor")
  public abstract void getDoctorAsthmaServiceInfo(RpcServiceCallbackAdapter<DoctorAsthmaServiceInfo> callback);
  
  @RpcApi(isHttps=true, value="/yb-api/doctor/improvised_info")
  public abstract void getDoctorBriefInfo(@RpcParam(name="doctorId") String doctorId, RpcServiceCallbackAdapter<DoctorBriefInfoBean> callback);
  
  /**
   * Uses the same pageNo and pageSize paging as the record queries in ConsultationApi_Rpc, under a
   * consultation records path.
   */
  @RpcApi(isHttps=true, value="/yb-api/consultation/records/list")
  public abstract void getDoctorConsultationRecords(@RpcParam(name="pageNo") int pageNo, @RpcParam(name="pageSize") int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);
  
  @RpcApi(isHttps=true, value="/yb-api/doctor/detail")
  public abstract void getDoctorDetailInfo2(@RpcParam(name="doctorId") String doctorId, @RpcParam(name="pageNo") int pageNo, @RpcParam(name="pageSize") int pageSize, @RpcParam(name="free") Boolean free, RpcServiceCallbackAdapter<DoctorDetail> callback);
  
  @RpcApi(isHttps=true, value="/yb-api/doctor/doctor_schedule_mass")
  public abstract void getDoctorScheduleMass(RpcServiceCallbackAdapter<String> callback);
  
  /**
   * serviceClasses is a single String, so several classes have to be packed into it by the caller;
   * the result is typed as ArrayList rather than List.
   */
  @RpcApi(isHttps=true, value="/yb-api/doctor_service/query_services")
  public abstract void getDoctorServiceByServiceClasses(@RpcParam(name="serviceClasses") String serviceClasses, RpcServiceCallbackAdapter<ArrayList<SimpleServiceVO>> callback);
  
  @RpcApi(isHttps=true, value="/yb-api/doctor_service/detail")
  public abstract void getDoctorServiceDetail(@RpcParam(name="serviceClass") int serviceClass, @RpcParam(name="doctorId") String doctorId, @RpcParam(name="doctorTeamId") String doctorTeamId, RpcServiceCallbackAdapter<FriendsCircleDetailModel> callback);
  
  @RpcApi(isHttps=true, methodType=512, value="/yb-api/doctor/doctor_service_info")
  public abstract void updateDoctorServiceInfo(@RpcBody EBDoctorService service, RpcServiceCallbackAdapter<String> callback);
}
