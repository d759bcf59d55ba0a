/*
 * Implements CodeEntryApi's one lookup by sending the category as a named parameter through a new
 * RpcClientImpl, together with the stored object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

public final class CodeEntryApi_Rpc implements com.obribex.commons.api.CodeEntryApi   {

	private final Object object;

	public CodeEntryApi_Rpc(Object object) {
		this.object = object;
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getCodeEntry_55() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/code_entry";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * The response is expected as a List of CodeEntryBean, and the client's type argument carries
	 * that element type alongside the callback's.
	 */
	@Override
	public final void getCodeEntry( String category, RpcServiceCallbackAdapter<java.util.List<com.obribex.commons.entity.response.CodeEntryBean>> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$getCodeEntry_55();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		params.put("category",category);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<java.util.List<com.obribex.commons.entity.response.CodeEntryBean>>().doRequest(info, callback, object);
	}
}
