/*
 * Implements KnowApi with two lookup calls, both using methodType 256, https and the 20000
 * timeouts. Each call puts its arguments into a parameters map under fixed keys, then passes the
 * map, the callback or adapter, and the stored object to a new RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.KnowResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class KnowApi_Rpc
  implements KnowApi
{
  private final Object object;
  
  public KnowApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doKnowRecommendRequest_84()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/know/recommend";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doKnowRecommendRequest(Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<KnowResponseBean> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doKnowRecommendRequest_84();
    Map<String, Object> map = new HashMap<>();
    // pageNo and pageSize are boxed Integers taken as given, so a null value is still stored in
    // the map.
    map.put("pageNo", pageNo);
    map.put("pageSize", pageSize);
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$getKnowBanners_85()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/know/banners";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void getKnowBanners(String bannerType, RpcServiceCallback<List<KnowResponseBean.BannerVOsBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$getKnowBanners_85();
    Map<String, Object> map = new HashMap<>();
    map.put("bannerType", bannerType);
    info.parameters = map;
    // The raw RpcServiceCallback takes the adapter's place, and the banner list is delivered
    // through it.
    new RpcClientImpl<>().doRequest(info, callback, object);
  }
}
