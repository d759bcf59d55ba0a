/*
 * Connects TeamTransActivity to its RPC api: bind gives the target a new DoctorTeamApi_Rpc, and
 * unbind removes the target from RpcClientImpl and then clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class TeamTransActivity_Thunder<T extends TeamTransActivity> implements RpcBind<T> {
    @Override public void bind(final T target) {
    target.mDoctorTeamApi=new DoctorTeamApi_Rpc(target);
    }

    @Override public void unbind(final T target) {
     RpcClientImpl.unBind(target);
    target.mDoctorTeamApi=null;
    }
    }
