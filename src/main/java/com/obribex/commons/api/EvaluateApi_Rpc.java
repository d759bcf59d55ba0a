/*
 * Implements EvaluateApi with a builder that fixes the path, method code 768, HTTPS and 20000
 * timeouts, and a method that fills the parameters and hands off to a new RpcClientImpl with the
 * stored object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;
import thunder.network.impl.Void;

public final class EvaluateApi_Rpc
		implements EvaluateApi
{
	private final Object object;

	public EvaluateApi_Rpc(Object object)
	{
		this.object = object;
	}

	private final RequestInfo buildRequestInfoForDoPostEvaluationComment()
	{
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/evaluation/comment/new";
		requestInfo.methodType = 768;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000L;
		requestInfo.readTimeout = 20000L;
		requestInfo.writeTimeout = 20000L;
		return requestInfo;
	}

	/**
	 * Although 768 is used, all four values travel in the parameter map and bodyParameter is never
	 * set, unlike the 768 create call in DoctorApi_Rpc; null values are stored as entries.
	 */
	public final void doPostEvaluationComment(String evaluationLevel, String content, Integer businessType, String businessId, RpcServiceCallbackAdapter<Void> callback)
	{
		RequestInfo requestInfo = buildRequestInfoForDoPostEvaluationComment();
		Map params = new HashMap<>();
		params.put("evaluationLevel", evaluationLevel);
		params.put("content", content);
		params.put("businessType", businessType);
		params.put("businessId", businessId);
		requestInfo.parameters = params;
		new RpcClientImpl<Void>().doRequest(requestInfo, callback, this.object);
	}
}
