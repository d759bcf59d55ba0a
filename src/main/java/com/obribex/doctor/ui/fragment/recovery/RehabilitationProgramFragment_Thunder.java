/*
 * Attaches and detaches the outpatient RPC client for a RehabilitationProgramFragment. bind sets
 * outpatientApi to a new OutpatientApi_Rpc tied to the fragment; unbind releases the fragment from
 * RpcClientImpl and nulls the field.
 */
package com.obribex.doctor.ui.fragment.recovery;

import com.obribex.doctor.api.OutpatientApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class RehabilitationProgramFragment_Thunder<T extends RehabilitationProgramFragment> implements RpcBind<T> {

    public RehabilitationProgramFragment_Thunder() {}

    public void bind(T target) {
        target.outpatientApi = new OutpatientApi_Rpc(target);
    }

    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.outpatientApi = null;
    }
}
