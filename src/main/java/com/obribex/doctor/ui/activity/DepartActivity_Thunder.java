/*
 * Binds DepartActivity's mDbDataApi to a DbDataApi_Rpc created for that activity, and on unbind
 * detaches it from RpcClientImpl before clearing the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.DbDataApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DepartActivity_Thunder<T extends DepartActivity> implements RpcBind<T> {
    @Override
    public void bind(T target) {

        target.mDbDataApi = new DbDataApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {

        RpcClientImpl.unBind(target);
        target.mDbDataApi = null;
    }

}
