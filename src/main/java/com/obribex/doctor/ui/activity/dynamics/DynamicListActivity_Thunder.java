/*
 * Wires the RPC client into a DynamicListActivity: bind creates a DynamicApi_Rpc for the target,
 * and unbind detaches the target from RpcClientImpl, then clears the field.
 */
package com.obribex.doctor.ui.activity.dynamics;

import com.obribex.doctor.api.DynamicApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DynamicListActivity_Thunder<T extends DynamicListActivity> implements RpcBind<T> {
    @Override
    public void bind(T paramTarget) {
        paramTarget.dynamicApi=new DynamicApi_Rpc(paramTarget);

    }

    @Override
    public void unbind(T paramTarget) {
        RpcClientImpl.unBind(paramTarget);
        paramTarget.dynamicApi=null;

    }
}
