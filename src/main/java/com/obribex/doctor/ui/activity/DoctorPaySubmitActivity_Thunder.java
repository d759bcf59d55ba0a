/*
 * Wires the two RPC fields of DoctorPaySubmitActivity: bind assigns implementations built with the
 * activity, and unbind unregisters it from RpcClientImpl and clears both fields.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.commons.api.PaymentApi_Rpc;
import com.obribex.commons.api.RechargeApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class DoctorPaySubmitActivity_Thunder<T extends DoctorPaySubmitActivity>
		implements RpcBind<T> {
	@Override
	public void bind(T t) {
		t.mRechargeApi = new RechargeApi_Rpc(t);
		t.mPaymentApi = new PaymentApi_Rpc(t);
	}

	@Override
	public void unbind(T t) {
		RpcClientImpl.unBind(t);
		t.mRechargeApi = null;
		t.mPaymentApi = null;
	}
}
