/*
 * Declares three annotated calls on outpatient reports. Two fetch a RehabilitationProgramLoadVO by
 * outpatientStreamFormId, and the third sends a RehabilitationProgramCommand as the body with
 * methodType 768 and receives the same view type back.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramCommand;
import com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramLoadVO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface OutpatientApi {
    /**
     * This getter and the next omit methodType, and OutpatientApi_Rpc's builders use 256 for both.
     */
    @RpcApi(value = "/yb-api/outpatient/report_for_doctor",isHttps = true)
    public abstract void getOutpatientReportInfo(@RpcParam(name = "outpatientStreamFormId") String outpatientStreamFormId, RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO> rpcServiceDoctorCallbackAdapter);
    @RpcApi(value = "/yb-api/outpatient/report_init_info",isHttps = true)
    public abstract void getOutpatientReportInitInfo(@RpcParam(name = "outpatientStreamFormId") String outpatientStreamFormId, RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO> rpcServiceDoctorCallbackAdapter);
    /**
     * The value string is copied exactly into OutpatientApi_Rpc's builder, so a change to this
     * path must be made in both places.
     */
    @RpcApi(value = "/yb-api/outpatient/report ",isHttps = true,methodType = 768)
    public abstract void subOutpatientReport(@RpcBody RehabilitationProgramCommand rehabilitationProgramCommand, RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO> rpcServiceDoctorCallbackAdapter);


}
