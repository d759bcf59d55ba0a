/*
 * Declares one paged knowledge-recommendation endpoint, implemented by RpcKnowApi_Rpc.
 */
package com.obribex.commons.api.rpc;

import com.obribex.commons.entity.response.KnowResponseBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public interface RpcKnowApi {

    /**
     * The paging values are boxed Integers, so callers may pass null.
     */
    @RpcApi(value = "/yb-api/know/recommend", isHttps = true)
    void doKnowRecommendRequest(@RpcParam(name = "pageNo") Integer pageNo, @RpcParam(name = "pageSize") Integer pageSize, RpcServiceCallback<KnowResponseBean> callback);
}
