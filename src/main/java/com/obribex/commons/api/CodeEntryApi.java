/*
 * Declares a single lookup that fetches the code entries of one category as a list, delivered
 * through the callback; isHttps is set and methodType is not, so CodeEntryApi_Rpc builds it with
 * https true and 0x00000100.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.CodeEntryBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface CodeEntryApi {

	/**
	 * 获取code entry
	 */
	@RpcApi(value="/yb-api/code_entry",isHttps=true)
	void getCodeEntry(@RpcParam(name = "category") String category, RpcServiceCallbackAdapter<List<CodeEntryBean>> callback);
}
