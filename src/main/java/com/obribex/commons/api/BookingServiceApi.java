/*
 * Declares the remote calls for managing online appointment schedules. Each call is bound by its
 * @RpcApi annotation to a path under /yb-api/online_appointment, with a methodType value and the
 * HTTPS flag. Arguments travel either as named parameters (@RpcParam, keyed by the given name) or
 * as one body object (@RpcBody), and no method mixes the two. Every method returns void and
 * reports its outcome only through the RpcServiceCallbackAdapter, whose type argument picks the
 * response class. BookingServiceApi_Rpc implements the interface by copying each annotation's
 * path, methodType and HTTPS flag into a RequestInfo, so any change to an annotation here must be
 * matched there.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.ModifyOnlineAppointmentPriceReq;
import com.obribex.commons.entity.request.address.ModifyGroupAddressReq;
import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.commons.entity.request.schedule.ModifyScheduleServiceReq;
import com.obribex.commons.entity.request.schedule.ServiceCommand;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;
import com.obribex.commons.protocol.ReqCallBack;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

/**
 * Three methods share the path scheduler_detail and are told apart only by methodType: 768 for
 * addScheduleAppointment, 512 for modifySchedulerDetail and 1024 for both deletes.
 * deleteScheduleAppointment and deleteDoctorScheduleAppointment send the same path, methodType and
 * parameter. They differ only in the callback type, ScheduleGroup versus SchedulerInfo, so the
 * caller chooses one by the shape it expects back. getScheduleDetails and
 * getDoctorLoadSchedulerInfo give no methodType; the implementation sends them with 256, the value
 * getSchedulerInfosForDoctor states outright.
 */
@Rpc
public interface BookingServiceApi {

    /**
     * 获取排班信息
     */
    @RpcApi(value = "/yb-api/online_appointment/scheduler_infos_for_doctor",methodType = 256,isHttps = true)
    void getSchedulerInfosForDoctor(
            @RpcParam(name = "queryType") Integer queryType,
            @RpcParam(name = "selectedDate") String selectedDate,
            RpcServiceCallbackAdapter<SchedulerInfo> callback);

    /**
     * 创建排班信息
     */
    @RpcApi(value = "/yb-api/online_appointment/create_day_scheduler",methodType = 768,isHttps = true)
    void createDaySchedule(
            @RpcBody CreateScheduleRequest datas,
            RpcServiceCallbackAdapter<ReqCallBack.Void> callback);


    /**
     * 添加排班时段
     */
    @RpcApi(value = "/yb-api/online_appointment/scheduler_detail",methodType = 768,isHttps = true)
    void addScheduleAppointment(
            @RpcBody ServiceCommand datas,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);

    /**
     * 删除排班信息
     *
     * @param onlineAppointmentSchedulerDetailId : 预约detailId
     */
    @RpcApi(value = "/yb-api/online_appointment/scheduler_detail",methodType = 1024,isHttps = true)
    void deleteScheduleAppointment(
            @RpcParam(name = "onlineAppointmentSchedulerDetailId") String onlineAppointmentSchedulerDetailId,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);

    /**
     * 删除排班信息
     *
     * @param onlineAppointmentSchedulerDetailId : 预约detailId
     */
    @RpcApi(value = "/yb-api/online_appointment/scheduler_detail",methodType = 1024,isHttps = true)
    void deleteDoctorScheduleAppointment(
            @RpcParam(name = "onlineAppointmentSchedulerDetailId") String onlineAppointmentSchedulerDetailId,
            RpcServiceCallbackAdapter<SchedulerInfo> callback);

    /**
     * 修改预约时间段
     */
    @RpcApi(value = "/yb-api/online_appointment/scheduler_detail",methodType = 512,isHttps = true)
    void modifySchedulerDetail(
            @RpcBody ModifyScheduleServiceReq datas,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);

    /**
     * 修改预约服务价格
     */
    @RpcApi(value = "/yb-api/online_appointment/modify_price",methodType = 512,isHttps = true)
    void modifyAppointmentServicePrice(
            @RpcBody ModifyOnlineAppointmentPriceReq datas,
            RpcServiceCallbackAdapter<String> callback);

    /**
     * 修改排班分组地址
     */
    @RpcApi(value = "/yb-api/online_appointment/detail_group_address",methodType = 512,isHttps = true)
    void modifyGroupAddress(
            @RpcBody ModifyGroupAddressReq datas,
            RpcServiceCallbackAdapter<ScheduleGroup> callback);


    /**
     * 获取排班详细信息
     */
    @RpcApi(value = "/yb-api/online_appointment/scheduler_with_details",isHttps = true)
    void getScheduleDetails(
            @RpcParam(name = "onlineAppointmentSchedulerId") String onlineAppointmentSchedulerId,
            RpcServiceCallbackAdapter<ScheduleDetail> callback);

    /**
     * 复制排班信息
     */
    @RpcApi(value = "/yb-api/online_appointment/copy_scheduler_infos",methodType = 512,isHttps = true)
    void copySchedulerInfos(
            @RpcParam(name = "selectedDate") String selectedDate,
            RpcServiceCallbackAdapter<SchedulerInfo> callback);

    /**
     * 获取医生团队的排班信息
     */
    @RpcApi(value = "/yb-api/online_appointment/doctor_load_scheduler_infos",isHttps = true)
    void getDoctorLoadSchedulerInfo(
            @RpcParam(name = "doctorTeamId") String doctorTeamId,
            @RpcParam(name = "selectedDate") String selectedDate,
            RpcServiceCallbackAdapter<DoctorSchedule> callback);

}
