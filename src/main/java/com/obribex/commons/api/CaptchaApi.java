/*
 * Declares the captcha endpoints as annotated methods. @RpcApi gives each URL and, where set, the
 * method type and https flag, @RpcBody marks a body argument and @RpcParam names a parameter, and
 * each result arrives through the trailing callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.CaptchaVerificationRes;
import com.obribex.commons.protocol.ReqCallBack;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

/**
 * verifyCaptcha sets no methodType, and CaptchaApi_Rpc builds it with 0x00000100; sendCaptcha's
 * explicit 0x00000300 is copied as is.
 */
@Rpc
public interface CaptchaApi {

	/**
	 * 发送验证码
	 */
	@RpcApi(value="/yb-api/captcha/send",methodType=0x00000300,isHttps=true )
	void sendCaptcha(@RpcBody com.obribex.commons.entity.request.SendValidCodeCommand sendValidCodeCommand, RpcServiceCallbackAdapter<ReqCallBack.Void> callback);

	/**
	 * 检验验证码
	 */
	@RpcApi(value="/yb-api/captcha/verification",isHttps=true)
	void verifyCaptcha(@RpcParam(name = "mobile") String mobile,
					   @RpcParam(name = "validCode") String validCode,
					   @RpcParam(name = "providerId") String providerId,
					   @RpcParam(name = "openId") String openId,
					   @RpcParam(name = "unionId") String unionId,
					   RpcServiceCallbackAdapter<CaptchaVerificationRes> callback);
}
