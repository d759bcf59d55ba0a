/*
 * Implements AdvertorialApi by building a RequestInfo for the video list path with method type
 * 256, HTTPS and 20000 timeouts. It puts pageNo and pageSize into the query map and passes the
 * request to RpcClientImpl.doRequest with the callback and the object stored by the constructor.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AdvertorialApi_Rpc implements AdvertorialApi {

	public AdvertorialApi_Rpc(Object object) {
		this.object = object;
	}

	private final RequestInfo buildRequestInfoMethodName$$getPatientEducationVideoList_83() {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/advertorial/patient_education_videos";
		requestInfo.methodType = 256;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000;
		requestInfo.readTimeout = 20000;
		requestInfo.writeTimeout = 20000;
		return requestInfo;
	}

	@Override
	public final void getPatientEducationVideoList(Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<List<PatientEducationVideoBean>> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$getPatientEducationVideoList_83();
		Map<String, Object> _parameterMap = new HashMap<String, Object>();
		// Both values are boxed Integers and go in unchanged, so a null page number or size
		// becomes a null map value here rather than an error.
		_parameterMap.put("pageNo", pageNo);
		_parameterMap.put("pageSize", pageSize);
		requestInfo.parameters = _parameterMap;
		new RpcClientImpl<List<PatientEducationVideoBean>>().doRequest(requestInfo, callback, object);
	}

	private final Object object;

}
