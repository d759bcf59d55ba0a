/*
 * Implements DbDataApi by building a new RequestInfo on each call from a private builder that sets
 * the path, methodType 256, https and 20000 for each timeout. It attaches the version string as
 * the only parameter and sends the request through a new RpcClientImpl, together with the callback
 * and the object passed to the constructor.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.DbDoctorLabelsVO;

import java.util.HashMap;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class DbDataApi_Rpc
  implements DbDataApi
{
  private final Object object;
  
  public DbDataApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$getDoctorLabels_49()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/db_data/doctor_labels";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void getDoctorLabels(String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$getDoctorLabels_49();
    HashMap map = new HashMap();
    // The version key is always put; a null version is stored as a null value because HashMap
    // accepts nulls.
    map.put("version", version);
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$getDoctorDepartments_50()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/db_data/doctor_departments";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  /**
   * Differs from getDoctorLabels only in its path and in the callback type, which is the nested
   * DbDoctorDepartmentsVO.
   */
  public final void getDoctorDepartments(String version, RpcServiceCallbackAdapter<DbDoctorLabelsVO.DbDoctorDepartmentsVO> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$getDoctorDepartments_50();
    HashMap map = new HashMap();
    map.put("version", version);
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
}
