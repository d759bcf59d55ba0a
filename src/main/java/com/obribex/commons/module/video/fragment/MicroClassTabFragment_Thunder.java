/*
 * Provides MicroClassTabFragment's mKnowApi. bind creates a KnowApi_Rpc for the fragment, and
 * unbind detaches the fragment from RpcClientImpl and then sets the field to null.
 */
package com.obribex.commons.module.video.fragment;

import com.obribex.commons.api.KnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MicroClassTabFragment_Thunder<T extends MicroClassTabFragment> implements RpcBind<T> {
    
    public MicroClassTabFragment_Thunder() {
    }
    
    public void bind(T fragment) {
        fragment.mKnowApi = new KnowApi_Rpc(fragment);
    }
    
    public void unbind(T fragment) {
       RpcClientImpl.unBind(fragment);
       fragment.mKnowApi = null;
    }
    
}
