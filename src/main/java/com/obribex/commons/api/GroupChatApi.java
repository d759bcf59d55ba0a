/*
 * Declares the single join operation; GroupChatApi_Rpc copies the @RpcApi path, isHttps and
 * methodType 768 into its RequestInfo, and @RpcBody marks the request as the body.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.JoinGroupReq;
import com.obribex.commons.entity.response.GroupChatJoinStatus;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;

@Rpc
public abstract interface GroupChatApi
{
  @RpcApi(value="/yb-api/chat_group/join", isHttps=true, methodType=768)
  public abstract void joinChatGroup(@RpcBody JoinGroupReq request, RpcServiceCallbackAdapter<GroupChatJoinStatus> adapter);
}
