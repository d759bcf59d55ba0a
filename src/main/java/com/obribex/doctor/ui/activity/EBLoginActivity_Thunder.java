/*
 * Connects the RPC API to EBLoginActivity. bind stores a new UserApi_Rpc for the activity in its
 * api field, and unbind calls RpcClientImpl.unBind and then sets api to null.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EBLoginActivity_Thunder <T extends EBLoginActivity> implements RpcBind<T> {

    @Override
    public void bind(T rpcObject) {
        rpcObject.api = new UserApi_Rpc(rpcObject);
    }

    @Override
    public void unbind(T rpcObject) {
        RpcClientImpl.unBind(rpcObject);
        rpcObject.api = null;
    }
}
