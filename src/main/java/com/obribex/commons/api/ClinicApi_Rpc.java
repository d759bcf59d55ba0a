/*
 * Implements ClinicApi by building a RequestInfo from a per-method private builder, putting every
 * argument into the parameter map under its @RpcParam name, and passing the request, the callback
 * and the stored object to a new RpcClientImpl. No method here sets bodyParameter, so even the
 * create call carries only named parameters.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;

public final class ClinicApi_Rpc implements com.obribex.commons.api.ClinicApi   {

	private final Object object;

	public ClinicApi_Rpc(Object object) {
		this.object = object;
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$doClinicRecordsQuery_114() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/free_clinic/records";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	@Override
	public final void doClinicRecordsQuery( int pageNo, int pageSize, RpcServiceCallbackAdapter<java.util.List<com.obribex.commons.entity.response.ClinicRecordBean>> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$doClinicRecordsQuery_114();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		// The int arguments are autoboxed to Integer on the way into the Object-valued map.
		params.put("pageNo",pageNo);
		params.put("pageSize",pageSize);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<java.util.List<com.obribex.commons.entity.response.ClinicRecordBean>>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$doClinicDoctorQuery_115() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/free_clinic/list";
		info.methodType = 0x00000100;
		// The only builder in this class with https false, matching the interface's @RpcApi for
		// this URL, which leaves out isHttps.
		info.https = false;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	/**
	 * The argument order is pageSize then pageIndex, and pageIndex is sent as "pageNo"; for
	 * example doClinicDoctorQuery(20, 1, cb) puts pageSize=20 and pageNo=1 into the map.
	 */
	@Override
	public final void doClinicDoctorQuery( int pageSize, int pageIndex, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.ClinicDoctorBean[]> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$doClinicDoctorQuery_115();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		params.put("pageSize",pageSize);
		params.put("pageNo",pageIndex);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.ClinicDoctorBean[]>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$doCreateClinicRequest_116() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/free_clinic";
		// 0x00000300 here still comes with a filled parameter map and no bodyParameter, unlike the
		// body-carrying methods in CallServiceApi_Rpc.
		info.methodType = 0x00000300;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	@Override
	public final void doCreateClinicRequest( String doctorId, String doctorName, String patientName, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.CreateClinicResponseBean> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$doCreateClinicRequest_116();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		params.put("doctorId",doctorId);
		params.put("doctorName",doctorName);
		// patientName is sent under the key "userName", as its @RpcParam annotation names it.
		params.put("userName",patientName);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.CreateClinicResponseBean>().doRequest(info, callback, object);
	}

	private final thunder.network.impl.RequestInfo buildRequestInfoMethodName$$getFreeClinic_117() {
		thunder.network.impl.RequestInfo info = new thunder.network.impl.RequestInfo();
		info.requestUrl = "/yb-api/free_clinic/detail";
		info.methodType = 0x00000100;
		info.https = true;
		info.connectionTimeout = 20 * 1000;
		info.readTimeout = 20 * 1000;
		info.writeTimeout = 20 * 1000;
		return info;
	}

	@Override
	public final void getFreeClinic( boolean all, String freeClinicStreamFormId, String lastModifyTime, RpcServiceCallbackAdapter<com.obribex.commons.entity.response.FreeClinicStreamFormDTO> callback) {
		thunder.network.impl.RequestInfo info = buildRequestInfoMethodName$$getFreeClinic_117();

		java.util.Map<String, Object> params = new java.util.HashMap<>();
		// all is boxed to Boolean, and lastModifyTime is passed as the given String with no
		// parsing or formatting here.
		params.put("all",all);
		params.put("freeClinicStreamFormId",freeClinicStreamFormId);
		params.put("lastModifyTime",lastModifyTime);
		info.parameters = params;

		new thunder.network.impl.RpcClientImpl<com.obribex.commons.entity.response.FreeClinicStreamFormDTO>().doRequest(info, callback, object);
	}
}
