/*
 * Declares one call that posts an evaluation comment, mapping each argument to a named request
 * parameter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.impl.Void;

@Rpc
public interface EvaluateApi {
    /**
     * The callback uses thunder.network.impl.Void, a different type from the ReqCallBack.Void used
     * by the doctor and friends-circle APIs.
     */
    @RpcApi(value = "/yb-api/evaluation/comment/new", methodType = 768, isHttps = true)
    public void doPostEvaluationComment(@RpcParam(name = "evaluationLevel") String evaluationLevel,
                                        @RpcParam(name = "content") String content,
                                        @RpcParam(name = "businessType") Integer businessType,
                                        @RpcParam(name = "businessId") String businessId,
                                          RpcServiceCallbackAdapter<Void> rpcServiceCallBackAdapter);
}
