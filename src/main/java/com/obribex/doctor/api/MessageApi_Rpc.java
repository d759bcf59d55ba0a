/*
 * Implements MessageApi with one private builder per call and one public method per call. Each
 * builder makes a new RequestInfo with its path, methodType, https and three timeouts of 20000.
 * Each public method then fills either a parameter map or the body and hands the request to a new
 * RpcClientImpl along with the callback and the stored object. Replies arrive only through the
 * callback adapters. No state besides the final object field exists, so calls may run in any
 * order.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class MessageApi_Rpc implements MessageApi {
    /**
     * Stores the object forwarded to every doRequest call. The field is final, so one instance
     * always sends with the same object.
     */
    public MessageApi_Rpc(Object object) {
        this.object = object;
    }
    private final Object object;

    /**
     * Each builder returns a new RequestInfo, so no request settings are shared between calls.
     * This builder and the other getters use 256, which is the value where MessageApi's
     * annotations give no methodType.
     */
    private final RequestInfo buildRequestInfoMethodName$$getMessage_5(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/message";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getMessage(int recordType, java.lang.String recordTypeId, boolean all, java.lang.Long lastModifyTime, java.lang.String direction, int pageSize, RpcServiceDoctorCallbackAdapter<java.util.List<com.obribex.commons.entity.PushMsg>> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getMessage_5();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // Six entries, one per argument. recordType, all and pageSize are boxed from primitives,
        // while a null recordTypeId, lastModifyTime or direction becomes a key mapped to null,
        // since HashMap accepts null values.
        parameters.put("recordType",recordType);
        parameters.put("recordTypeId",recordTypeId);
        parameters.put("all",all);
        parameters.put("lastModifyTime",lastModifyTime);
        parameters.put("direction",direction);
        parameters.put("pageSize",pageSize);

        requestInfo.parameters=parameters;

        // A new client is made per call and typed Void whatever the callback's type. The result is
        // delivered only through the adapter.
        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getMessageList_6(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/message_center/list";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getMessageList(java.lang.String lastModifyTime, java.lang.String all, RpcServiceDoctorCallbackAdapter<java.lang.String> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getMessageList_6();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // Both values are already Strings and are stored as given, unlike the Long and boolean
        // sent by getMessage.
        parameters.put("lastModifyTime",lastModifyTime);
        parameters.put("all",all);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getHomeDoctor_7(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/home/doctor";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getHomeDoctor(java.lang.String cityCode, java.lang.String cityName, java.lang.String bannerVersion, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.doctorhome.DoctorHomeModel> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getHomeDoctor_7();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // cityCode, cityName and bannerVersion go in as given, and any of them may be null.
        parameters.put("cityCode",cityCode);
        parameters.put("cityName",cityName);
        parameters.put("bannerVersion",bannerVersion);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getSystMessage_8(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/sys_msg/list";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getSystMessage(java.lang.Integer readState, java.lang.Integer msgType, long lastModifyTime, RpcServiceDoctorCallbackAdapter<java.util.List<com.obribex.commons.database.EBSystemCache>> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getSystMessage_8();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // readState and msgType are boxed Integers and may be null. lastModifyTime is a primitive
        // long and so is always boxed to a Long value.
        parameters.put("readState",readState);
        parameters.put("msgType",msgType);
        parameters.put("lastModifyTime",lastModifyTime);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$setSystMessageBusinessOperation_9(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/sys_msg/business_operation";
        // 768 matches the methodType in this call's MessageApi annotation. No other builder in
        // this class uses it.
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void setSystMessageBusinessOperation(com.obribex.doctor.ui.entity.doctorteam.BusinessOperationModle operationModle, RpcServiceDoctorCallbackAdapter<java.lang.String> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$setSystMessageBusinessOperation_9();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The whole BusinessOperationModle is sent as the body, and the parameter map stays empty.
        requestInfo.bodyParameter =operationModle;

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$getNoticeType_10(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/chat_group/member/get_notice_type";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void getNoticeType(java.lang.String chatGroupId, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.NoticeType> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$getNoticeType_10();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The request is keyed only by chatGroupId. A null id is stored as a key mapped to null.
        parameters.put("chatGroupId",chatGroupId);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$toggleNoticeType_11(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/chat_group/member/toggle_notice_type";
        // This is the only builder in this class with 512, matching toggleNoticeType's annotation.
        requestInfo.methodType = 512;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void toggleNoticeType(com.obribex.doctor.ui.entity.ToggleNoticeTypeBody state, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.NoticeType> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$toggleNoticeType_11();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The ToggleNoticeTypeBody goes as the body. Its reply has the same NoticeType type that
        // getNoticeType returns.
        requestInfo.bodyParameter =state;

        // An empty map is still attached for body requests, so parameters is set on every
        // RequestInfo this class sends.
        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }

}
