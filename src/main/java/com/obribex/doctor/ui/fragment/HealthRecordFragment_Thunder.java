/*
 * Wires HealthRecordFragment's UserGrowthApi field to a proxy built around the fragment; on unbind
 * it passes the fragment to RpcClientImpl.unBind before clearing the field.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.doctor.api.UserGrowthApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthRecordFragment_Thunder<T extends com.obribex.doctor.ui.fragment.HealthRecordFragment> implements RpcBind<T> {

    @Override
    public void bind(final T target) {
        target.userGrowthApi = new UserGrowthApi_Rpc(target);
    }

    @Override
    public void unbind(final T target) {
        RpcClientImpl.unBind(target);
        target.userGrowthApi = null;
    }
}
