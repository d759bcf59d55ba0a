/*
 * Connects the RPC API to EditMedicineLibraryActivity. bind stores a FriendsCircleApi_Rpc for the
 * activity in mFriendsCircleApi, and unbind calls RpcClientImpl.unBind and then sets the field to
 * null.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.FriendsCircleApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class EditMedicineLibraryActivity_Thunder <T extends EditMedicineLibraryActivity> implements RpcBind<T> {

    @Override
    public void bind(T rpcObject) {
        rpcObject.mFriendsCircleApi = new FriendsCircleApi_Rpc(rpcObject);
    }

    @Override
    public void unbind(T rpcObject) {
        RpcClientImpl.unBind(rpcObject);
        rpcObject.mFriendsCircleApi = null;
    }
}
