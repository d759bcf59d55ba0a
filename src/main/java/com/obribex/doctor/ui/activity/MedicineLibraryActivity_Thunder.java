/*
 * Supplies the activity's two RPC API fields. bind creates Rpc-backed instances tied to the
 * activity, and unbind first releases the activity from RpcClientImpl and then nulls both fields.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.CodeEntryApi_Rpc;
import com.obribex.commons.api.FriendsCircleApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MedicineLibraryActivity_Thunder<T extends MedicineLibraryActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.mCodeEntryApi = new CodeEntryApi_Rpc(target);
        target.mFriendsCircleApi = new FriendsCircleApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.mCodeEntryApi = null;
        target.mFriendsCircleApi = null;

    }
}
