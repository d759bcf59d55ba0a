/*
 * Thunder binder for PatchModel: bind installs a PatchApi_Rpc in mPatchApi, and unbind releases
 * the client's registration and clears the field.
 */
package com.obribex.doctor.model;

import com.obribex.commons.api.PatchApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PatchModel_Thunder<T extends PatchModel> implements RpcBind<T> {

	@Override
	public void bind(T target) {
		target.mPatchApi = new PatchApi_Rpc(target);
	}

	@Override
	public void unbind(T target) {
		RpcClientImpl.unBind(target);
		target.mPatchApi = null;
	}

}
