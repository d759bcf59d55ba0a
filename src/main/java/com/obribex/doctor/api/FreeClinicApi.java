/*
 * Declares the free clinic calls. They read and change a doctor's schedule settings, fetch one
 * stream form's detail and end it by id. The paths, https flags and optional methodType come from
 * @RpcApi, and each @RpcParam name is the key its argument is sent under.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.FreeClinicSettingVO;
import com.obribex.doctor.ui.entity.FreeClinicStreamFormDTO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface FreeClinicApi {

    @RpcApi(isHttps = true, value = "/yb-api/free_clinic/doctor_schedule_info")
    void getFreeClinicSettingVO(RpcServiceDoctorCallbackAdapter<FreeClinicSettingVO> callback);

    /**
     * Shares the path of getFreeClinicSettingVO and differs only by methodType 512. num is a
     * primitive int, while price and provideService are boxed and can be passed as null.
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/free_clinic/doctor_schedule_info")
    void modifyFreeClinicPlan(@RpcParam(name = "freeClinicTime") String freeClinicTime,
                              @RpcParam(name = "num") int num,
                              @RpcParam(name = "price") Double price,
                              @RpcParam(name = "provideService") Boolean provideService,
                              RpcServiceDoctorCallbackAdapter<String> callback);

    /**
     * all and lastModifyTime are primitives, so a value for each is always supplied alongside the
     * form id.
     */
    @RpcApi(isHttps = true, value = "/yb-api/free_clinic/detail")
    void getFreeClinic(@RpcParam(name = "all") boolean all,
                       @RpcParam(name = "freeClinicStreamFormId") String freeClinicStreamFormId,
                       @RpcParam(name = "lastModifyTime") long lastModifyTime,
                       RpcServiceDoctorCallbackAdapter<FreeClinicStreamFormDTO> callback);

    /**
     * Uses methodType 512 on the base free_clinic path and returns its result as a Boolean.
     */
    @RpcApi(isHttps = true, methodType = 512, value = "/yb-api/free_clinic")
    void finishGratuitous(@RpcParam(name = "freeClinicStreamFormId") String freeClinicStreamFormId,
                          RpcServiceDoctorCallbackAdapter<Boolean> callback);

}
