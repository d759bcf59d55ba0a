/*
 * Declares one annotated call, and its methodType 256, path and https flag are repeated exactly in
 * HealthTeacherApi_Rpc's request builder.
 */
package com.obribex.doctor.api;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface HealthTeacherApi {
    /**
     * 获取健康指导chat
     */
    @RpcApi(methodType =256 ,value = "/yb-api/inquiry/health_teacher_inquiry" ,isHttps = true)
    public abstract void quiryHealthTeacherSessionId(@RpcParam(name="doctorId") String doctorId, @RpcParam(name="userId")String userId, RpcServiceCallback<String> rpcServiceCallback);


}
