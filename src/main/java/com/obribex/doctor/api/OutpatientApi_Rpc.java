/*
 * Implements OutpatientApi by building a new RequestInfo per call and passing it, the callback and
 * the stored object to a new RpcClientImpl. The two getters each send outpatientStreamFormId as
 * their only named parameter. subOutpatientReport instead sends its command as the body with an
 * empty map. Every request uses https and three timeouts of 20000. All three callbacks are typed
 * for RehabilitationProgramLoadVO.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientApi_Rpc implements OutpatientApi {
    /**
     * Keeps the object forwarded unchanged as doRequest's third argument; it is final, so it never
     * changes after construction.
     */
    public OutpatientApi_Rpc(Object object) {
        this.object = object;
    }
    private final Object object;

    /**
     * Builds a new RequestInfo on each call. It differs from the report_init_info builder below
     * only in its path; both use methodType 256.
     */
    private final RequestInfo buildRequestInfoMethodName$$getOutpatientReportInfo_65(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/outpatient/report_for_doctor";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getOutpatientReportInfo(java.lang.String outpatientStreamFormId, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramLoadVO> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getOutpatientReportInfo_65();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The single key repeats the parameter name. A null id is stored as a key mapped to null
        // rather than omitted.
        parameters.put("outpatientStreamFormId",outpatientStreamFormId);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getOutpatientReportInitInfo_66(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/outpatient/report_init_info";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getOutpatientReportInitInfo(java.lang.String outpatientStreamFormId, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramLoadVO> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getOutpatientReportInitInfo_66();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("outpatientStreamFormId",outpatientStreamFormId);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    /**
     * The path string is the annotation's value copied exactly, and 768 is the methodType given
     * there.
     */
    private final RequestInfo buildRequestInfoMethodName$$subOutpatientReport_67(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/outpatient/report ";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void subOutpatientReport(com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramCommand rehabilitationProgramCommand, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramLoadVO> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$subOutpatientReport_67();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The command object itself becomes the body. The empty map is attached so that parameters
        // is set, as in the two getters.
        requestInfo.bodyParameter =rehabilitationProgramCommand;

        requestInfo.parameters=parameters;

        // As in the other methods, a new Void-typed client handles the request, and the result
        // comes back only through the adapter.
        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }

}
