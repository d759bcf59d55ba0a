/*
 * Attaches and detaches HealthDataActivity's RecoveryApi: bind gives the activity a
 * RecoveryApi_Rpc tied to it, and unbind releases the activity from RpcClientImpl and clears the
 * field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthDataActivity_Thunder<T extends HealthDataActivity> implements RpcBind<T>{

    @Override
    public void bind(T target) {
        target.api = new RecoveryApi_Rpc(target);
    }

    @Override
    public void unbind(T target){
        RpcClientImpl.unBind(target);
        target.api = null;
    }
}
