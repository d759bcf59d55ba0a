/*
 * Wires and unwires the RPC proxy for DMicroClassChatActivity. bind creates a VideoApi_Rpc tied to
 * the target. unbind first unregisters the target from RpcClientImpl and then clears the field, so
 * after unbind any use of mVideoApi fails with a null reference.
 */
package com.obribex.commons.module.video.activity.video;

import com.obribex.commons.api.VideoApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * 本类用于 rpc 注册\反注册
 */
public final class DMicroClassChatActivity_Thunder<T extends DMicroClassChatActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.mVideoApi = new VideoApi_Rpc(target); //@RpcService 相当于自动完成 装配RPC代码
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mVideoApi = null;
    }
}
