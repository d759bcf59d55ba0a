/*
 * Declares one HTTPS call without arguments to /yb-api/home/sys/date, whose reply is typed as
 * ServiceSystemDateBean.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.ServiceSystemDateBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;

@Rpc
public interface SystemDateApi {
  @RpcApi(isHttps=true, value="/yb-api/home/sys/date")
  public void getServerSystemDate(RpcServiceCallbackAdapter<ServiceSystemDateBean> callback);
}
