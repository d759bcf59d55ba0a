/*
 * Generated binder that assigns the fragment's messageApi to a MessageApi_Rpc client on bind, and
 * releases the client binding and clears the field on unbind.
 */
package com.obribex.doctor.imecanui.fragment;

import com.obribex.doctor.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ImecanWorkStationFragment_Thunder <T extends ImecanWorkStationFragment> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.messageApi = new MessageApi_Rpc(t);
    }
    @Override
    public void unbind(T t) {
        RpcClientImpl.unBind(t);
        t.messageApi = null;
    }
}
