/*
 * Supplies and removes the RPC client for the activity's mRecoveryApi field. bind creates a
 * RecoveryApi_Rpc for the activity, and unbind detaches the activity from RpcClientImpl before
 * clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * BindUI对应Rpc辅助代码
 */
public final class AsthmaFinalOpinionsActivity_Thunder<T extends AsthmaFinalOpinionsActivity> implements RpcBind<T> {

    @Override
    public void bind(T activity) {

        activity.mRecoveryApi = new RecoveryApi_Rpc(activity);

    }

    @Override
    public void unbind(T activity) {
        RpcClientImpl.unBind(activity);
        activity.mRecoveryApi = null;
    }
}
