/*
 * Declares the friends-circle calls as annotated methods: two fetches that send query parameters
 * with method code 256, and four commands that send a whole command object as the body with 768.
 * Each result reaches the caller only through the callback argument.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.ModifyShortcutReplyCommand;
import com.obribex.commons.entity.QuitFriendsCircleCommand;
import com.obribex.commons.entity.ShortcutReplyListVO;
import com.obribex.commons.entity.ShutupFriendsCircleCommand;
import com.obribex.commons.protocol.ReqCallBack;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public interface FriendsCircleApi {

    /**
     * timeStamp is a boxed Long sent as a parameter next to sessionId; the interface sets no rule
     * on either value.
     */
    @RpcApi(value = "/yb-api/friendscircle/member/list",isHttps = true,methodType = 256)
    void doGetFriendsCircleList(@RpcParam(name = "sessionId") String sessionId,
                                @RpcParam(name = "timeStamp") Long timeStamp,
                                RpcServiceCallbackAdapter<FriendsCircleListInfo> rpcServiceCallbackAdapter);
    /**
     * The Java argument actionType is sent under the key type.
     */
    @RpcApi(value = "/yb-api/friendscircle/shortcut_reply/list",isHttps = true,methodType = 256)
    void doGetShortcutReplyList(@RpcParam(name = "type") Integer actionType,
                                RpcServiceCallbackAdapter<ShortcutReplyListVO> rpcServiceCallbackAdapter);

    /**
     * Delete and modify take the same ModifyShortcutReplyCommand and the same method code; only
     * the path decides which operation runs.
     */
    @RpcApi(value = "/yb-api/friendscircle/shortcut_reply/delete",isHttps = true,methodType = 768)
    void doDeleteShortcutReply(@RpcBody ModifyShortcutReplyCommand modifyShortcutReplyCommand,RpcServiceCallbackAdapter<ReqCallBack.Void> rpcServiceCallbackAdapter);

    @RpcApi(value = "/yb-api/friendscircle/shortcut_reply/modify",isHttps = true,methodType = 768)
    void doModifyShortcutReply(@RpcBody ModifyShortcutReplyCommand modifyShortcutReplyCommand,RpcServiceCallbackAdapter<ReqCallBack.Void> rpcServiceCallbackAdapter);

    @RpcApi(value = "/yb-api/friendscircle/shutup",isHttps = true,methodType = 768)
    void doShutUp(@RpcBody ShutupFriendsCircleCommand shutupFriendsCircleCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> rpcServiceCallbackAdapter);

    /**
     * Named retreatGroup, but it posts to the quit path with a QuitFriendsCircleCommand body.
     */
    @RpcApi(value = "/yb-api/friendscircle/quit",isHttps = true, methodType = 768)
    void retreatGroup(@RpcBody QuitFriendsCircleCommand quitFriendsCircleCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> rpcServiceCallbackAdapter);
}
