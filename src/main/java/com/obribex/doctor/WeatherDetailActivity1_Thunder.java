/*
 * Attaches a WeatherApi_Rpc client to the activity's weatherApi field on bind; on unbind it
 * releases the client's registrations for the activity and clears the field.
 */
package com.obribex.doctor;

import com.obribex.doctor.api.WeatherApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class WeatherDetailActivity1_Thunder<T extends WeatherDetailActivity1>
		implements RpcBind<T> {

	@Override
	public void bind(
			T target) {
		target.weatherApi = new WeatherApi_Rpc(target);
	}
	@Override
	public void unbind(T target) {
	RpcClientImpl.unBind(target);
		target.weatherApi = null;
	}
}
