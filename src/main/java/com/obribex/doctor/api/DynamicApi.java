/*
 * Declares doctor dynamics and notice calls as annotated methods. @RpcApi gives the path, https
 * flag and optional methodType; @RpcParam names a map key and @RpcBody marks the request object.
 * DynamicApi_Rpc implements these same four methods.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.activity.dynamics.CreateDoctorDynamicsCommand;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.dynamic.CreateNoticeCommand;
import com.obribex.doctor.ui.entity.dynamic.DoctorDynamicsVO;
import com.obribex.doctor.ui.entity.dynamic.DoctorNoticeDTO;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface DynamicApi {

    @RpcApi(isHttps = true, value = "/yb-api/doctor_dynamics/get_list")
    void getDoctorDynamics(@RpcParam(name = "doctorId") String doctorId,
                           @RpcParam(name = "pageNo") Integer pageNo,
                           @RpcParam(name = "pageSize") Integer pageSize,
                           RpcServiceDoctorCallbackAdapter<List<DoctorDynamicsVO>> callback);

    @RpcApi(isHttps = true, methodType = 768, value = "/yb-api/doctor_dynamics/create")
    void createDoctorDynamic(@RpcBody CreateDoctorDynamicsCommand body, RpcServiceDoctorCallbackAdapter<String> callback);

    /**
     * Overloads getDoctorDynamics with only a callback, but it targets the notice path and yields
     * a DoctorNoticeDTO.
     */
    @RpcApi(isHttps = true, value = "/yb-api/doctor/notice")
    void getDoctorDynamics(RpcServiceDoctorCallbackAdapter<DoctorNoticeDTO> callback);

    /**
     * Shares the path of the notice getter above and is told apart only by methodType 768.
     */
    @RpcApi(isHttps = true, methodType = 768, value = "/yb-api/doctor/notice")
    void addDoctorDynamics(@RpcBody CreateNoticeCommand createNoticeCommand, RpcServiceDoctorCallbackAdapter<String> callback);

}
