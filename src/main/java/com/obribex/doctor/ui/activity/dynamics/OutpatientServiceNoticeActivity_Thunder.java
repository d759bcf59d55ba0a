/*
 * Supplies and releases the DynamicApi instance for OutpatientServiceNoticeActivity. bind creates
 * a DynamicApi_Rpc tied to the activity, and unbind unregisters the activity from RpcClientImpl
 * before dropping the field.
 */
package com.obribex.doctor.ui.activity.dynamics;

import com.obribex.doctor.api.DynamicApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class OutpatientServiceNoticeActivity_Thunder<T extends OutpatientServiceNoticeActivity> implements RpcBind<T> {

    @Override
    public void bind(T target) {
        target.dynamicApi = new DynamicApi_Rpc(target);
    }

    @Override
    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.dynamicApi = null;
    }
}
