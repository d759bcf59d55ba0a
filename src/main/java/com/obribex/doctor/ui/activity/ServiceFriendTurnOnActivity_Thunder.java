/*
 * Wires ServiceFriendTurnOnActivity to its service API: bind stores a DoctorServiceApi_Rpc built
 * for the activity in doctorServiceApi, and unbind calls RpcClientImpl.unBind with the activity
 * and then clears that field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ServiceFriendTurnOnActivity_Thunder<T extends ServiceFriendTurnOnActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.doctorServiceApi = new DoctorServiceApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.doctorServiceApi = null;
    }
}
