/*
 * Declares the recommended-content and banner operations. The banner call takes a plain
 * RpcServiceCallback for a list of banner beans instead of an adapter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.KnowResponseBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;
import thunder.network.RpcServiceCallback;

@Rpc
public abstract interface KnowApi
{
  @RpcApi(value="/yb-api/know/recommend", isHttps=true)
  public abstract void doKnowRecommendRequest(@RpcParam(name="pageNo") Integer pageNo, @RpcParam(name="pageSize") Integer pageSize, RpcServiceCallbackAdapter<KnowResponseBean> adapter);
  
  /**
   * The callback type differs from the other methods, but KnowApi_Rpc passes it to doRequest in
   * the same position.
   */
  @RpcApi(value="/yb-api/know/banners", isHttps=true)
  public abstract void getKnowBanners(@RpcParam(name="bannerType") String bannerType, RpcServiceCallback<List<KnowResponseBean.BannerVOsBean>> callback);
}
