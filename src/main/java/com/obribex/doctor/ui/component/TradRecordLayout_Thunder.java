/*
 * Binds a TradRecordLayout's api to a new UserApi_Rpc; unbind unregisters it from RpcClientImpl
 * and clears the field.
 */
package com.obribex.doctor.ui.component;

import com.obribex.doctor.api.UserApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class TradRecordLayout_Thunder<T extends TradRecordLayout> implements RpcBind<T>{

	@Override
	public void bind(T object){
		object.api = new UserApi_Rpc(object);
	}

	@Override
	public void unbind(T object){
		RpcClientImpl.unBind(object);
		object.api = null;
	}
}
