/*
 * Implements HealthTeacherApi with a single request. A private builder sets the path, methodType
 * 256, https and three timeouts of 20000. The public method then adds doctorId and userId as named
 * parameters and passes everything to a new RpcClientImpl together with the stored object.
 */
package com.obribex.doctor.api;

import java.util.HashMap;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class HealthTeacherApi_Rpc implements HealthTeacherApi {
    public HealthTeacherApi_Rpc(Object object) {
        this.object = object;
    }
    private final Object object;

    private final RequestInfo buildRequestInfoMethodName$$quiryHealthTeacherSessionId_33(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/inquiry/health_teacher_inquiry";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    /**
     * The callback is typed RpcServiceCallback, matching the interface, rather than the
     * RpcServiceDoctorCallbackAdapter used by the other classes here. A null doctorId or userId is
     * stored as a key mapped to null.
     */
    @Override
        public  final void quiryHealthTeacherSessionId(java.lang.String doctorId, java.lang.String userId, RpcServiceCallback<java.lang.String> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$quiryHealthTeacherSessionId_33();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("doctorId",doctorId);
        parameters.put("userId",userId);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }

}
