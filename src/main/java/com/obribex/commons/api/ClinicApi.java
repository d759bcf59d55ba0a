/*
 * Declares the free clinic endpoints: a paged doctor list, paged records, creating a visit and
 * fetching one visit's detail. Every result comes back through a callback typed with the expected
 * bean, array or list.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.ClinicRecordBean;
import com.obribex.commons.entity.response.CreateClinicResponseBean;
import com.obribex.commons.entity.response.FreeClinicStreamFormDTO;

import java.util.List;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public interface ClinicApi {

	/**
	 * 查询公益医生列表
	 */
	@RpcApi("/yb-api/free_clinic/list")
	void doClinicDoctorQuery(@RpcParam(name = "pageSize") int pageSize,
						 @RpcParam(name = "pageNo") int pageIndex,
						 RpcServiceCallbackAdapter<ClinicDoctorBean[]> callback);

	/**
	 * 查询公益就诊记录
	 */
	@RpcApi(value="/yb-api/free_clinic/records",isHttps = true)
	void doClinicRecordsQuery(@RpcParam(name = "pageNo") int pageNo,
						  @RpcParam(name = "pageSize") int pageSize,
						  RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback);

	/**
	 * 创建公益就诊
	 */
	@RpcApi(value="/yb-api/free_clinic",methodType=0x00000300,isHttps=true)
	void doCreateClinicRequest(@RpcParam(name = "doctorId") String doctorId,
							   @RpcParam(name = "doctorName") String doctorName,
							   @RpcParam(name = "userName") String patientName,
							   RpcServiceCallbackAdapter<CreateClinicResponseBean> callback);

	/**
	 * 获取就诊详情
	 */
	@RpcApi(value = "/yb-api/free_clinic/detail",isHttps = true)
	void getFreeClinic( @RpcParam(name = "all") boolean all,
						@RpcParam(name = "freeClinicStreamFormId") String freeClinicStreamFormId,
						@RpcParam(name = "lastModifyTime") String lastModifyTime,
						RpcServiceCallbackAdapter<FreeClinicStreamFormDTO> callback);
}
