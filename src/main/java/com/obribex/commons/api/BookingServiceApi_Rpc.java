/*
 * Implements BookingServiceApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl. Every public method first calls its private builder, which returns a fresh
 * RequestInfo holding the path, methodType, HTTPS flag and three timeouts. The method then adds
 * its arguments, either as a parameters map keyed by the interface's @RpcParam names or as
 * bodyParameter. It then calls doRequest with the caller's callback and the object passed to the
 * constructor. The only field is that constructor object, and both RequestInfo and RpcClientImpl
 * are created anew on each call, so calls share no request state here. The paths and methodType
 * values repeat the interface annotations and must be kept in step with them.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class BookingServiceApi_Rpc implements BookingServiceApi {
    /**
     * Supplied once at construction and passed unchanged as the third argument of every doRequest
     * call; this class never reads it or checks it for null.
     */
    private final Object object;

    public BookingServiceApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * The RpcClientImpl below is given its own type argument, separate from the callback's, so
     * both must name SchedulerInfo or the result will not match what the callback expects.
     */
    @Override public final void copySchedulerInfos(java.lang.String selectedDate,
            RpcServiceCallbackAdapter<SchedulerInfo> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$copySchedulerInfos_113();
        HashMap<java.lang.String, Object> parameters = new HashMap<>();
        // The key must equal the @RpcParam name in the interface; a null selectedDate is still put
        // in the map, since HashMap accepts null values.
        parameters.put("selectedDate", selectedDate);
        requestInfo.parameters = parameters;
        // A new client is made for each call, and the outcome is delivered only through the
        // callback, as this method returns void.
        new RpcClientImpl<SchedulerInfo>().doRequest(requestInfo,callback,object);
    }
    /**
     * Builds a new RequestInfo on each call, so parameters set by one request never carry over
     * into another.
     */
    private final RequestInfo buildRequestInfoMethodName$$copySchedulerInfos_113(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/copy_scheduler_infos";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        // Every builder in this class uses the same 20000 value for connection, read and write
        // timeouts, so changing one request's limits means editing only its own builder.
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Sends queryType and selectedDate as two named parameters; queryType is a boxed Integer, so a
     * null goes into the map unchanged.
     */
    @Override public final void getSchedulerInfosForDoctor(java.lang.Integer queryType,
            java.lang.String selectedDate, RpcServiceCallbackAdapter<SchedulerInfo> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getSchedulerInfosForDoctor_112();
        HashMap<java.lang.String, Object> parameters = new HashMap<>();
        parameters.put("queryType", queryType);
        parameters.put("selectedDate", selectedDate);
        requestInfo.parameters = parameters;
        new RpcClientImpl<SchedulerInfo>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getSchedulerInfosForDoctor_112(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_infos_for_doctor";
        // Matches the methodType stated on the interface annotation for this path.
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Body-based call: datas goes into bodyParameter and no named parameters are sent.
     */
    @Override public final void createDaySchedule(com.obribex.commons.entity.request.schedule.CreateScheduleRequest datas,
            RpcServiceCallbackAdapter<com.obribex.commons.protocol.ReqCallBack.Void> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$createDaySchedule_111();
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = datas;
        // An empty map is still assigned rather than leaving parameters unset, as in every
        // body-based method of this class.
        requestInfo.parameters = parameters;
        // The client is typed with ReqCallBack.Void to match the callback's type argument.
        new RpcClientImpl<com.obribex.commons.protocol.ReqCallBack.Void>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$createDaySchedule_111(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/create_day_scheduler";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Sends the ModifyGroupAddressReq as the body with methodType 512 to detail_group_address and
     * reads the reply as ScheduleGroup.
     */
    @Override public final void modifyGroupAddress(com.obribex.commons.entity.request.address.ModifyGroupAddressReq datas,
            RpcServiceCallbackAdapter<ScheduleGroup> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifyGroupAddress_110();
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = datas;
        requestInfo.parameters = parameters;
        new RpcClientImpl<ScheduleGroup>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$modifyGroupAddress_110(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/detail_group_address";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Follows the same body pattern as modifyGroupAddress, but the reply is typed as a plain
     * String rather than an entity class.
     */
    @Override public final void modifyAppointmentServicePrice(com.obribex.commons.entity.request.ModifyOnlineAppointmentPriceReq datas,
            RpcServiceCallbackAdapter<java.lang.String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifyAppointmentServicePrice_109();
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = datas;
        requestInfo.parameters = parameters;
        new RpcClientImpl<java.lang.String>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$modifyAppointmentServicePrice_109(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/modify_price";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Uses the same scheduler_detail path as addScheduleAppointment and both deletes; only the
     * methodType 512 set in its builder marks it as the modify call.
     */
    @Override public final void modifySchedulerDetail(com.obribex.commons.entity.request.schedule.ModifyScheduleServiceReq datas,
            RpcServiceCallbackAdapter<ScheduleGroup> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifySchedulerDetail_108();
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = datas;
        requestInfo.parameters = parameters;
        new RpcClientImpl<ScheduleGroup>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$modifySchedulerDetail_108(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Builds exactly the same request as deleteScheduleAppointment, with the same path, methodType
     * 1024 and detail id parameter; only the client and callback type, SchedulerInfo, differ.
     */
    @Override public final void deleteDoctorScheduleAppointment(
            java.lang.String onlineAppointmentSchedulerDetailId,
            RpcServiceCallbackAdapter<SchedulerInfo> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$deleteDoctorScheduleAppointment_107();
        HashMap<java.lang.String, Object> parameters = new HashMap<>();
        parameters.put("onlineAppointmentSchedulerDetailId", onlineAppointmentSchedulerDetailId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<SchedulerInfo>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$deleteDoctorScheduleAppointment_107(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        requestInfo.methodType = 1024;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Sends doctorTeamId and selectedDate as named parameters and reads the reply as
     * DoctorSchedule.
     */
    @Override public final void getDoctorLoadSchedulerInfo(java.lang.String doctorTeamId,
            java.lang.String selectedDate, RpcServiceCallbackAdapter<DoctorSchedule> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorLoadSchedulerInfo_103();
        HashMap<java.lang.String, Object> parameters = new HashMap<>();
        parameters.put("doctorTeamId", doctorTeamId);
        parameters.put("selectedDate", selectedDate);
        requestInfo.parameters = parameters;
        new RpcClientImpl<DoctorSchedule>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getDoctorLoadSchedulerInfo_103(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/doctor_load_scheduler_infos";
        // The interface annotation for this call names no methodType, so 256 is fixed here.
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Counterpart of deleteDoctorScheduleAppointment that reads the same reply into a
     * ScheduleGroup instead.
     */
    @Override public final void deleteScheduleAppointment(
            java.lang.String onlineAppointmentSchedulerDetailId,
            RpcServiceCallbackAdapter<ScheduleGroup> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$deleteScheduleAppointment_106();
        HashMap<java.lang.String, Object> parameters = new HashMap<>();
        // The key must match the interface's @RpcParam name exactly, or the detail id will not
        // reach the server under the expected name.
        parameters.put("onlineAppointmentSchedulerDetailId", onlineAppointmentSchedulerDetailId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<ScheduleGroup>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$deleteScheduleAppointment_106(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        requestInfo.methodType = 1024;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Sends the ServiceCommand as the body to scheduler_detail; the methodType 768 in its builder
     * is what separates it from the modify and delete calls on that path.
     */
    @Override public final void addScheduleAppointment(
            com.obribex.commons.entity.request.schedule.ServiceCommand datas,
            RpcServiceCallbackAdapter<ScheduleGroup> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$addScheduleAppointment_105();
        HashMap<String, Object> parameters = new HashMap<>();
        requestInfo.bodyParameter = datas;
        requestInfo.parameters = parameters;
        new RpcClientImpl<ScheduleGroup>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$addScheduleAppointment_105(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_detail";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

    /**
     * Passes onlineAppointmentSchedulerId as the only named parameter; this is a scheduler id, not
     * the detail id the deletes take.
     */
    @Override public final void getScheduleDetails(java.lang.String onlineAppointmentSchedulerId,
            RpcServiceCallbackAdapter<ScheduleDetail> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getScheduleDetails_104();
        HashMap<java.lang.String, Object> parameters = new HashMap<>();
        parameters.put("onlineAppointmentSchedulerId", onlineAppointmentSchedulerId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<ScheduleDetail>().doRequest(requestInfo,callback,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getScheduleDetails_104(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/online_appointment/scheduler_with_details";
        // As in getDoctorLoadSchedulerInfo, the interface gives no methodType, so 256 is set here.
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000l;
        requestInfo.readTimeout = 20000l;
        requestInfo.writeTimeout = 20000l;
        return requestInfo;
    }
    

}
