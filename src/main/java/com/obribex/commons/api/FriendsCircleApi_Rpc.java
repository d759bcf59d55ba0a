/*
 * Implements FriendsCircleApi by turning each call into a RequestInfo and handing it to a new
 * RpcClientImpl, along with the caller's adapter and the object stored at construction. Each
 * operation pairs a private builder, which fixes the path, methodType, https flag and three
 * timeouts, with a public method that adds the call's data. Lookup calls put their arguments into
 * the parameters map under fixed key names. Command calls set the command as bodyParameter and
 * leave parameters as an empty map. The class keeps no state between calls apart from object, and
 * results reach the caller only through the adapter.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.ModifyShortcutReplyCommand;
import com.obribex.commons.entity.QuitFriendsCircleCommand;
import com.obribex.commons.entity.ShortcutReplyListVO;
import com.obribex.commons.entity.ShutupFriendsCircleCommand;
import com.obribex.commons.protocol.ReqCallBack;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class FriendsCircleApi_Rpc
  implements FriendsCircleApi
{
  /**
   * Passed unchanged as the third argument to every doRequest call in this class; its meaning is
   * decided inside RpcClientImpl.
   */
  private final Object object;
  
  public FriendsCircleApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  /**
   * Builds a fresh RequestInfo on every call, so parameters set for one request never carry over
   * to another. The value 256 is shared by the two lookup calls here, while the shortcut-reply
   * modify/delete, shutup and quit calls use 768.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetFriendsCircleList_14()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/friendscircle/member/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doGetFriendsCircleList(String sessionId, Long timeStamp, RpcServiceCallbackAdapter<FriendsCircleListInfo> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetFriendsCircleList_14();
    Map<String, Object> map = new HashMap<>();
    // The key strings must match the names the server reads. HashMap accepts null values, so a
    // null sessionId or timeStamp is still stored, and RpcClientImpl decides how it is sent.
    map.put("sessionId", sessionId);
    map.put("timeStamp", timeStamp);
    info.parameters = map;
    // A new client is made for each request, so calls share no client instance; the
    // FriendsCircleListInfo result or the failure is delivered through the adapter.
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetShortcutReplyList_15()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/friendscircle/shortcut_reply/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doGetShortcutReplyList(Integer type, RpcServiceCallbackAdapter<ShortcutReplyListVO> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetShortcutReplyList_15();
    Map<String, Object> map = new HashMap<>();
    map.put("type", type);
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  /**
   * Same settings as the list builders except methodType 768, the value every body-carrying call
   * in these files uses.
   */
  private final RequestInfo buildRequestInfoMethodName$$doModifyShortcutReply_16()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/friendscircle/shortcut_reply/modify";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doModifyShortcutReply(ModifyShortcutReplyCommand command, RpcServiceCallbackAdapter<ReqCallBack.Void> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doModifyShortcutReply_16();
    HashMap<String, Object> map = new HashMap<>();
    // The command becomes the request body, and parameters is set to an empty map rather than left
    // unset, the same pattern all the body calls follow.
    info.bodyParameter = command;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doDeleteShortcutReply_17()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/friendscircle/shortcut_reply/delete";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doDeleteShortcutReply(ModifyShortcutReplyCommand command, RpcServiceCallbackAdapter<ReqCallBack.Void> adapter)
  {
    // Takes the same ModifyShortcutReplyCommand type as doModifyShortcutReply; only the path set
    // by its builder differs.
    RequestInfo info = buildRequestInfoMethodName$$doDeleteShortcutReply_17();
    HashMap<String, Object> map = new HashMap<>();
    info.bodyParameter = command;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doShutUp_18()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/friendscircle/shutup";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doShutUp(ShutupFriendsCircleCommand command, RpcServiceCallbackAdapter<ReqCallBack.Void> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doShutUp_18();
    HashMap<String, Object> map = new HashMap<>();
    info.bodyParameter = command;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$retreatGroup_19()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/friendscircle/quit";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void retreatGroup(QuitFriendsCircleCommand command, RpcServiceCallbackAdapter<ReqCallBack.Void> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$retreatGroup_19();
    HashMap<String, Object> map = new HashMap<>();
    // The QuitFriendsCircleCommand goes out as the body of the quit request; the adapter gets no
    // payload, only success or failure.
    info.bodyParameter = command;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
}
