/*
 * Sets the fragment's two RPC API fields when bound; on unbind it first releases the fragment from
 * the RPC client, then clears both fields, so neither API can be used afterwards.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.commons.api.OutPatientApi_Rpc;
import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientReportFragment_Thunder<T extends OutpatientReportFragment> implements RpcBind<T>{
    @Override
    public void bind(T ContextClass) {
        ContextClass.mOutPatientApi=new OutPatientApi_Rpc(ContextClass);
        ContextClass.mRecoveryApi=new RecoveryApi_Rpc(ContextClass);
    }

    @Override
    public void unbind(T ContextClass){
        RpcClientImpl.unBind(ContextClass);
        ContextClass.mOutPatientApi=null;
        ContextClass.mRecoveryApi=null;
    }
}
