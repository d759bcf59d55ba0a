/*
 * Binds a FreeClinicApi_Rpc to the activity's api field; unbind unregisters the activity from
 * RpcClientImpl and clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.FreeClinicApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class GratuitousDiagnosisActivity_Thunder <T extends GratuitousDiagnosisActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.api = new FreeClinicApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.api = null;
    }
}
