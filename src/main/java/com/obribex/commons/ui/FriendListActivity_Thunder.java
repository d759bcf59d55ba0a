/*
 * Binds and unbinds FriendListActivity's RpcService field: bind creates a FriendsCircleApi_Rpc for
 * the activity, and unbind releases the activity from RpcClientImpl before clearing the field.
 */
package com.obribex.commons.ui;

import com.obribex.commons.api.FriendsCircleApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FriendListActivity_Thunder<T extends FriendListActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mFriendsCircleApi = new FriendsCircleApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mFriendsCircleApi = null;
    }

}
