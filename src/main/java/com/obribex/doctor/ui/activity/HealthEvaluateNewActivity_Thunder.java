/*
 * Wires the two RPC API fields of HealthEvaluateNewActivity: bind gives each field a proxy built
 * around the activity, and unbind releases the activity's registration with the RPC client before
 * nulling both fields.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.OutPatientApi_Rpc;
import com.obribex.doctor.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthEvaluateNewActivity_Thunder<T extends com.obribex.doctor.ui.activity.HealthEvaluateNewActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {
        target.mOutPatientApi = new OutPatientApi_Rpc(target);
        target.outpatientApi = new OutpatientApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mOutPatientApi = null;
        target.outpatientApi = null;
    }
}
