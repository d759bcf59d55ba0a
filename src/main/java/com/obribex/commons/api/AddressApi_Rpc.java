/*
 * Implements AddressApi by turning each call into a RequestInfo and passing it to
 * RpcClientImpl.doRequest together with the callback and the object given to the constructor. Each
 * method first takes a fresh RequestInfo from its private builder, which fixes the path, method
 * type, HTTPS and 20000 timeouts. It then fills in either query parameters or a request body.
 * Query values are keyed by the names in the interface's @RpcParam annotations, and the body
 * methods still attach an empty parameter map.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.address.CreateAddressReq;
import com.obribex.commons.entity.response.address.AddressBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AddressApi_Rpc implements AddressApi {

	/**
	 * The object is stored once and passed unchanged as the last argument of every doRequest call
	 * in this class.
	 */
	public AddressApi_Rpc(Object object) {
		this.object = object;
	}

	/**
	 * A new RequestInfo is built per call, so requests share no mutable state; the four builders
	 * differ only in path and method type.
	 */
	private final RequestInfo buildRequestInfoMethodName$$createScheduleLocation_93() {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/address/create";
		requestInfo.methodType = 768;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000;
		requestInfo.readTimeout = 20000;
		requestInfo.writeTimeout = 20000;
		return requestInfo;
	}

	@Override
	public final void createScheduleLocation(CreateAddressReq addressReq, RpcServiceCallbackAdapter<AddressBean> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$createScheduleLocation_93();
		HashMap<String, Object> _parameterMap = new HashMap<String, Object>();
		// The whole request object goes in the body, and the empty map is still set so this
		// request also has a parameters map.
		requestInfo.bodyParameter = addressReq;
		requestInfo.parameters=_parameterMap;
		// The RpcClientImpl type argument matches the callback's result type, and a new client is
		// created for each request.
		new RpcClientImpl<AddressBean>().doRequest(requestInfo, callback, object);
	}

	private final RequestInfo buildRequestInfoMethodName$$getAddress_94() {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/address/get_list";
		requestInfo.methodType = 256;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000;
		requestInfo.readTimeout = 20000;
		requestInfo.writeTimeout = 20000;
		return requestInfo;
	}

	@Override
	public final void getAddress(int useScene, RpcServiceCallbackAdapter<List<AddressBean>> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$getAddress_94();
		Map<String, Object> _parameterMap =new HashMap<String, Object>();
		// The key has to stay equal to the @RpcParam name in AddressApi; the int is boxed into the
		// map.
		_parameterMap.put("useScene", useScene);
		requestInfo.parameters=_parameterMap;
		new RpcClientImpl<List<AddressBean>>().doRequest(requestInfo, callback, object);
	}

	private final RequestInfo buildRequestInfoMethodName$$modifyLocation_95() {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/address/modify";
		requestInfo.methodType = 512;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000;
		requestInfo.readTimeout = 20000;
		requestInfo.writeTimeout = 20000;
		return requestInfo;
	}

	@Override
	public final void modifyLocation(AddressBean addressBean, RpcServiceCallbackAdapter<List<AddressBean>> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$modifyLocation_95();
		HashMap<String, Object> _parameterMap = new HashMap<String, Object>();
		requestInfo.bodyParameter = addressBean;
		requestInfo.parameters=_parameterMap;
		new RpcClientImpl<List<AddressBean>>().doRequest(requestInfo, callback, object);
	}

	private final RequestInfo buildRequestInfoMethodName$$deleteLocation_96() {
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.requestUrl = "/yb-api/address/delete";
		requestInfo.methodType = 1024;
		requestInfo.https = true;
		requestInfo.connectionTimeout = 20000;
		requestInfo.readTimeout = 20000;
		requestInfo.writeTimeout = 20000;
		return requestInfo;
	}

	@Override
	public final void deleteLocation(String addressId, RpcServiceCallbackAdapter<String> callback) {
		RequestInfo requestInfo = buildRequestInfoMethodName$$deleteLocation_96();
		Map<String, Object> _parameterMap = new HashMap<String, Object>();
		// The key matches the @RpcParam name addressId declared in AddressApi.
		_parameterMap.put("addressId", addressId);
		requestInfo.parameters = _parameterMap;
		new RpcClientImpl<String>().doRequest(requestInfo, callback, object);
	}

	private final Object object;

}
