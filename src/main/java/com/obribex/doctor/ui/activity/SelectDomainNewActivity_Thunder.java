/*
 * Wires SelectDomainNewActivity to its data API: bind stores a DbDataApi_Rpc built for the
 * activity in mDbDataApi, and unbind calls RpcClientImpl.unBind with the activity before clearing
 * that field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.DbDataApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class SelectDomainNewActivity_Thunder<T extends SelectDomainNewActivity> implements RpcBind<T> {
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
