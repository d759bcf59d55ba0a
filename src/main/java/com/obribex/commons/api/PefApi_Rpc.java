/*
 * Implements PefApi by turning each call into a request handed to RpcClientImpl. Every public
 * method first calls its own private builder for a fresh RequestInfo holding the path, methodType,
 * HTTPS flag and three timeouts of 20000. It then attaches either query parameters in a new
 * HashMap or a request body. Finally it passes the request, the caller's callback and the shared
 * object field to a new RpcClientImpl typed to the expected response. The class keeps no state
 * between calls besides that one field, so the calls need no particular order.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.request.PefModifyRequest;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;
import com.obribex.commons.entity.response.HistoryPefRecordResponse;
import com.obribex.commons.entity.response.PefEstimateBean;
import com.obribex.commons.entity.response.RAPefResultResponseBean;

import java.util.HashMap;
import java.util.List;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class PefApi_Rpc implements PefApi {
    /**
     * Set once by the constructor and passed unchanged as the third argument of every doRequest
     * call; what RpcClientImpl does with it is decided by that class.
     */
    private final Object object;

    public PefApi_Rpc(Object object) {
        this.object = object;
    }

    /**
     * Each builder returns a new RequestInfo per call, so parameters or a body set for one request
     * never carry over into a later one.
     */
    private final RequestInfo buildRequestInfoMethodName$$doGetPefValue_128() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef";
        // The path /yb-api/pef is shared by doGetPefValue (256), doPutPef (512) and
        // doDeletePefRecord (1024), so only methodType tells these three requests apart; changing
        // it here makes this call collide with another one.
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefValue(String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<PefEstimateBean> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefValue_128();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // A null id is still put into the map as a null value; how RpcClientImpl encodes or drops
        // it is decided there.
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        requestInfo.parameters = hashMap;
        // Any result reaches the caller only through rpcServiceCallbackAdapter, since the method
        // itself returns void.
        new RpcClientImpl<PefEstimateBean>().doRequest(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPefInit_129() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef/init";
        // doPefInit is the only method in this class with methodType 768; it has its own /init
        // path and sends a body instead of query parameters.
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doPefInit(PefModifyRequest pefModifyRequest, RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPefInit_129();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The whole PefModifyRequest travels as bodyParameter; the empty map is still assigned, so
        // parameters is non-null for every request built in this class.
        requestInfo.bodyParameter = pefModifyRequest;
        requestInfo.parameters = hashMap;
        new RpcClientImpl<String>().doRequest(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doPutPef_130() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef";
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doPutPef(CreateOrModifyPEFCommand createOrModifyPEFCommand, RpcServiceCallbackAdapter<RAPefResultResponseBean> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doPutPef_130();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // Same body-only pattern as doPefInit: the command object is the body and the parameter
        // map stays empty.
        requestInfo.bodyParameter = createOrModifyPEFCommand;
        requestInfo.parameters = hashMap;
        new RpcClientImpl<RAPefResultResponseBean>().doRequest(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetPefList_131() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef/list";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefList(String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<List<CreateOrModifyPEFCommand>> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefList_131();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        requestInfo.parameters = hashMap;
        // The response is typed as a list of CreateOrModifyPEFCommand, the same type doPutPef
        // sends as its body.
        new RpcClientImpl<List<CreateOrModifyPEFCommand>>().doRequest(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doDeletePefRecord_132() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef";
        requestInfo.methodType = 1024;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doDeletePefRecord(String pefId, RpcServiceCallbackAdapter<String> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doDeletePefRecord_132();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The record to delete is named only by the pefId query parameter on the shared
        // /yb-api/pef path; no body is attached.
        hashMap.put("pefId", pefId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl<String>().doRequest(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetPefRecordsList_133() {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/pef/records/list";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefRecordsList(String date, String recoveryPlanStreamFormId, RpcServiceCallbackAdapter<HistoryPefRecordResponse> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefRecordsList_133();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // HashMap keeps no insertion order, so nothing should depend on date being listed before
        // recoveryPlanStreamFormId.
        hashMap.put("date", date);
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl<HistoryPefRecordResponse>().doRequest(requestInfo, rpcServiceCallbackAdapter, this.object);
    }

    private final RequestInfo buildRequestInfoMethodName$$doGetPefListV2_134() {
        RequestInfo requestInfo = new RequestInfo();
        // This separate v2 path takes asthmaPlanDailyDataId as well and returns
        // DailyPefRecordResponseBean instead of the list that doGetPefList returns.
        requestInfo.requestUrl = "/yb-api/pef/list/v2";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;
        return requestInfo;
    }

    @Override
    public final void doGetPefListV2(String recoveryPlanStreamFormId, String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<DailyPefRecordResponseBean> rpcServiceCallbackAdapter) {
        RequestInfo requestInfo = buildRequestInfoMethodName$$doGetPefListV2_134();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
        hashMap.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
        requestInfo.parameters = hashMap;
        new RpcClientImpl<DailyPefRecordResponseBean>().doRequest(requestInfo, rpcServiceCallbackAdapter, this.object);
    }
}
