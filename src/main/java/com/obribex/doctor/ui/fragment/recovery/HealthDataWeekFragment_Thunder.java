/*
 * Attaches and detaches the RPC client for a HealthDataWeekFragment. bind sets api to a new
 * RecoveryApi_Rpc; unbind first releases the fragment from RpcClientImpl, then nulls api.
 */
package com.obribex.doctor.ui.fragment.recovery;

import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthDataWeekFragment_Thunder<T extends HealthDataWeekFragment> implements RpcBind<T> {

    public HealthDataWeekFragment_Thunder() {}

    public void bind(T target) {
        target.api = new RecoveryApi_Rpc(target);
    }

    public void unbind(T target) {
        RpcClientImpl.unBind(target);
        target.api = null;
    }
}
