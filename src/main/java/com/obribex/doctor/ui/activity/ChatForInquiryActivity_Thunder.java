/*
 * Gives an inquiry-chat activity its one RPC client in bind. In unbind, it hands the activity to
 * RpcClientImpl.unBind before clearing that field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorServiceApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ChatForInquiryActivity_Thunder<T extends ChatForInquiryActivity> implements RpcBind<T> {

    @Override
    public void bind(T object) {
        object.mAsthmaApi = new DoctorServiceApi_Rpc(object);
    }

    @Override
    public void unbind(T object) {
        RpcClientImpl.unBind(object);
        object.mAsthmaApi = null;
    }
}
