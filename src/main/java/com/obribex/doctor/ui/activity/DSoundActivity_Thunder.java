/*
 * Wires the RPC field of DSoundActivity: bind gives it a MediaApi_Rpc tied to the activity, and
 * unbind releases the client registration before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.MediaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DSoundActivity_Thunder<T extends DSoundActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
		target.mMediaApi	= new MediaApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mMediaApi 	= null;
    }

}
