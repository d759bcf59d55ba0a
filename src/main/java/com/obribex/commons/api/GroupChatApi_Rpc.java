/*
 * Implements GroupChatApi with one builder and one call. The builder fixes the join path,
 * methodType 768, https and the 20000 timeouts, and the call attaches the JoinGroupReq as body and
 * sends it through a fresh RpcClientImpl.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.JoinGroupReq;
import com.obribex.commons.entity.response.GroupChatJoinStatus;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class GroupChatApi_Rpc
  implements GroupChatApi
{
  private final Object object;
  
  public GroupChatApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$joinChatGroup_47()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/chat_group/join";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void joinChatGroup(JoinGroupReq request, RpcServiceCallbackAdapter<GroupChatJoinStatus> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$joinChatGroup_47();
    HashMap<String, Object> map = new HashMap<>();
    // The request object is sent as the body with an empty parameters map, and the adapter
    // receives a GroupChatJoinStatus.
    info.bodyParameter = request;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
}
