/*
 * Binder for ShareUtils: bind gives the instance a RecoveryApi RPC proxy, and unbind unregisters
 * it from RpcClientImpl and clears the field.
 */
package com.obribex.commons.util;

import com.obribex.commons.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ShareUtils_Thunder<T extends ShareUtils> implements RpcBind<T>
{
    @Override
    public void bind(T thiz) {
        thiz.mRecoveryApi = new RecoveryApi_Rpc(thiz);
    }

    @Override
    public void unbind(T thiz) {
        RpcClientImpl.unBind(thiz);
        thiz.mRecoveryApi = null;
    }
}
