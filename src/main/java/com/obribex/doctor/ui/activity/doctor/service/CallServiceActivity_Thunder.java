/*
 * Supplies CallServiceActivity's RPC client. bind creates a CallServiceApi_Rpc tied to the
 * activity, and unbind releases the activity from RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import com.obribex.commons.api.CallServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class CallServiceActivity_Thunder<T extends CallServiceActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mCallServiceApi = new CallServiceApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mCallServiceApi = null;
    }
}
