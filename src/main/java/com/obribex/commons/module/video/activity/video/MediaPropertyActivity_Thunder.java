/*
 * Wires and unwires three RPC proxies (video, recovery and object storage) for
 * MediaPropertyActivity. bind gives each proxy the target activity. unbind first unregisters the
 * target from RpcClientImpl and then nulls all three fields. A new proxy field needs a line in
 * both methods, or it either stays null or outlives the unbind.
 */
package com.obribex.commons.module.video.activity.video;

import com.obribex.commons.api.AliYunOssApi_Rpc;
import com.obribex.commons.api.RecoveryApi_Rpc;
import com.obribex.commons.api.VideoApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * 本类用于 rpc 注册\反注册
 */
public final class MediaPropertyActivity_Thunder<T extends MediaPropertyActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.mVideoApi = new VideoApi_Rpc(target);
        target.mRecoveryApi = new RecoveryApi_Rpc(target);
        target.mAliYunOssApi = new AliYunOssApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mVideoApi = null;
        target.mRecoveryApi = null;
        target.mAliYunOssApi = null;
    }
}
