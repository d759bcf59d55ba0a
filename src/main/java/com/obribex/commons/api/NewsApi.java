/*
 * Declares the single news-list endpoint, which takes no arguments and returns its list of
 * NewsBean through the handler.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.NewsBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;

@Rpc
public interface NewsApi {
    @RpcApi(value = "/yb-api/news",isHttps = true)
    void doNewsListQuery(RpcServiceCallbackAdapter<List<NewsBean>> handler);
}
