/*
 * Wires the RPC client into a RehabilitationProgramServiceActivity: bind gives the target a new
 * DoctorServiceApi_Rpc built around it, and unbind detaches the target from RpcClientImpl before
 * clearing that field.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RehabilitationProgramServiceActivity_Thunder<T extends RehabilitationProgramServiceActivity> implements RpcBind<T> {
    @Override
    public void bind(T paramTarget) {
        paramTarget.doctorServiceApi=new DoctorServiceApi_Rpc(paramTarget);

    }

    @Override
    public void unbind(T paramTarget) {
        RpcClientImpl.unBind(paramTarget);
        paramTarget.doctorServiceApi=null;

    }
}
