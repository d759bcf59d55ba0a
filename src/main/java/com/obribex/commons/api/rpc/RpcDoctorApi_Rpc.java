/*
 * Implements RpcDoctorApi. Each public method takes a fixed RequestInfo from its private builder,
 * adds query parameters or a body, and hands it to a new RpcClientImpl. The constructor's object
 * is passed along on every request.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorInquiryRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcDoctorApi_Rpc implements RpcDoctorApi {
    /**
     * Supplied once at construction and shared by all four requests.
     */
    private final Object object;

    public RpcDoctorApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * The doctor id is the only query parameter.
     */
    public final void getDoctorBriefInfo(String doctorId, RpcServiceCallback<DoctorBriefInfoBean> callback) {
        RequestInfo info = this.buildRequestInfoMethodName$$getDoctorBriefInfo_184();
        Map<String, Object> map = new HashMap<>();
        map.put("doctorId", doctorId);
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, callback, this.object);
    }

    /**
     * The int paging values are boxed into the map beside the doctor id.
     */
    public final void getDoctorDetailInfo(String doctorId, int pageNo, int pageSize, RpcServiceCallback<DoctorDTO> callback) {
        RequestInfo info = this.buildRequestInfoMethodName$$getDoctorDetailInfo_185();
        Map<String, Object> map = new HashMap<>();
        map.put("doctorId", doctorId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, callback, this.object);
    }

    /**
     * The service object travels as the body, with an empty parameter map.
     */
    public final void updateDoctorServiceInfo(EBDoctorService bodyParameter, RpcServiceCallback<String> callback) {
        RequestInfo info = this.buildRequestInfoMethodName$$updateDoctorServiceInfo_186();
        HashMap<String, Object> map = new HashMap<>();
        info.bodyParameter = bodyParameter;
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, callback, this.object);
    }

    /**
     * Only paging values are sent.
     */
    public final void getDoctorConsultationRecords(int pageNo, int pageSize, RpcServiceCallback<List<DoctorInquiryRecordBean>> callback) {
        RequestInfo info = this.buildRequestInfoMethodName$$getDoctorConsultationRecords_187();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        info.parameters = map;
        (new RpcClientImpl<>()).doRequest(info, callback, this.object);
    }

    /**
     * The three GET-style builders differ only in path. Each sets all three timeouts to 20000 and
     * enables HTTPS.
     */
    private final RequestInfo buildRequestInfoMethodName$$getDoctorBriefInfo_184() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/improvised_info";
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }

    private final RequestInfo buildRequestInfoMethodName$$getDoctorDetailInfo_185() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/detail";
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }

    /**
     * The only builder here with method type 512, matching the annotation on
     * updateDoctorServiceInfo.
     */
    private final RequestInfo buildRequestInfoMethodName$$updateDoctorServiceInfo_186() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/doctor/doctor_service_info";
        info.methodType = 512;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }

    /**
     * Same settings as the other 256 builders, for the consultation-records path.
     */
    private final RequestInfo buildRequestInfoMethodName$$getDoctorConsultationRecords_187() {
        RequestInfo info = new RequestInfo();
        info.requestUrl = "/yb-api/consultation/records/list";
        info.methodType = 256;
        info.https = true;
        info.connectionTimeout = 20000L;
        info.readTimeout = 20000L;
        info.writeTimeout = 20000L;
        return info;
    }
}
