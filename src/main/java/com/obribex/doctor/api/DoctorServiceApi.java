/*
 * Declares doctor-service requests as annotated interface methods. Each @RpcApi gives the path and
 * https flag, @RpcParam names the key a parameter is sent under, @RpcBody marks the request body,
 * and the last argument is the adapter that receives the typed result.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorOpenServiceForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceAllOpenInfosForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;

import java.util.ArrayList;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface DoctorServiceApi {

    @RpcApi(value = "/yb-api/doctor_service/group_open_info_for_doctor", isHttps = true)
    void getServiceGroupOpenInfo(
            @RpcParam(name = "doctorTeamId") String doctorTeamId,
            @RpcParam(name = "serviceCategoryGroupId") String serviceCategoryGroupId,
            RpcServiceDoctorCallbackAdapter<DoctorServiceGroupOpenInfoForDoctorVO> callbackAdapter);

    /**
     * Only openInfo sets a methodType (512) and sends a body. The other three leave methodType at
     * the annotation's default.
     */
    @RpcApi(value = "/yb-api/doctor_service/open_info", methodType = 512, isHttps = true)
    void openInfo(
            @RpcBody ModifyDoctorServiceCommand command,
            RpcServiceDoctorCallbackAdapter<String> callbackAdapter);

    @RpcApi(value = "/yb-api/doctor_service/open_services_for_doctor", isHttps = true)
    void getDoctorServiceOpenServicesForDoctor(
            @RpcParam(name = "doctorTeamId") String doctorTeamId,
            RpcServiceDoctorCallbackAdapter<ArrayList<DoctorOpenServiceForDoctorVO>> callbackAdapter);

    /**
     * getServiceGroupInfos is a primitive boolean, so it is always sent with a value, under a key
     * of the same name.
     */
    @RpcApi(value = "/yb-api/doctor_service/open_infos_for_doctor", isHttps = true)
    void getServiceOpenInfo(
            @RpcParam(name = "doctorTeamId") String doctorTeamId,
            @RpcParam(name = "getServiceGroupInfos") boolean getServiceGroupInfos,
            RpcServiceDoctorCallbackAdapter<DoctorServiceAllOpenInfosForDoctorVO> callbackAdapter);
}
