/*
 * Binds DeleteTeamActivity's mDoctorTeamApi to a DoctorTeamApi_Rpc created for that activity, and
 * on unbind detaches it from RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DeleteTeamActivity_Thunder<T extends DeleteTeamActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {

        target.mDoctorTeamApi = new DoctorTeamApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {

        RpcClientImpl.unBind(target);
        target.mDoctorTeamApi = null;
    }

}
