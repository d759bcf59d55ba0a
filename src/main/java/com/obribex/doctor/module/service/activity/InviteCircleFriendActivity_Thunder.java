/*
 * On bind, gives the activity's doctorApi field an RPC-backed DoctorApi_Rpc; unbind first detaches
 * the activity from RpcClientImpl and then clears the field, so doctorApi is null afterwards.
 */
package com.obribex.doctor.module.service.activity;

import com.obribex.doctor.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class InviteCircleFriendActivity_Thunder<T extends InviteCircleFriendActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.doctorApi = new DoctorApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.doctorApi = null;
    }
}
