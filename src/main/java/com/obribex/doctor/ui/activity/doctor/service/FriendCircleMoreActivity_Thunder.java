/*
 * On bind() it gives the activity its DoctorApi as an RPC client built around the activity. On
 * unbind() it detaches the RPC client from the activity and then clears the field.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import com.obribex.doctor.api.DoctorApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class FriendCircleMoreActivity_Thunder<T extends FriendCircleMoreActivity> implements RpcBind<T> {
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
