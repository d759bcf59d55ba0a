/*
 * Sets the activity's mDoctorApi on bind by creating a DoctorApi_Rpc for the target. On unbind it
 * detaches the target from RpcClientImpl and clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class Consultation2Activity_Thunder<T extends Consultation2Activity> implements RpcBind<T> {

    public Consultation2Activity_Thunder() {
    }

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
