/*
 * Implements RpcFriendsCircleApi. A private builder sets the fixed path, methodType 256, https and
 * 20 * 1000 timeouts. The public method adds userId and hands the request, the callback and the
 * stored object to a new RpcClientImpl.
 */
package com.obribex.doctor.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.doctor.ui.entity.FirendsCircleUser;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcFriendsCircleApi_Rpc implements RpcFriendsCircleApi {
  /**
   * Forwarded as the third argument to doRequest and not read otherwise.
   */
  private final Object object;

  public RpcFriendsCircleApi_Rpc(Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getFriendCircleUserInfos_4() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/friendscircle/user_info";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  @Override
  public final void getFriendCircleUserInfos(String userId,
      RpcServiceCallbackAdapter<FirendsCircleUser> rpcServiceCallbackAdapter) {
        // Each call starts from a fresh RequestInfo, so parameters from earlier calls cannot
        // remain attached.
        RequestInfo requestInfo = buildRequestInfoMethodName$$getFriendCircleUserInfos_4();
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("userId", userId);
        requestInfo.parameters = parameters;
        new RpcClientImpl<FirendsCircleUser>().doRequest(requestInfo, rpcServiceCallbackAdapter, object);
  }
}
