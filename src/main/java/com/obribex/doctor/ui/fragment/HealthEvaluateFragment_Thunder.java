/*
 * On bind, creates one RPC client for each of HealthEvaluateFragment's two API fields; on unbind,
 * detaches the fragment from the RPC layer and sets both fields to null.
 */
package com.obribex.doctor.ui.fragment;

import com.obribex.doctor.api.MessageApi_Rpc;
import com.obribex.doctor.api.RecoveryApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class HealthEvaluateFragment_Thunder<T extends HealthEvaluateFragment> implements RpcBind<T> {
	@Override
	public void bind(T target) {
		target.api = new RecoveryApi_Rpc(target);
		target.messageApi = new MessageApi_Rpc(target);
	}

	@Override
	public void unbind(T target) {
		RpcClientImpl.unBind(target);
		target.api = null;
		target.messageApi = null;
	}
}
