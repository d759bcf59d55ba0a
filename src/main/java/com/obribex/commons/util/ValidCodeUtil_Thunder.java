/*
 * Connects and disconnects the CaptchaApi of a ValidCodeUtil. bind assigns an RPC implementation
 * built around the host. unbind removes the host from RpcClientImpl and then clears the field.
 */
package com.obribex.commons.util;

import com.obribex.commons.api.CaptchaApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class ValidCodeUtil_Thunder<T extends ValidCodeUtil> implements RpcBind<T>{
	@Override
	public void bind(final T host) {
        host.mCaptchaApi = new CaptchaApi_Rpc(host);
	}

	@Override
	public void unbind(final T host) {
		RpcClientImpl.unBind(host);
        host.mCaptchaApi = null;
	}


}
