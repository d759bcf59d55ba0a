/*
 * bind gives a ChatForAdviceActivity a DoctorServiceApi RPC client in its mAsthmaApi field. unbind
 * detaches the activity from the RPC client first and then nulls that field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForAdviceActivity_Thunder<T extends ChatForAdviceActivity> implements RpcBind<T> {
    public void bind(final T source) {
        source.mAsthmaApi = new DoctorServiceApi_Rpc(source);
    }

    public void unbind(T source) {
        RpcClientImpl.unBind(source);
        source.mAsthmaApi = null;
    }
}
