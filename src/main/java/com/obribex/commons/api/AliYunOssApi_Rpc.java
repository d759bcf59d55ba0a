/*
 * Implements AliYunOssApi the same way as the other _Rpc classes. It builds a fresh RequestInfo
 * with the path, method type 256, HTTPS and 20000 timeouts, adds one query parameter, and passes
 * it to RpcClientImpl.doRequest with the callback and the stored object.
 */
package com.obribex.commons.api;

import java.util.HashMap;
import java.util.Map;

import thunder.network.RpcServiceCallback;
import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AliYunOssApi_Rpc implements AliYunOssApi {

	public AliYunOssApi_Rpc(Object object) {
		this.object = object;
	}

	private final RequestInfo buildRequestInfoMethodName$$getSignedMicroClassroomVideoUrl_169() {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/aliyun_oss/get_signed_micro_classroom_video_url";
		requestInfo.methodType = 256;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000;
		requestInfo.readTimeout = 20000;
		requestInfo.writeTimeout = 20000;
		return requestInfo;
	}

	@Override
	public final void getSignedMicroClassroomVideoUrl(String videoId, RpcServiceCallback<String> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$getSignedMicroClassroomVideoUrl_169();
		Map<String, Object> _parameterMap = new HashMap<String, Object>();
		// The map key is infoListId, the name from the @RpcParam annotation, not the Java
		// parameter name.
		_parameterMap.put("infoListId", videoId);
		requestInfo.parameters = _parameterMap;
		new RpcClientImpl<String>().doRequest(requestInfo, callback, object);
	}

	private final Object object;

}
