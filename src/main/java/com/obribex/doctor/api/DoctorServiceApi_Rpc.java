/*
 * Implements DoctorServiceApi by turning each call into a RequestInfo and passing it to a fresh
 * RpcClientImpl along with the caller's callback. Each public method first gets a RequestInfo from
 * its own private builder, which sets the endpoint path, a methodType code, the https flag and the
 * timeouts. The method then attaches query parameters or a request body and calls doRequest. The
 * only state kept is the caller object from the constructor, which is forwarded with every
 * request. Results reach the caller through the callback, not a return value.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorOpenServiceForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceAllOpenInfosForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceGroupOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DoctorServiceApi_Rpc implements DoctorServiceApi {
    /**
     * The caller object is stored unchanged and handed to every doRequest call; this class never
     * reads or inspects it itself.
     */
    public DoctorServiceApi_Rpc(Object caller) {
        object = caller;
    }

    private final Object object;
    
    /**
     * 获取当前团队服务包信息
     *
     */
    private final RequestInfo buildRequestInfoMethodName$$getServiceGroupOpenInfo_0() {
        // A new RequestInfo is built on every call, so parameters or a body set for one request
        // cannot carry over into another.
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/doctor_service/group_open_info_for_doctor";
        // The methodType code is passed through as-is: the three read endpoints here use 256, and
        // the submit endpoint uses 512.
        requestInfo.methodType = 256;
        requestInfo.https = true;
        // Every builder in this class sets the same 20 * 1000 = 20000 value for the connect, read
        // and write timeouts, so changing one endpoint's timeout means editing its own builder.
        requestInfo.connectionTimeout = 20 * 1000;
        requestInfo.readTimeout = 20 * 1000;
        requestInfo.writeTimeout = 20 * 1000;
        return requestInfo;
    }

    /**
     * 获取当前团队服务包信息
     *
     */
    @Override
    public final void getServiceGroupOpenInfo(String doctorTeamId, String serviceCategoryGroupId, RpcServiceDoctorCallbackAdapter<DoctorServiceGroupOpenInfoForDoctorVO> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getServiceGroupOpenInfo_0();
        // A HashMap accepts null values, so a null doctorTeamId or serviceCategoryGroupId is
        // stored under its key rather than rejected here.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("doctorTeamId", doctorTeamId);
        parameters.put("serviceCategoryGroupId", serviceCategoryGroupId);
        requestInfo.parameters = parameters;
        RpcClientImpl<DoctorServiceGroupOpenInfoForDoctorVO> rpcClient = new RpcClientImpl<DoctorServiceGroupOpenInfoForDoctorVO>();
        // The RpcClientImpl type argument sets the result type the callback receives; delivery of
        // the result or an error is left to doRequest.
        rpcClient.doRequest(requestInfo, callback, object);
    }

    /**
     * 加载当前团队服务包已经开通的服务以及状态
     *
     */
    private final RequestInfo buildRequestInfoMethodName$$getServiceOpenInfo_1() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/doctor_service/open_infos_for_doctor";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20 * 1000;
        requestInfo.readTimeout = 20 * 1000;
        requestInfo.writeTimeout = 20 * 1000;
        return requestInfo;

    }

    /**
     * 加载当前团队服务包已经开通的服务以及状态
     *
     */
    @Override
    public final void getServiceOpenInfo(String doctorTeamId, boolean getServiceGroupInfos, RpcServiceDoctorCallbackAdapter<DoctorServiceAllOpenInfosForDoctorVO> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getServiceOpenInfo_1();
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("doctorTeamId", doctorTeamId);
        // The primitive boolean is boxed to a Boolean in the map; how it appears in the request
        // depends on RpcClientImpl.
        parameters.put("getServiceGroupInfos", getServiceGroupInfos);
        requestInfo.parameters = parameters;
        RpcClientImpl<DoctorServiceAllOpenInfosForDoctorVO> rpcClient = new RpcClientImpl<DoctorServiceAllOpenInfosForDoctorVO>();
        rpcClient.doRequest(requestInfo, callback, object);
    }

    /**
     * 提交团队服务开通信息
     *
     */
    private final RequestInfo buildRequestInfoMethodName$$openInfo_2() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/doctor_service/open_info";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20 * 1000;
        requestInfo.readTimeout = 20 * 1000;
        requestInfo.writeTimeout = 20 * 1000;
        return requestInfo;

    }

    /**
     * 提交团队服务开通信息
     *
     */
    @Override
    public final void openInfo(ModifyDoctorServiceCommand command, RpcServiceDoctorCallbackAdapter<java.lang.String> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$openInfo_2();
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The command object is sent as the request body and is not copied into the parameter map.
        requestInfo.bodyParameter = command;
        // The parameter map stays empty but is still assigned, so this request carries a non-null,
        // empty parameters map like the other requests.
        requestInfo.parameters = parameters;
        // The response is typed as a plain String, unlike the other three endpoints, which return
        // value objects.
        RpcClientImpl<java.lang.String> rpcClient = new RpcClientImpl<java.lang.String>();
        rpcClient.doRequest(requestInfo, callback, object);
    }


    /**
     * 获取当前诊所名下已经开通的服务列表
     *
     */
    private final RequestInfo buildRequestInfoMethodName$$getDoctorServiceOpenServicesForDoctor_3() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/doctor_service/open_services_for_doctor";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20 * 1000;
        requestInfo.readTimeout = 20 * 1000;
        requestInfo.writeTimeout = 20 * 1000;
        return requestInfo;

    }

    /**
     * 获取当前诊所名下已经开通的服务列表
     *
     */
    @Override
    public final void getDoctorServiceOpenServicesForDoctor(String doctorTeamId, RpcServiceDoctorCallbackAdapter<ArrayList<DoctorOpenServiceForDoctorVO>> callback) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$getDoctorServiceOpenServicesForDoctor_3();
        Map<String, Object> parameters = new HashMap<String, Object>();
        // Only doctorTeamId is sent; unlike getServiceGroupOpenInfo, no group id narrows the
        // query.
        parameters.put("doctorTeamId", doctorTeamId);
        requestInfo.parameters = parameters;
        RpcClientImpl<ArrayList<DoctorOpenServiceForDoctorVO>> rpcClient = new RpcClientImpl<ArrayList<DoctorOpenServiceForDoctorVO>>();
        rpcClient.doRequest(requestInfo, callback, object);
    }

}
