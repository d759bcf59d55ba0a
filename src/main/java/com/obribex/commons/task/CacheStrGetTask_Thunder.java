/*
 * Links CacheStrGetTask to the RPC layer: bind installs an RpcKnowApi_Rpc client for the task, and
 * unbind releases its RPC binding and nulls the field.
 */
package com.obribex.commons.task;

import com.obribex.commons.api.rpc.RpcKnowApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class CacheStrGetTask_Thunder<T extends CacheStrGetTask> implements RpcBind<T> {
    @Override
    public void bind(T obj) {
        obj.mRpcKnowApi = new RpcKnowApi_Rpc(obj);
    }

    @Override
    public void unbind(T obj) {
        RpcClientImpl.unBind(obj);
        obj.mRpcKnowApi = null;
    }
}
