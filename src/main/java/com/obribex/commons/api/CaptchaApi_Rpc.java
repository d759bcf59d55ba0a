/*
 * Implements CaptchaApi with one private builder per method that holds the URL, method type, https
 * flag and timeouts from the interface annotations. Each method then adds its arguments and hands
 * the request, the callback and the stored object to a new RpcClientImpl. sendCaptcha sends its
 * command object as the body with an empty parameter map, while verifyCaptcha sends five named
 * parameters.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

public final class CaptchaApi_Rpc implements com.obribex.commons.api.CaptchaApi   {

	private final Object object;

	public CaptchaApi_Rpc(Object object) {
		this.object = object;
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$sendCaptcha_57() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/captcha/send";
		info.methodType = 0x00000300;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	@Override
	public final void sendCaptcha( com.obribex.commons.entity.request.SendValidCodeCommand sendValidCodeCommand, RpcServiceCallbackAdapter<com.obribex.commons.protocol.ReqCallBack.Void> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$sendCaptcha_57();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		info.bodyParameter = sendValidCodeCommand;
		info.parameters = params;

		// The response type is ReqCallBack.Void, matching the interface, so no payload type is
		// bound for this call.
		new thunder.network.impl.RpcClientImpl<com.obribex.commons.protocol.ReqCallBack.Void>().doRequest(info, callback, object);
	}

	/**
	 * The interface gives no methodType for verifyCaptcha, and 0x00000100 is the value used here.
	 */
	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$verifyCaptcha_58() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/captcha/verification";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	@Override
	public final void verifyCaptcha( String mobile, String validCode, String providerId, String openId, String unionId, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.CaptchaVerificationRes> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$verifyCaptcha_58();

		// All five values go in under the names from the @RpcParam annotations; a null openId or
		// unionId becomes a null entry, since HashMap allows null values.
		java.util.Map<String, Object> params = new java.util.HashMap<>();
		params.put("mobile",mobile);
		params.put("validCode",validCode);
		params.put("providerId",providerId);
		params.put("openId",openId);
		params.put("unionId",unionId);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.CaptchaVerificationRes>().doRequest(info, callback, object);
	}
}
