/*
 * Declares two remote calls on one attention path that differ only in their methodType value:
 * attaching sends a command object as the body, and detaching sends only a doctor id as a named
 * parameter.
 */
package com.obribex.doctor.api;

import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface AttentionApi {

    @RpcApi(value = "/yb-api/attention",isHttps= true,methodType = 768)
    void attachAttention(@RpcBody CreateAttentionCommand createAttentionCommand, RpcServiceDoctorCallbackAdapter<String> callbackAdapter);

    @RpcApi(value = "/yb-api/attention",isHttps= true,methodType = 1024)
    void detachAttention(@RpcParam(name = "doctorId") String doctorId,RpcServiceDoctorCallbackAdapter<String> callbackAdapter);

}
