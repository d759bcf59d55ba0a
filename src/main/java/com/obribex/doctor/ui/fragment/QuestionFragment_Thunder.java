/*
 * Sets the fragment's RpcSearchApi field to an RpcSearchApi_Rpc proxy on bind; unbind releases the
 * fragment through RpcClientImpl and clears the field.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.commons.api.RpcSearchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class QuestionFragment_Thunder<T extends QuestionFragment> implements RpcBind<T> {
    @Override public void bind(T target) {
        target.mRpcSearchApi = new RpcSearchApi_Rpc(target);
    }

    @Override public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mRpcSearchApi = null;
    }
}
