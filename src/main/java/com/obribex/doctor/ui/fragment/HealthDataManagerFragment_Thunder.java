/*
 * On bind, sets HealthDataManagerFragment's RecoveryApi field to a generated RPC client; on
 * unbind, detaches the fragment from the RPC layer and clears that field.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthDataManagerFragment_Thunder<T extends HealthDataManagerFragment> implements RpcBind<T> {
	@Override
	public void bind(T target) {
		target.api = new RecoveryApi_Rpc(target);
	}

	@Override
	public void unbind(T target) {
		RpcClientImpl.unBind(target);
		target.api = null;
	}
}
