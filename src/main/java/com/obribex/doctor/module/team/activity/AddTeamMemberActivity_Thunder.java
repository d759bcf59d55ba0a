/*
 * Binds the activity's teamApi field to a DoctorTeamApi_Rpc created for that activity. On unbind,
 * it releases the activity's RPC client and clears the field.
 */
package com.obribex.doctor.module.team.activity;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * AUTO BIND
 */
 public final class AddTeamMemberActivity_Thunder<T extends AddTeamMemberActivity> implements RpcBind<T> {
    public void bind(T t)
    {
        t.teamApi = new DoctorTeamApi_Rpc(t);
    }
    public void unbind(T t)
    {
        RpcClientImpl.unBind(t);
        t.teamApi = null;
    }
}
