/*
 * Implements CallServiceApi by turning each call into a request description and handing it to a
 * new RpcClientImpl, along with the caller's callback and the object kept since construction.
 * Every public method first calls its own private builder for the fixed URL, method type, https
 * flag and timeouts. It then adds its arguments, either as named entries in a parameter map or as
 * one body object, and ends with doRequest. Each call builds its own RequestInfo, map and client,
 * so the constructor's object is the only state calls share. The methods return nothing, so any
 * response is left to the callback.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

public final class CallServiceApi_Rpc implements com.obribex.commons.api.CallServiceApi   {

	/**
	 * Passed unchanged as the third argument of every doRequest call in this class and read
	 * nowhere else here.
	 */
	private final Object object;

	public CallServiceApi_Rpc(Object object) {
		this.object = object;
	}

	/**
	 * A fresh RequestInfo per call keeps one request's parameters out of another's. All three
	 * timeouts are 20 * 1000 = 20000, the same in every builder of this class. In this class
	 * 0x00000100 goes with the methods that fill the parameter map, and 0x00000300 with those that
	 * set bodyParameter.
	 */
	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getCallServiceDetailForDoctor_191() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/detail_for_doctor";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * The map key, not the Java argument name, is what goes into info.parameters, so renaming the
	 * argument changes nothing sent while editing the key string does.
	 */
	@Override
	public final void getCallServiceDetailForDoctor( String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.CallServiceRep> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$getCallServiceDetailForDoctor_191();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		// HashMap accepts null values, so a null id is stored as an entry rather than skipped;
		// what is sent for it is up to RpcClientImpl.
		params.put("telephoneConsultStreamFormId",telephoneConsultStreamFormId);
		info.parameters = params;

		// The client's type argument CallServiceRep matches the callback's, so both name the same
		// response type.
		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.CallServiceRep>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getCallServiceDetailForPatient_192() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/detail_for_patient";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * Takes the same parameter as the doctor variant but uses a different URL and expects
	 * CallServiceDetail instead of CallServiceRep; pairing it with the doctor builder would send
	 * the right id to the wrong endpoint.
	 */
	@Override
	public final void getCallServiceDetailForPatient( String telephoneConsultStreamFormId, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.CallServiceDetail> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$getCallServiceDetailForPatient_192();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		params.put("telephoneConsultStreamFormId",telephoneConsultStreamFormId);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.CallServiceDetail>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$queryTelephoneConsultConfirm_193() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/confirm";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * Sends only doctorId, and to /telephone_consult/confirm, which is a different endpoint from
	 * confirm_call_time further down.
	 */
	@Override
	public final void queryTelephoneConsultConfirm( String doctorId, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.CallServiceInfoRep> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$queryTelephoneConsultConfirm_193();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		params.put("doctorId",doctorId);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.CallServiceInfoRep>().doRequest(info, callback, object);
	}

	/**
	 * Uses 0x00000300, as every body-carrying method in this class does.
	 */
	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$createTelephoneConsult_194() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/create";
		info.methodType = 0x00000300;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	@Override
	public final void createTelephoneConsult( com.obribex.commons.entity.request.CreateCallReq createCallReq, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.CreateTelephoneRep> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$createTelephoneConsult_194();

		// The map stays empty but is still assigned, so info.parameters holds an empty map rather
		// than whatever RequestInfo starts with; the whole request object travels in
		// bodyParameter.
		java.util.Map<String, Object> params = new java.util.HashMap<>();
		info.bodyParameter = createCallReq;
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.CreateTelephoneRep>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$confirmCallTime_195() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/confirm_call_time";
		info.methodType = 0x00000300;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	@Override
	public final void confirmCallTime( com.obribex.commons.entity.request.ConfirmCallReq req, RpcServiceCallbackAdapter<thunder.network.impl.Void> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$confirmCallTime_195();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		info.bodyParameter = req;
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<thunder.network.impl.Void>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$confirmCallServiceFinish_196() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/finish";
		info.methodType = 0x00000300;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * Shares the CallServiceReq body type with startCallingService; only the URL and the response
	 * type tell the two apart.
	 */
	@Override
	public final void confirmCallServiceFinish( com.obribex.commons.entity.request.CallServiceReq req, RpcServiceCallbackAdapter<thunder.network.impl.Void> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$confirmCallServiceFinish_196();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		info.bodyParameter = req;
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<thunder.network.impl.Void>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$startCallingService_197() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/call";
		info.methodType = 0x00000300;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * Takes the same request type as confirmCallServiceFinish but expects a CallingServiceRep back
	 * instead of Void.
	 */
	@Override
	public final void startCallingService( com.obribex.commons.entity.request.CallServiceReq req, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.CallingServiceRep> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$startCallingService_197();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		info.bodyParameter = req;
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.CallingServiceRep>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$doQueryRecordInfoRequest_198() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/telephone_consult/record_info";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * Unlike the other queries in this class, the key here is requestId rather than
	 * telephoneConsultStreamFormId or doctorId.
	 */
	@Override
	public final void doQueryRecordInfoRequest( String requestId, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.RecordInfo> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$doQueryRecordInfoRequest_198();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		params.put("requestId",requestId);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.RecordInfo>().doRequest(info, callback, object);
	}
}
