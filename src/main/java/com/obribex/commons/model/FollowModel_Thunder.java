/*
 * Binding glue for FollowModel. bind gives mAttentionApi an Rpc implementation tied to the model,
 * and unbind releases the model from RpcClientImpl and then clears the field.
 */
package com.obribex.commons.model;

import com.obribex.commons.api.AttentionApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FollowModel_Thunder<T extends FollowModel> implements RpcBind<T> {

    @Override
    public void bind(T client) {
        client.mAttentionApi = new AttentionApi_Rpc(client);
    }

    @Override
    public void unbind(T client) {
        RpcClientImpl.unBind(client);
        client.mAttentionApi = null;
    }
}
