/*
 * Declares two lookups that each send a version string under the parameter name version; the
 * @RpcApi paths and isHttps flags match what DbDataApi_Rpc hard-codes for the same methods.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DbDoctorLabelsVO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public abstract interface DbDataApi
{
  @RpcApi(isHttps=true, value="/yb-api/db_data/doctor_departments")
  public abstract void getDoctorDepartments(@RpcParam(name="version") String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO> callback);
  
  @RpcApi(isHttps=true, value="/yb-api/db_data/doctor_labels")
  public abstract void getDoctorLabels(@RpcParam(name="version") String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO> callback);
}
