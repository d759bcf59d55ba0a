/*
 * Binder that creates an AsthmaApi_Rpc client, passing the model as its argument, and stores it in
 * a SymptomModel's mAsthmaMassApi; unbind clears that field again.
 */
package com.obribex.commons.model;

import com.obribex.commons.api.AsthmaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

/**
 * Generate Model binder class.
 *
 * */
public final class SymptomModel_Thunder<T extends SymptomModel>  implements RpcBind<T>{

    @Override
    public void bind(T target) {
        target.mAsthmaMassApi = new AsthmaApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
       target.mAsthmaMassApi = null;
    }
}
