/*
 * Declares one endpoint that fetches a friends-circle user's info by userId and delivers a
 * FirendsCircleUser to the callback.
 */
package com.obribex.doctor.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.doctor.ui.entity.FirendsCircleUser;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * Unlike the other interfaces here, the callback type is the commons RpcServiceCallbackAdapter,
 * not the doctor-side adapter.
 */
@Rpc
public interface RpcFriendsCircleApi {
    /**
     * 获取朋友圈用户信息
     * @param userId
     * @param rpcServiceCallbackAdapter
     */
    @RpcApi(value = "/yb-api/friendscircle/user_info", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void getFriendCircleUserInfos(@RpcParam(name = "userId") String userId,
                                  final RpcServiceCallbackAdapter<FirendsCircleUser> rpcServiceCallbackAdapter);
}
