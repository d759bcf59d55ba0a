/*
 * Connects HomeDoctorServiceSettingActivity to its RPC client. bind assigns a DoctorServiceApi_Rpc
 * built on the activity to mDoctorServiceApi, and unbind releases the activity from RpcClientImpl
 * and clears that field.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HomeDoctorServiceSettingActivity_Thunder <T extends HomeDoctorServiceSettingActivity>
        implements RpcBind<T> {
    public HomeDoctorServiceSettingActivity_Thunder() {
    }

    public void bind(T clz) {
        clz.mDoctorServiceApi = new DoctorServiceApi_Rpc(clz);
    }

    public void unbind(T clz) {
        // The activity is released from the client before its field is cleared.
        RpcClientImpl.unBind(clz);
        clz.mDoctorServiceApi = null;
    }
}
