/*
 * Binds the fragment's three RPC fields to new clients created for the host. unbind releases the
 * host from RpcClientImpl before nulling the fields, so the APIs are only usable between bind and
 * unbind.
 */
package com.obribex.commons.module.video.fragment;

import com.obribex.commons.api.AttentionApi_Rpc;
import com.obribex.commons.api.SubscribeApi_Rpc;
import com.obribex.commons.api.VideoApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MicroClassIntroduceFragment_Thunder<T extends MicroClassIntroduceFragment> implements RpcBind<T> {
    @Override
    public void bind(T host) {
        host.mVideoApi = new VideoApi_Rpc(host);
        host.mSubscribeApi = new SubscribeApi_Rpc(host);
        host.mAttentionApi = new AttentionApi_Rpc(host);
    }

    @Override
    public void unbind(T host) {
        RpcClientImpl.unBind(host);
        host.mVideoApi = null;
        host.mSubscribeApi = null;
        host.mAttentionApi = null;
    }
}
