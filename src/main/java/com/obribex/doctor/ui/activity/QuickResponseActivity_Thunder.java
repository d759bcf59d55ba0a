/*
 * Connects the activity's @RpcService fields to their generated RPC implementations, built with
 * the activity, and on unbind detaches the activity from the RPC client and clears those fields.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.CodeEntryApi_Rpc;
import com.obribex.commons.api.FriendsCircleApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class QuickResponseActivity_Thunder<T extends QuickResponseActivity> implements RpcBind<T> {

    @Override
    public void bind(T t) {
        t.mCodeEntryApi = new CodeEntryApi_Rpc(t);
        t.mFriendsCircleApi = new FriendsCircleApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.unBind(t);
        t.mCodeEntryApi = null;
        t.mFriendsCircleApi = null;
    }
}
