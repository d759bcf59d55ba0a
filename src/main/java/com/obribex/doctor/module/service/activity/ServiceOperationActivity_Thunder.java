/*
 * Fills both RpcService fields of ServiceOperationActivity with Rpc implementations tied to the
 * activity; unbind releases the activity's client bindings first, then nulls both fields.
 */
package com.obribex.doctor.module.service.activity;

import com.obribex.doctor.api.DoctorApi_Rpc;
import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * 自动生成的代码，不需要修改
 */
public final class ServiceOperationActivity_Thunder<T extends ServiceOperationActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {

        target.doctorApi = new DoctorApi_Rpc(target);

        target.doctorTeamApi = new DoctorTeamApi_Rpc(target);

    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);

        target.doctorApi = null;

        target.doctorTeamApi = null;

    }
}
