/*
 * Implements MediaApi by building a new RequestInfo per call and passing it, the callback and the
 * stored object to a new RpcClientImpl. QueryMedias sends its arguments as named parameters.
 * MediaDoctorCardUpload instead sends its command object as the body and leaves the parameter map
 * empty. The builders come in the reverse order of the interface, which changes nothing since each
 * call is independent.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class MediaApi_Rpc implements MediaApi {
    public MediaApi_Rpc(Object object) {
        this.object = object;
    }
    private final Object object;

    private final RequestInfo buildRequestInfoMethodName$$QueryMedias_35(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/media/query_medias";
        requestInfo.methodType = 256;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void QueryMedias(int businessType, java.lang.String businessId, java.lang.Integer mediaClassificationId, RpcServiceDoctorCallbackAdapter<com.obribex.doctor.ui.entity.ListMedia> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$QueryMedias_35();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // businessType is boxed to an Integer. A null businessId or mediaClassificationId is kept
        // as a key mapped to null, because HashMap accepts null values.
        parameters.put("businessType",businessType);
        parameters.put("businessId",businessId);
        parameters.put("mediaClassificationId",mediaClassificationId);

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }
    private final RequestInfo buildRequestInfoMethodName$$MediaDoctorCardUpload_36(){
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestUrl = "/yb-api/media/upload";
        requestInfo.methodType = 768;
        requestInfo.https = true;
        requestInfo.connectionTimeout = 20000L;
        requestInfo.readTimeout = 20000L;
        requestInfo.writeTimeout = 20000L;

        return requestInfo;
    }
    @Override
        public  final void MediaDoctorCardUpload(com.obribex.commons.entity.UploadMediaListCommand uploadMediaCommand, RpcServiceDoctorCallbackAdapter<java.lang.Void> rpcServiceDoctorCallbackAdapter){
        RequestInfo requestInfo = buildRequestInfoMethodName$$MediaDoctorCardUpload_36();
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The command object itself becomes the body. The empty map below is still attached, so
        // parameters is set here just as for QueryMedias.
        requestInfo.bodyParameter =uploadMediaCommand;

        requestInfo.parameters=parameters;

        RpcClientImpl<Void> rpc = new RpcClientImpl<Void>();
        rpc.doRequest(requestInfo, rpcServiceDoctorCallbackAdapter,object);
    }

}
