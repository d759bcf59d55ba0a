/*
 * Gives a MemberDisplayActivity its DoctorTeamApi: bind creates a DoctorTeamApi_Rpc for the
 * activity, and unbind calls RpcClientImpl.unBind for it and then clears the field.
 */
package com.obribex.doctor.ui.activity;

import com.obribex.doctor.api.DoctorTeamApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class MemberDisplayActivity_Thunder<T extends MemberDisplayActivity> implements RpcBind<T> {

	@Override
	public void bind(T target) {
		target.mDoctorTeamApi = new DoctorTeamApi_Rpc(target);
	}

	@Override
	public void unbind(T target) {
		RpcClientImpl.unBind(target);
		target.mDoctorTeamApi = null;
	}
}
