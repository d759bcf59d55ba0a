/*
 * Wires mFriendsCircleApi in EditResponseActivity: bind gives it a FriendsCircleApi_Rpc built on
 * the activity, and unbind releases the activity from RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.FriendsCircleApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * Bind class for [com.obribex.doctor.ui.activity.EditResponseActivity]
 */
public final class EditResponseActivity_Thunder<T extends EditResponseActivity> implements RpcBind<T> {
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
