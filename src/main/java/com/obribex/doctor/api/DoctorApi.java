/*
 * Declares the doctor-side remote calls. Each method pairs a path, an HTTPS flag and an optional
 * methodType with arguments sent either as named parameters or as a single body, and delivers the
 * typed result to a callback. Calls without a methodType take the annotation's default. Most calls
 * use the doctor callback adapter, but the invitation list, invite and delete calls use the
 * commons adapter instead.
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

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface DoctorApi {
    @RpcApi(value = "/doctor/base_info", isHttps = true)
    void doctorBaseInfo(@RpcParam(name = "qrCodeUrL") String qrCodeUrL,RpcServiceDoctorCallbackAdapter<String> callbackAdapter);
    /**
     * pageNo and pageSize are passed as strings here, unlike the record list call, which takes
     * them as ints.
     */
    @RpcApi(value = "/doctor/detail", isHttps = true)
    void getDoctorDetail(@RpcParam(name = "doctorId") String doctorId,@RpcParam(name = "pageNo") String pageNo,@RpcParam(name = "pageSize") String pageSize,RpcServiceDoctorCallbackAdapter<DoctorDetail> callbackAdapter);
    /**
     * Overloaded with the later putDoctorBaseInfo: Java picks between the two by argument type, so
     * a DoctorBaseInfo goes to /doctor/baseinfo and a ModifyDoctorInfoCommand goes to
     * /yb-api/doctor/baseinfo.
     */
    @RpcApi(isHttps= true,value = "/doctor/baseinfo", methodType = 512)
    void putDoctorBaseInfo(@RpcBody DoctorBaseInfo doctorBaseInfo,RpcServiceDoctorCallbackAdapter<String> callbackAdapter);
    /**
     * This call and the next share one path; the next call differs by methodType 512 and by
     * sending a command body instead of a team id parameter.
     */
    @RpcApi(isHttps= true,value = "/yb-api/doctor/doctor_rehabilitation_service_info")
    void doGetDoctorRehabilitationServiceInfo(@RpcParam(name = "doctorTeamId") String docotorTeamId, RpcServiceDoctorCallbackAdapter<RehabilitationServiceBean> callbackAdapter);
    @RpcApi(isHttps= true,value = "/yb-api/doctor/doctor_rehabilitation_service_info",methodType = 512)
    void doPutDoctorRehabilitationServiceInfo(@RpcBody RehabilitationServiceInfoCommand rehabilitationServiceInfoCommand, RpcServiceDoctorCallbackAdapter<String> callbackAdapter);
    @RpcApi(value = "/doctor/doctor_schedule_mass",isHttps= true)
    void getDoctorScheduleMass(RpcServiceDoctorCallbackAdapter<String> callbackAdapter);
    /**
     * serviceClass is an Integer, so a caller can pass null here, unlike the primitive parameters
     * further down.
     */
    @RpcApi(value = "/yb-api/doctor/doctor_schedule_list_detail_doctor",isHttps= true)
    void getDoctorScheduleDetail(@RpcParam(name = "serviceClass") Integer type,RpcServiceDoctorCallbackAdapter<List<DoctorScheduleDetailBean>> callbackAdapter);
    @RpcApi(value = "/doctor/digestinfo", isHttps = true)
    void getDoctorDigestInfo(RpcServiceDoctorCallbackAdapter<DoctorDigestInfoBean> callbackAdapter);
    @RpcApi(value = "/yb-api/doctor/doctor_schedule_doctor", isHttps = true)
    void getDoctorSchedule(RpcServiceDoctorCallbackAdapter<List<DoctorScheduleBean>> responseClass);
    @RpcApi(value = "/doctor/notice", isHttps = true)
    void getDoctorNotice(RpcServiceDoctorCallbackAdapter<String> responseClass);
    @RpcApi(value = "/doctor/notice", isHttps = true,methodType = 768)
    void updateDoctorNotice(@RpcParam(name = "notice") String notice,RpcServiceDoctorCallbackAdapter<String> callbackAdapter);
    /**
     * type is a nullable Integer, while pageNo and pageSize are primitive ints and so always carry
     * a value; results arrive as a list of clinic records.
     */
    @RpcApi(value = "/yb-api/doctor/records/list", isHttps = true)
    void getDoctorRecordsList(@RpcParam(name = "type") Integer type,@RpcParam(name = "pageNo") int pageNo,@RpcParam(name = "pageSize") int pageSize,RpcServiceDoctorCallbackAdapter<List<ClinicRecordBean>> requestResultCallBack);
    /**
     * Sets methodType 256 explicitly, unlike the calls above that omit it.
     */
    @RpcApi(value = "/yb-api/doctor/baseinfo" , isHttps = true, methodType = 256)
    void getDoctorBaseInfo(RpcServiceDoctorCallbackAdapter<EBDoctor> callbackAdapter);
    /**
     * The callback is typed with Void, so no result object is expected.
     */
    @RpcApi(value = "/yb-api/doctor/baseinfo", isHttps = true,methodType = 512)
    void putDoctorBaseInfo(@RpcBody ModifyDoctorInfoCommand doctor,RpcServiceDoctorCallbackAdapter<Void> callbackAdapter);
    /**
     * sessionId and doctorOrHospitalName are sent as named parameters, and the result comes
     * through the commons adapter as a list of invitations.
     */
    @RpcApi(value = "/yb-api/doctor/invitation/list", isHttps = true)
    void getDoctorInvitationList(@RpcParam(name ="sessionId") String sessionId,@RpcParam(name = "doctorOrHospitalName") String doctorOrHospitalName, RpcServiceCallbackAdapter<List<FriendCircleInvitation>> requestResultCallBack);
    
    
    /**
     * Uses the same path and methodType as scheduleInfo below, but sends four separate named
     * parameters; num, price and provideService are primitives, so they can never be null.
     */
    @RpcApi(value = "/yb-api/free_clinic/doctor_schedule_info", isHttps = true, methodType = 512)
    void scheduleInfos(@RpcParam(name = "freeClinicTime")  String freeClinicTime, @RpcParam(name = "num") int num, @RpcParam(name = "price") double price, @RpcParam(name = "provideService") boolean provideService, RpcServiceDoctorCallbackAdapter<String> requestResultCallBackAdapter);
    /**
     * Sends a single ModifyClinicRequest body to the same path instead of separate parameters.
     */
    @RpcApi(value = "/yb-api/free_clinic/doctor_schedule_info", isHttps = true, methodType = 512)
    void scheduleInfo(@RpcBody ModifyClinicRequest request, RpcServiceDoctorCallbackAdapter<String> requestResultCallBackAdapter);


    /**
     * The body is the whole list of service info beans, not one bean per call.
     */
    @RpcApi(value = "/yb-api/doctor/doctor_service_info", isHttps = true, methodType = 512)
    void doPutDoctorServiceInfo(@RpcBody List<DoctorServiceInfoBean> doctorServiceInfoBeanList, RpcServiceDoctorCallbackAdapter<String> callbackAdapte);

    /**
     * Invite and delete both use methodType 768 on different paths, and both callbacks are typed
     * with ReqCallBack.Void.
     */
    @RpcApi(value = "/yb-api/friendscircle/invitation", isHttps = true, methodType = 768)
    void inviteDoctor(@RpcBody InvitationRequest request, RpcServiceCallbackAdapter<ReqCallBack.Void> requestResultCallBack);


    /**
     * Delete uses its own /delete path and carries the request in the body.
     */
    @RpcApi(value = "/yb-api/friendscircle/invitation/delete", isHttps = true, methodType = 768)
    void deleteDoctor(@RpcBody DeleteRequest request, RpcServiceCallbackAdapter<ReqCallBack.Void> requestResultCallBack);
}
