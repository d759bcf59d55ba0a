/*
 * Binds two RPC clients to a ChatForFollowupActivity: a FreeClinicApi client goes into api and a
 * DoctorServiceApi client into mAsthmaApi. unbind detaches the activity from the RPC client once
 * and then nulls both fields.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;
import com.obribex.doctor.api.FreeClinicApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForFollowupActivity_Thunder<T extends ChatForFollowupActivity> implements RpcBind<T> {
    public void bind(final T source) {
        source.api = new FreeClinicApi_Rpc(source);
        source.mAsthmaApi = new DoctorServiceApi_Rpc(source);
    }

    public void unbind(T source) {
        RpcClientImpl.unBind(source);
        source.api = null;
        source.mAsthmaApi = null;
    }
}
