/*
 * Implements DoctorTeamApi in two steps. A private builder sets the path, method code 256, HTTPS
 * and 20000 timeouts. The public method then adds its parameters and hands off to a new
 * RpcClientImpl with the stored object.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DoctorTeamApi_Rpc
		implements DoctorTeamApi
{
	private final Object object;

	public DoctorTeamApi_Rpc(Object object)
	{
		this.object = object;
	}

	private final RequestInfo buildRequestInfoForDoQueryDoctorTeamsRequest()
	{
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/doctor_team/query_doctor_teams";
		requestInfo.methodType = 256;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000L;
		requestInfo.readTimeout = 20000L;
		requestInfo.writeTimeout = 20000L;
		return requestInfo;
	}

	/**
	 * All five arguments are objects and go into the map unchanged, so a null pageNo or keyWord
	 * becomes a null entry; doctorTeamIds is stored under doctorTeamIdsString to match the
	 * interface annotation.
	 */
	public final void doQueryDoctorTeamsRequest(Integer pageNo, Integer pageSize, String keyWord, Integer serviceClass, String doctorTeamIds, RpcServiceCallbackAdapter<DoctorTeamSearchResult> callback)
	{
		RequestInfo requestInfo = buildRequestInfoForDoQueryDoctorTeamsRequest();
		Map params = new HashMap<>();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		params.put("keyWord", keyWord);
		params.put("serviceClass", serviceClass);
		params.put("doctorTeamIdsString", doctorTeamIds);
		requestInfo.parameters = params;
		new RpcClientImpl<DoctorTeamSearchResult>().doRequest(requestInfo, callback, this.object);
	}
}
