/*
 * Declares one remote call that sends a mobile number, a scence value and an action name as named
 * parameters, with an empty path value.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface CaptchaApi {
    @RpcApi(value = "",isHttps= true,methodType = 768)
    void getCaptcha(@RpcParam(name = "mobile") String mobile,@RpcParam(name = "scence") String scence,@RpcParam(name = "actionName") String actionName,RpcServiceDoctorCallbackAdapter<String> callbackAdapter);
}
