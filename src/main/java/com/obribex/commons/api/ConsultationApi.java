/*
 * Declares paged record queries for free clinic, follow-up, inquiry and offline consultation
 * visits. Each takes pageNo and pageSize and answers with a List of ClinicRecordBean, so all these
 * kinds of record share one response type.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicRecordBean;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * doClinicRecordsQuery repeats ClinicApi's method of the same name, URL and parameters.
 */
@Rpc
public interface ConsultationApi {

	/**
	 * 查询公益就诊记录
	 */
	@RpcApi(value="/yb-api/free_clinic/records",isHttps=true)
	void doClinicRecordsQuery(@RpcParam(name = "pageNo") int pageNo,
							  @RpcParam(name = "pageSize") int pageSize,
							  RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

	/**
	 * 查询复诊记录
	 */
	@RpcApi(value="/yb-api/follow_up/records/list",isHttps=true)
	void doFollowupRecordsQuery(@RpcParam(name = "pageNo") int pageNo,
								@RpcParam(name = "pageSize") int pageSize,
								RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

	/**
	 * 查询问诊记录
	 */
	@RpcApi(value = "/yb-api/inquiry/records/list",isHttps = true)
	void doInquiryRecordsQuery(@RpcParam(name = "pageNo") int pageNo,
							   @RpcParam(name = "pageSize") int pageSize,
							   RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);
	/**
	 * This overload adds a recovery flag to the same URL as the one above; Java picks between the
	 * two by the extra boolean argument, and the shorter overload declares no recovery parameter
	 * at all.
	 */
	@RpcApi(value = "/yb-api/inquiry/records/list",isHttps = true)
	void doInquiryRecordsQuery(@RpcParam(name = "pageNo") int pageNo,
							   @RpcParam(name = "pageSize") int pageSize,
							   @RpcParam(name = "recovery") boolean recovery,
							   RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

	/**
	 * 获取线下就诊列表
	 */
	@RpcApi(value = "/yb-api/offline_consultation/records/list",isHttps = true)
	void doOfflineConsultationRecordsQuery(@RpcParam(name = "pageNo") int pageNo,
										   @RpcParam(name = "pageSize") int pageSize,
										   RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);
}
