/*
 * Sets the activity's two RPC API fields in bind, each client built on the activity; unbind
 * releases the client's registrations for it and nulls both fields.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import com.obribex.commons.api.FriendsCircleApi_Rpc;
import com.obribex.commons.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FriendCircleSettingActivity_Thunder<T extends FriendCircleSettingActivity> implements RpcBind<T>{

    @Override
    public void bind(final T t){
        t.mFriendsCircleApi = new FriendsCircleApi_Rpc(t);
        t.mMessageApi = new MessageApi_Rpc(t);
    }

    @Override
    public void unbind(final T t){
        RpcClientImpl.unBind(t);
        t.mFriendsCircleApi = null;
        t.mMessageApi = null;
    }

}
