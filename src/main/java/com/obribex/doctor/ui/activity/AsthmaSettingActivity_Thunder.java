/*
 * Injects the activity's DoctorApi. bind assigns a DoctorApi_Rpc built from the activity, and
 * unbind detaches the activity from the RPC client before nulling the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaSettingActivity_Thunder<T extends AsthmaSettingActivity> implements RpcBind<T> {
    public AsthmaSettingActivity_Thunder() {
    }

    @Override
    public void bind(T obj) {
        obj.mDoctorApi = new DoctorApi_Rpc(obj);
    }

    @Override
    public void unbind(T obj) {
        RpcClientImpl.unBind(obj);
        obj.mDoctorApi = null;
    }
}
