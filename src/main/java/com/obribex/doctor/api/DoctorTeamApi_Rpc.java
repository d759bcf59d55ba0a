/*
 * Implements DoctorTeamApi by turning each call into a RequestInfo and passing it to a new
 * RpcClientImpl, together with the object given to the constructor. Each endpoint has a private
 * builder that sets the URL, a numeric methodType, https and three timeouts of 20000. The public
 * method then fills in the request. Methods that take a request object put it in bodyParameter and
 * leave the map empty. The others put their named values in the parameters map. Every method
 * returns void, so results and failures reach the caller only through the callback.
 */
package com.obribex.doctor.api;

import com.obribex.commons.entity.request.DoctorAsthmaServiceInfoReq;
import com.obribex.doctor.common.bean.request.ShowMemberModifyReq;
import com.obribex.doctor.imecanui.bean.ImecanContactsBean;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.EBVipUser;
import com.obribex.doctor.ui.entity.doctorteam.CreateDoctorTeamCommand;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamInvitationRes;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamInvitationVo;
import com.obribex.doctor.ui.entity.doctorteam.SearchDoctorByMobileVO;
import com.obribex.doctor.ui.entity.doctorteam.TransferInquiryModle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

/**
 * The only state is the reference held in object. Every call builds its own RequestInfo and
 * client, so concurrent calls share nothing else.
 */
public final class DoctorTeamApi_Rpc implements DoctorTeamApi {
  /**
   * Passed unchanged as the third argument of every doRequest call; nothing in this class reads or
   * replaces it.
   */
  private final Object object;

  public DoctorTeamApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Uses the same URL and methodType 512 as the builder for createDoctorTeam. The two methods
   * differ only in the body type they send and the result type of the callback.
   */
  private final RequestInfo buildRequestInfoMethodName$$login_14() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/create";
    _requestInfo.methodType = 512;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void login(DoctorTeamDetailVO doctorTeamDetailVO,
      RpcServiceDoctorCallbackAdapter<String> _callback) {
    // A fresh RequestInfo per call keeps this call's body and map from carrying over into any
    // other request.
    RequestInfo _requestInfo = buildRequestInfoMethodName$$login_14();
    // The map gets no entries, so the whole input travels as the DoctorTeamDetailVO set as
    // bodyParameter.
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.bodyParameter = doctorTeamDetailVO;
    _requestInfo.parameters = hashmap;
    // doRequest returns nothing that is used here; the outcome is delivered only through
    // _callback.
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  /**
   * This request has no body and no named values; its only inputs are the URL and the settings
   * below.
   */
  private final RequestInfo buildRequestInfoMethodName$$getTeamInitInfo_15() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/get_doctor_team_init_info";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getTeamInitInfo(
      RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getTeamInitInfo_15();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getTeamInfo_16() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/get_doctor_team_info";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getTeamInfo(String doctorTeamId,
      RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getTeamInfo_16();
    Map<String, Object> map = new HashMap<String, Object>();
    // The id goes in under the key doctorTeamId. A null id is still stored, because HashMap
    // accepts null values.
    map.put("doctorTeamId", doctorTeamId);
    _requestInfo.parameters = map;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPutDoctorAsthmaServiceTeamInfo_17() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/asthma_service_info_doctor_team";
    _requestInfo.methodType = 512;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void doPutDoctorAsthmaServiceTeamInfo(DoctorAsthmaServiceInfoReq doctorAsthmaServiceInfoReq,
      RpcServiceDoctorCallbackAdapter<String> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$doPutDoctorAsthmaServiceTeamInfo_17();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.bodyParameter = doctorAsthmaServiceInfoReq;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getDoctorInfoByPhoneno_18() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/query_doctor_by_phoneno";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getDoctorInfoByPhoneno(String phoneNo,
      RpcServiceDoctorCallbackAdapter<SearchDoctorByMobileVO> _callback) {
    // Looks up a doctor by phone number and expects a single SearchDoctorByMobileVO in return.
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getDoctorInfoByPhoneno_18();
    Map<String, Object> map = new HashMap<String, Object>();
    // The key phoneNo must match what the endpoint reads, because the map key is the only link
    // between the argument and the request.
    map.put("phoneNo", phoneNo);
    _requestInfo.parameters = map;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  /**
   * methodType 768 is also used by modifyDoctorTeam and transferInquiry, which likewise send a
   * request object as the body.
   */
  private final RequestInfo buildRequestInfoMethodName$$inviteMember_19() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/invite_member";
    _requestInfo.methodType = 768;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void inviteMember(DoctorTeamInvitationVo vo,
      RpcServiceDoctorCallbackAdapter<DoctorTeamInvitationRes> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$inviteMember_19();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    // The invitation VO is the whole payload; the callback expects a DoctorTeamInvitationRes back.
    _requestInfo.bodyParameter = vo;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$createDoctorTeam_20() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/create";
    _requestInfo.methodType = 512;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void createDoctorTeam(CreateDoctorTeamCommand createDoctorTeamCommand,
      RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> _callback) {
    // Sends a CreateDoctorTeamCommand and expects the resulting DoctorTeamDetailVO in the
    // callback.
    RequestInfo _requestInfo = buildRequestInfoMethodName$$createDoctorTeam_20();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.bodyParameter = createDoctorTeamCommand;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  /**
   * The modify path sends the same command type as createDoctorTeam but is built with methodType
   * 768 instead of 512.
   */
  private final RequestInfo buildRequestInfoMethodName$$modifyDoctorTeam_21() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/modify";
    _requestInfo.methodType = 768;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void modifyDoctorTeam(CreateDoctorTeamCommand createDoctorTeamCommand,
      RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$modifyDoctorTeam_21();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.bodyParameter = createDoctorTeamCommand;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  /**
   * This path sits under /yb-api/member/address_book rather than /yb-api/doctor_team, unlike most
   * of the paths in this class.
   */
  private final RequestInfo buildRequestInfoMethodName$$getTeamContactList_22() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/member/address_book/patients/list";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getTeamContactList(String doctorTeamId, int pageNo, int pageSize,
      RpcServiceDoctorCallbackAdapter<ArrayList<EBVipUser>> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getTeamContactList_22();
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("doctorTeamId", doctorTeamId);
    // pageNo and pageSize are int and are autoboxed when stored, so here they are never null.
    // getImecanAddressBook's Integer arguments can be null.
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    _requestInfo.parameters = map;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$queryTeamMembers_23() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/query_team_members";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void queryTeamMembers(String teamId, String transferSessionId, int pageNo,
      int pageSize,
      RpcServiceDoctorCallbackAdapter<ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$queryTeamMembers_23();
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("teamId", teamId);
    // transferSessionId is stored even when null, next to the team id and paging values, all as
    // named parameters.
    map.put("transferSessionId", transferSessionId);
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    _requestInfo.parameters = map;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$transferInquiry_24() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/transfer_inquiry";
    _requestInfo.methodType = 768;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void transferInquiry(TransferInquiryModle vo,
      RpcServiceDoctorCallbackAdapter<String> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$transferInquiry_24();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    // The TransferInquiryModle object is sent as the body; the callback receives a String result.
    _requestInfo.bodyParameter = vo;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getRecommendDoctors_25() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/get_recommend_doctors";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getRecommendDoctors(
      RpcServiceDoctorCallbackAdapter<List<SearchDoctorByMobileVO>> _callback) {
    // Takes no input; the callback expects a List of SearchDoctorByMobileVO rather than the
    // ArrayList used by other list calls.
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getRecommendDoctors_25();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doModifyShowMemberStatus_26() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/show_member";
    _requestInfo.methodType = 512;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void doModifyShowMemberStatus(ShowMemberModifyReq showMemberModifyReq,
      RpcServiceDoctorCallbackAdapter<thunder.network.impl.Void> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$doModifyShowMemberStatus_26();
    HashMap<String, Object> hashmap = new HashMap<String, Object>();
    _requestInfo.bodyParameter = showMemberModifyReq;
    _requestInfo.parameters = hashmap;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  /**
   * 1024 is the only use of this methodType among the builders in this class.
   */
  private final RequestInfo buildRequestInfoMethodName$$deleteMember_27() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/doctor_team/delete_member";
    _requestInfo.methodType = 1024;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void deleteMember(String ids,
      RpcServiceDoctorCallbackAdapter<thunder.network.impl.Void> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$deleteMember_27();
    Map<String, Object> map = new HashMap<String, Object>();
    // The argument named ids is sent under the key doctorIds as one String value, so whatever form
    // the ids take must already be in that string.
    map.put("doctorIds", ids);
    _requestInfo.parameters = map;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getImecanAddressBook_28() {
    RequestInfo _requestInfo = new RequestInfo();
    _requestInfo.requestUrl = "/yb-api/member/address_book/user/list";
    _requestInfo.methodType = 256;
    _requestInfo.https = true;
    _requestInfo.connectionTimeout = 20000l;
    _requestInfo.readTimeout = 20000l;
    _requestInfo.writeTimeout = 20000l;
    return _requestInfo;
  }

  @Override
  public final void getImecanAddressBook(Integer type, Integer pageNo, Integer pageSize,
      RpcServiceCallback<ImecanContactsBean> _callback) {
    RequestInfo _requestInfo = buildRequestInfoMethodName$$getImecanAddressBook_28();
    Map<String, Object> map = new HashMap<String, Object>();
    // type, pageNo and pageSize are Integer objects and are stored as given, including null.
    map.put("type", type);
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    _requestInfo.parameters = map;
    new RpcClientImpl().doRequest(_requestInfo, _callback, object);
  }
}
