/*
 * Declares one HTTPS call that sends an AppActionEventRequest as the request body to the UI action
 * records path, using methodType 512.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.AppActionEventRequest;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public abstract interface StatisticApi
{
  @RpcApi(value="/yb-api/statistics/ui_action_records", methodType=512, isHttps=true)
  public abstract void doPutAppActionEventRequest(@RpcBody AppActionEventRequest request, RpcServiceCallbackAdapter<String> callback);
}
