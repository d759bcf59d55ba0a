/*
 * Implements FreeClinicApi by turning each call into a RequestInfo and handing it, with the
 * caller's callback, to a new RpcClientImpl. Each public method first calls its private builder,
 * which sets the path, the methodType code, https and three timeouts of 20000. The method then
 * attaches a new parameter map and calls doRequest. The only shared state is the final object
 * field, and nothing is kept between calls, so the methods can be called in any order.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class FreeClinicApi_Rpc implements FreeClinicApi {
    /**
     * The given object is kept for the instance's lifetime and passed unchanged as the third
     * argument of every doRequest call; this class does nothing else with it.
     */
    public FreeClinicApi_Rpc(Object object) {
        this.object = object;
    }
    private final Object object;

    /**
     * Returns a new RequestInfo on every call, so changes made to one request never reach another.
     * The path is the same as in modifyFreeClinicPlan's builder; only the methodType, 256 here and
     * 512 there, tells the two requests apart.
     */
    private final RequestInfo buildRequestInfoMethodName$$getFreeClinicSettingVO_72(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/free_clinic/doctor_schedule_info";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getFreeClinicSettingVO(RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.FreeClinicSettingVO> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getFreeClinicSettingVO_72();
        // No arguments are sent, but an empty map is still attached so that parameters is set on
        // this request like on the others.
        HashMap<String, Object> parameters = new HashMap<String, Object>();

        requestInfo.parameters=parameters;

        // The client is typed Void whatever the callback's type, and a new one is made per call.
        // The reply reaches the caller only through the callback adapter.
        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$modifyFreeClinicPlan_73(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/free_clinic/doctor_schedule_info";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void modifyFreeClinicPlan(java.lang.String freeClinicTime, int num, java.lang.Double price, java.lang.Boolean provideService, RpcServiceDoctorCallbackAdapter<java.lang.String> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$modifyFreeClinicPlan_73();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // Keys repeat the method's parameter names exactly. HashMap accepts null values, so a null
        // freeClinicTime, price or provideService is stored as a key mapped to null rather than
        // dropped. The int num is boxed to an Integer.
        parameters.put("freeClinicTime",freeClinicTime);
        parameters.put("num",num);
        parameters.put("price",price);
        parameters.put("provideService",provideService);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getFreeClinic_74(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/free_clinic/detail";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getFreeClinic(boolean all, java.lang.String freeClinicStreamFormId, long lastModifyTime, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.FreeClinicStreamFormDTO> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getFreeClinic_74();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // all is boxed to a Boolean and lastModifyTime to a Long, so both always carry a value.
        // Only freeClinicStreamFormId can be null.
        parameters.put("all",all);
        parameters.put("freeClinicStreamFormId",freeClinicStreamFormId);
        parameters.put("lastModifyTime",lastModifyTime);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$finishGratuitous_75(){
        RequestInfo requestInfo = new RequestInfo();
        // Uses the bare /yb-api/free_clinic path with methodType 512, separate from the two
        // doctor_schedule_info requests above.
        requestInfo.requestUrl = "/yb-api/free_clinic";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void finishGratuitous(java.lang.String freeClinicStreamFormId, RpcServiceDoctorCallbackAdapter<java.lang.Boolean> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$finishGratuitous_75();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("freeClinicStreamFormId",freeClinicStreamFormId);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }

}
