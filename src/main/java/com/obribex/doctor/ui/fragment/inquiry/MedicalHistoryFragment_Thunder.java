/*
 * Attaches and detaches the RPC client for a MedicalHistoryFragment. bind gives it a new
 * AsthmaApi_Rpc; unbind releases the fragment from RpcClientImpl and then nulls api.
 */
package com.obribex.doctor.ui.fragment.inquiry;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicalHistoryFragment_Thunder<T extends MedicalHistoryFragment> implements RpcBind<T> {

    public MedicalHistoryFragment_Thunder() {}

    public void bind(T target) {
        target.api = new AsthmaApi_Rpc(target);
    }

    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.api = null;
    }
}
