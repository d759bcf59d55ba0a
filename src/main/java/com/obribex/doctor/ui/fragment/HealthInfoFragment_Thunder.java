/*
 * Attaches and detaches the fragment's HealthRecordApi: bind gives it a proxy built around the
 * fragment, and unbind passes the fragment to RpcClientImpl.unBind before clearing the field.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.commons.api.HealthRecordApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthInfoFragment_Thunder<T extends com.obribex.doctor.ui.fragment.HealthInfoFragment> implements RpcBind<T> {

    @Override
    public void bind(final T target) {
        target.mHealthRecordApi = new HealthRecordApi_Rpc(target);
    }

    @Override
    public void unbind(final T target) {
        RpcClientImpl.unBind(target);
        target.mHealthRecordApi = null;
    }
}
