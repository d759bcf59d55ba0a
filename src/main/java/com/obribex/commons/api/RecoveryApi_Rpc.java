/*
 * Sends each recovery, order and share call as a request to the thunder RPC client. Each public
 * method takes its settings from its own private builder: URL path, method code, the https flag
 * and 20000 for the connection, read and write timeouts. The method then attaches its arguments,
 * either as named entries in a parameters map or as a single body object. Finally it passes the
 * request, the caller's adapter and the shared object field to a new RpcClientImpl. Apart from
 * that field, no state outlives a call, so calls have no required order.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DoctorStatusResponseBean2;
import com.obribex.commons.entity.UserShareModel;
import com.obribex.commons.entity.request.CustomAsthmaCommandRequestBean;
import com.obribex.commons.entity.request.RecoveryTargetRequestBean;
import com.obribex.commons.entity.request.RehabilitationOrderRequest;
import com.obribex.commons.entity.request.ShareCommand;
import com.obribex.commons.entity.response.AsthmaPurchaseInfo;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateOrderResponseBean;
import com.obribex.commons.entity.response.DoctorStatusResponseBean;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.commons.entity.response.ReMassServiceInfoBean;
import com.obribex.commons.entity.response.RecoveryDetailResponseBean;
import com.obribex.commons.entity.response.RecoveryRecordBean;
import com.obribex.commons.entity.response.RecoveryTargetResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RecoveryApi_Rpc implements RecoveryApi{
  /**
   * Set once by the constructor and passed unchanged to every doRequest call in this class; what
   * the client does with it is decided by RpcClientImpl, not here.
   */
  private final Object object;
  
  public RecoveryApi_Rpc(Object object){
    this.object=object;
  }
  
  /**
   * Each builder returns a new RequestInfo on every call, so the parameters or body set by one
   * request never carry over into another.
   */
  private final  RequestInfo buildRequestInfoMethodName$$doRecoveryListRequest_153(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/list";
    requestInfo.methodType=256;
    requestInfo.https=true;
    // The three 20000 timeouts are written out in every builder; changing them for one endpoint
    // means editing only that builder, and changing them everywhere means editing each one.
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Sends doctorId and type under the keys "doctorId" and "type" to the recovery list path, typed
   * for a list of HealthPolicyResponseBean.
   */
  @Override
  public final void doRecoveryListRequest(String doctorId, Integer type,
      RpcServiceCallbackAdapter<List<HealthPolicyResponseBean>> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doRecoveryListRequest_153();
    // The map keys are the names sent to the server, so renaming a Java parameter is harmless but
    // changing a key string changes the request; HashMap accepts null values, so a null argument
    // becomes a null entry rather than a missing one.
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("doctorId",doctorId);
    _parameters.put("type",type);
    requestInfo.parameters=_parameters;
    // The method returns nothing; the response or failure reaches the caller only through the
    // adapter, whose type argument matches the RpcClientImpl type here.
    new RpcClientImpl<List<HealthPolicyResponseBean>>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doRecoveryDetailRequest_154(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/detail";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Fetches one plan's detail by planId, sent under the key "planId".
   */
  @Override
  public final void doRecoveryDetailRequest(String planId, RpcServiceCallbackAdapter<RecoveryDetailResponseBean> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doRecoveryDetailRequest_154();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("planId",planId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<RecoveryDetailResponseBean>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doGetRecoveryTargetRequest_155(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/target";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  @Override
  public final void doGetRecoveryTargetRequest(String recoveryPlanStreamFormId,
      RpcServiceCallbackAdapter<RecoveryTargetResponseBean> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetRecoveryTargetRequest_155();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("recoveryPlanStreamFormId",recoveryPlanStreamFormId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<RecoveryTargetResponseBean>().doRequest(requestInfo,adapter,object);
  }

  /**
   * Uses the same path as the target getter but method code 512 instead of 256, so the two target
   * calls differ only in that code and in how data is sent.
   */
  private final  RequestInfo buildRequestInfoMethodName$$doPutRecoveryTargetRequest_156(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/target";
    requestInfo.methodType=512;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  @Override
  public final void doPutRecoveryTargetRequest(RecoveryTargetRequestBean param,
      RpcServiceCallbackAdapter<String> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doPutRecoveryTargetRequest_156();
    // The map stays empty because all the data travels in the body, but it is still assigned so
    // parameters is set the same way as in the other methods.
    Map<String,Object> _parameters=new HashMap<>();
    // The caller's bean is set as the body as is; nothing here checks or copies it.
    requestInfo.bodyParameter=param;
    requestInfo.parameters=_parameters;
    new RpcClientImpl<String>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doGetContactDoctorStatus_157(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/contact_doctor/status";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Sends three query values to the contact_doctor/status path and expects a
   * DoctorStatusResponseBean.
   */
  @Override
  public final void doGetContactDoctorStatus(String recoveryPlanStreamFormId, String extraMedicineId,
      String userActionId, RpcServiceCallbackAdapter<DoctorStatusResponseBean> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetContactDoctorStatus_157();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("recoveryPlanStreamFormId",recoveryPlanStreamFormId);
    _parameters.put("extraMedicineId",extraMedicineId);
    _parameters.put("userActionId",userActionId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<DoctorStatusResponseBean>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doGetContactDoctorStatus2_158(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/contact_doctor/status";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Uses the same path and method code as doGetContactDoctorStatus but sends doctorId, emergencyId
   * and pefId instead of userActionId, and expects the different response type
   * DoctorStatusResponseBean2.
   */
  @Override
  public final void doGetContactDoctorStatus2(String recoveryPlanStreamFormId, String extraMedicineId,
      String doctorId, String emergencyId, String pefId,
      RpcServiceCallbackAdapter<DoctorStatusResponseBean2> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetContactDoctorStatus2_158();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("recoveryPlanStreamFormId",recoveryPlanStreamFormId);
    _parameters.put("extraMedicineId",extraMedicineId);
    _parameters.put("doctorId",doctorId);
    _parameters.put("emergencyId",emergencyId);
    _parameters.put("pefId",pefId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<DoctorStatusResponseBean2>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$userShare_159(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/user/share";
    requestInfo.methodType=768;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Posts only channel and URL as named parameters to /yb-api/user/share with code 768.
   */
  @Override
  public final void userShare(String shareChannel, String shareUrl,
      RpcServiceCallbackAdapter<UserShareModel> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$userShare_159();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("shareChannel",shareChannel);
    _parameters.put("shareUrl",shareUrl);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<UserShareModel>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$share_160(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/user/share";
    requestInfo.methodType=768;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Same path and code as userShare, adding shareType and shareTypeId; the int shareType is boxed
   * to Integer when put into the map.
   */
  @Override
  public final void share(String shareChannel, String shareUrl, int shareType, String shareTypeId,
      RpcServiceCallbackAdapter<UserShareModel> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$share_160();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("shareChannel",shareChannel);
    _parameters.put("shareUrl",shareUrl);
    _parameters.put("shareType",shareType);
    _parameters.put("shareTypeId",shareTypeId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<UserShareModel>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_161(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/record/list";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  @Override
  public final void doGetRecoveryRecordsRequest(Integer pageNo, Integer pageSize,
      RpcServiceCallbackAdapter<List<RecoveryRecordBean>> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_161();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("pageNo",pageNo);
    _parameters.put("pageSize",pageSize);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<List<RecoveryRecordBean>>().doRequest(requestInfo,adapter,object);
  }

  /**
   * Builds the same settings as the two-argument record-list builder; each overload keeps its own
   * builder.
   */
  private final  RequestInfo buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_162(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/record/list";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Overload of the paged record list that also sends the Boolean "doing"; a null doing is still
   * put into the map as a null entry.
   */
  @Override
  public final void doGetRecoveryRecordsRequest(Integer pageNo, Integer pageSize, Boolean doing,
      RpcServiceCallbackAdapter<List<RecoveryRecordBean>> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetRecoveryRecordsRequest_162();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("pageNo",pageNo);
    _parameters.put("pageSize",pageSize);
    _parameters.put("doing",doing);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<List<RecoveryRecordBean>>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doGetAsthmaPurchaseInfo_163(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/asthma_purchase_info";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Sends doctorId and doctorTeamId, the same pair that doGetRehabilitationServiceInfo sends to a
   * different path.
   */
  @Override
  public final void doGetAsthmaPurchaseInfo(String doctorId, String doctorTeamId,
      RpcServiceCallbackAdapter<AsthmaPurchaseInfo> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetAsthmaPurchaseInfo_163();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("doctorId",doctorId);
    _parameters.put("doctorTeamId",doctorTeamId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<AsthmaPurchaseInfo>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doPostRecoveryOrder_164(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/asthma_order";
    requestInfo.methodType=768;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Sends the order bean as the body to the asthma_order path with code 768 and expects the
   * CreateOrderResponseBean that doPostRehabilitationOrder also returns.
   */
  @Override
  public final void doPostRecoveryOrder(CustomAsthmaCommandRequestBean param,
      RpcServiceCallbackAdapter<CreateOrderResponseBean> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doPostRecoveryOrder_164();
    Map<String,Object> _parameters=new HashMap<>();
    requestInfo.bodyParameter=param;
    requestInfo.parameters=_parameters;
    new RpcClientImpl<CreateOrderResponseBean>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doGetAppraisalDoctorList_165(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/appraisal/doctor/list";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  @Override
  public final void doGetAppraisalDoctorList(Integer pageNo, Integer pageSize,
      RpcServiceCallbackAdapter<List<ClinicRecordBean>> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetAppraisalDoctorList_165();
    Map<String,Object> _parameters=new HashMap<>();
    // Unlike doGetRecoveryRecordsRequest, this endpoint's keys are "pageNum" and "numPerPage", so
    // pageNo=1, pageSize=20 is sent as pageNum=1, numPerPage=20.
    _parameters.put("pageNum",pageNo);
    _parameters.put("numPerPage",pageSize);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<List<ClinicRecordBean>>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doGetRehabilitationServiceInfo_166(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/rehabilitation_service_info";
    requestInfo.methodType=256;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Takes the same doctorId and doctorTeamId keys as doGetAsthmaPurchaseInfo but targets
   * rehabilitation_service_info and expects a ReMassServiceInfoBean.
   */
  @Override
  public final void doGetRehabilitationServiceInfo(String doctorId, String doctorTeamId,
      RpcServiceCallbackAdapter<ReMassServiceInfoBean> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doGetRehabilitationServiceInfo_166();
    Map<String,Object> _parameters=new HashMap<>();
    _parameters.put("doctorId",doctorId);
    _parameters.put("doctorTeamId",doctorTeamId);
    requestInfo.parameters=_parameters;
    new RpcClientImpl<ReMassServiceInfoBean>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doPostRehabilitationOrder_167(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/recovery/rehabilitation_order";
    requestInfo.methodType=768;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Posts the rehabilitation order bean as the body; the reply type is shared with
   * doPostRecoveryOrder.
   */
  @Override
  public final void doPostRehabilitationOrder(RehabilitationOrderRequest param,
      RpcServiceCallbackAdapter<CreateOrderResponseBean> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doPostRehabilitationOrder_167();
    Map<String,Object> _parameters=new HashMap<>();
    requestInfo.bodyParameter=param;
    requestInfo.parameters=_parameters;
    new RpcClientImpl<CreateOrderResponseBean>().doRequest(requestInfo,adapter,object);
  }

  private final  RequestInfo buildRequestInfoMethodName$$doShare_168(){
    RequestInfo requestInfo=new RequestInfo();
    requestInfo.requestUrl="/yb-api/user/share";
    requestInfo.methodType=768;
    requestInfo.https=true;
    requestInfo.connectionTimeout=20000;
    requestInfo.readTimeout=20000;
    requestInfo.writeTimeout=20000;
    return requestInfo;
  }
  
  /**
   * Third way to reach /yb-api/user/share: here the ShareCommand is the body and the parameters
   * map stays empty, where userShare and share send named parameters.
   */
  @Override
  public final void doShare(ShareCommand param,
      RpcServiceCallbackAdapter<UserShareModel> adapter) {
    RequestInfo requestInfo=buildRequestInfoMethodName$$doShare_168();
    Map<String,Object> _parameters=new HashMap<>();
    requestInfo.bodyParameter=param;
    requestInfo.parameters=_parameters;
    new RpcClientImpl<UserShareModel>().doRequest(requestInfo,adapter,object);
  }


}
