/*
 * Declares the paged patient-education video list endpoint as an RPC interface; pageNo and
 * pageSize are sent as query parameters and the list arrives through the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface AdvertorialApi {

    @RpcApi(value = "/yb-api/advertorial/patient_education_videos", isHttps = true)
    void getPatientEducationVideoList(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer
            pageSize, RpcServiceCallbackAdapter<List<PatientEducationVideoBean>> callback);
}
