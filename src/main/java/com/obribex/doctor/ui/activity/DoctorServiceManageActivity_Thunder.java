/*
 * Binds and unbinds the activity's mDoctorApi: bind creates a DoctorApi_Rpc for the target, and
 * unbind detaches the target from RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * RPC绑定类
 */
public final class DoctorServiceManageActivity_Thunder<T extends DoctorServiceManageActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mDoctorApi = new DoctorApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mDoctorApi = null;
    }
}
