/*
 * Attaches a MessageApi_Rpc proxy to the fragment's api field on bind; unbind releases the
 * fragment through RpcClientImpl and clears that field.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.doctor.api.MessageApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SessionFragment_Thunder<T extends SessionFragment> implements RpcBind<T> {
    @Override public void bind(T target) {
        target.api = new MessageApi_Rpc(target);
    }

    @Override public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.api = null;
    }
}
