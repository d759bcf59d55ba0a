/*
 * Binds the activity's mAddressApi to an AddressApi_Rpc created for it; unbind releases the
 * activity from RpcClientImpl and then clears the field.
 */
package com.obribex.commons.ui.activity.calendar;

import com.obribex.commons.api.AddressApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class LocationManagerActivity_Thunder<T extends LocationManagerActivity> implements RpcBind<T>{
    @Override
    public void bind(T source) {
        source.mAddressApi = new AddressApi_Rpc(source);
    }

    @Override
    public void unbind(T source) {
        RpcClientImpl.unBind(source);
        source.mAddressApi = null;
    }
}
