/*
 * Declares the disease self-test calls: a list fetch, and a result post whose string argument is
 * the request body.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public interface RpcDiseaseSelfTestApi {

    @RpcApi(value = "/yb-api/disease_self_test/list",isHttps = true)
    void doGetDiseaseSelfTestList(RpcServiceCallbackAdapter<List<DiseaseSelfTestResponseBean>> callbackAdapter);

    @RpcApi(value = "/yb-api/disease_self_test/user",isHttps = true,methodType=768)
    void doPostDiseaseSelfTestResult(@RpcBody String body,
                              RpcServiceCallbackAdapter<String> callbackAdapter);
}
