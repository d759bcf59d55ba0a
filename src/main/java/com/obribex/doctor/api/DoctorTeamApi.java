/*
 * Declares the doctor-team endpoints as an interface marked @Rpc, with no implementation in this
 * file. On each method, @RpcApi gives the endpoint path, the https flag and sometimes a methodType
 * code. @RpcParam gives the name a Java argument is sent under, and @RpcBody marks an object sent
 * as the request body. The last parameter of each method is the callback, and its type argument
 * fixes the result type that comes back.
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
import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface DoctorTeamApi {

    @RpcApi(isHttps = true,value = "/yb-api/doctor_team/query_doctor_by_phoneno")
    void getDoctorInfoByPhoneno(@RpcParam(name = "phoneNo") String phoneNo,RpcServiceDoctorCallbackAdapter<SearchDoctorByMobileVO> callback);

    //医生登录
    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/create", methodType = 512)
    void login(@RpcBody DoctorTeamDetailVO doctorTeamDetailVO, RpcServiceDoctorCallbackAdapter<java.lang.String> callback);

    /**
     * Uses the same path and methodType as login above but sends a CreateDoctorTeamCommand and
     * expects a DoctorTeamDetailVO rather than a String.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/create", methodType = 512)
    void createDoctorTeam(@RpcBody CreateDoctorTeamCommand createDoctorTeamCommand, RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> callback);

    /**
     * Takes the same command type as createDoctorTeam but goes to the modify path with methodType
     * 768.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/modify", methodType = 768)
    void modifyDoctorTeam(@RpcBody CreateDoctorTeamCommand createDoctorTeamCommand, RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> callback);

    /**
     * The Java argument teamId is sent under the name doctorTeamId, so the annotation, not the
     * parameter name, sets the request field.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/get_doctor_team_info")
    void getTeamInfo(@RpcParam(name = "doctorTeamId") String teamId, RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> callback);

    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/get_doctor_team_init_info")
    void getTeamInitInfo(RpcServiceDoctorCallbackAdapter<DoctorTeamDetailVO> callback);

    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/get_recommend_doctors")
    void getRecommendDoctors(RpcServiceDoctorCallbackAdapter<List<SearchDoctorByMobileVO>> callback);

    /**
     * sessionId is sent as transferSessionId; pageNo and pageSize are primitive ints, so they
     * cannot be null, and each result element is the nested DoctorTeamMemberVo.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/query_team_members")
    void queryTeamMembers(@RpcParam(name = "teamId") String teamId, @RpcParam(name = "transferSessionId") String sessionId, @RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceDoctorCallbackAdapter<ArrayList<DoctorTeamDetailVO.DoctorTeamMemberVo>> callback);

    @RpcApi(isHttps = true, value = "/yb-api/member/address_book/patients/list")
    void getTeamContactList(@RpcParam(name = "doctorTeamId") String teamId, @RpcParam(name = "pageNo") int pageNo, @RpcParam(name = "pageSize") int pageSize, RpcServiceDoctorCallbackAdapter<ArrayList<EBVipUser>> callback);

    /**
     * The paging arguments are boxed Integers and so may be null, and this method takes a plain
     * RpcServiceCallback rather than the adapter type used elsewhere.
     */
    @RpcApi(isHttps = true, value = "/yb-api/member/address_book/user/list", methodType = 256)
    void getImecanAddressBook(@RpcParam(name = "type") Integer type, @RpcParam(name = "pageNo") Integer pageNo,
                              @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallback<ImecanContactsBean> rpcServiceCallback);

    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/transfer_inquiry", methodType = 768)
    void transferInquiry(@RpcBody TransferInquiryModle transferInquiryModle, RpcServiceDoctorCallbackAdapter<String> callback);

    @RpcApi(isHttps = true, value = "/yb-api/doctor_team/invite_member", methodType = 768)
    void inviteMember(@RpcBody DoctorTeamInvitationVo doctorTeamInvitationVo, RpcServiceDoctorCallbackAdapter<DoctorTeamInvitationRes> callback);

    /**
     * All ids travel in a single doctorIds string with methodType 1024; the Void result type means
     * the callback gets no payload.
     */
    @RpcApi(isHttps = true,value="/yb-api/doctor_team/delete_member",methodType = 1024)
    void deleteMember(@RpcParam(name = "doctorIds") String doctorIds,RpcServiceDoctorCallbackAdapter<thunder.network.impl.Void> callback);

    /**
     * The modify request goes in the body with methodType 512, and the Void callback carries no
     * returned data.
     */
    @RpcApi(isHttps = true,value="/yb-api/doctor_team/show_member",methodType = 512)
    void doModifyShowMemberStatus(@RpcBody ShowMemberModifyReq showMemberModifyReq,RpcServiceDoctorCallbackAdapter<thunder.network.impl.Void> callback);

    @RpcApi(isHttps = true,value="/yb-api/doctor_team/asthma_service_info_doctor_team",methodType = 512)
    void doPutDoctorAsthmaServiceTeamInfo(@RpcBody DoctorAsthmaServiceInfoReq doctorAsthmaServiceInfoReq,RpcServiceDoctorCallbackAdapter<String> callback);
}
