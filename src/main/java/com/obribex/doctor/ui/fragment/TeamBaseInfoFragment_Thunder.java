/*
 * bind gives the fragment a DoctorTeamApi_Rpc created with the fragment itself; unbind detaches
 * the RPC client from the fragment and nulls the field, so bind must run again before any further
 * call.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class TeamBaseInfoFragment_Thunder<T extends TeamBaseInfoFragment>
        implements RpcBind<T> {

    @Override
    public void bind(T t) {
        t.mDoctorTeamApi = new DoctorTeamApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.unBind(t);
        t.mDoctorTeamApi = null;
    }

}
