/*
 * Declares five health-record operations, each annotated with its path and, where given, a
 * methodType that HealthRecordApi_Rpc copies into its requests. @RpcParam names become parameter
 * map keys and @RpcBody arguments become the request body.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.HealthInfoCommand;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.HistoryCaseCommand;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcBody;
import thunder.annotations.RpcParam;

@Rpc
public abstract interface HealthRecordApi
{
  /**
   * Although it uses methodType 768 like the body calls, the record id is sent as a named
   * parameter, and the result arrives as a String.
   */
  @RpcApi(value="/yb-api/health_record/delete", isHttps=true, methodType=768)
  public abstract void doDeleteHistoryCase(@RpcParam(name="electronicHealthRecordId") String electronicHealthRecordId, RpcServiceCallbackAdapter<String> adapter);
  
  /**
   * No methodType is declared here, and HealthRecordApi_Rpc uses 256 for this call and for the
   * options call.
   */
  @RpcApi(value="/yb-api/health_record/list", isHttps=true)
  public abstract void doGetHealthRecordList(@RpcParam(name="pageNo") int pageNo, @RpcParam(name="pageSize") int pageSize, @RpcParam(name="diseaseId") String diseaseId, @RpcParam(name="userId") String userId, RpcServiceCallbackAdapter<HealthRecordInfo> adapter);
  
  @RpcApi(value="/yb-api/health_record/options", isHttps=true)
  public abstract void doGetHealthRecordOptions(RpcServiceCallbackAdapter<HealthRecordOptionInfo> adapter);
  
  @RpcApi(value="/yb-api/health_record/ehr", isHttps=true, methodType=768)
  public abstract void doPostHistoryCase(@RpcBody HistoryCaseCommand command, RpcServiceCallbackAdapter<thunder.network.impl.Void> adapter);
  
  /**
   * The only annotation in these files with methodType 512.
   */
  @RpcApi(value="/yb-api/health_record/base_info", isHttps=true, methodType=512)
  public abstract void doPutHealthRecordInfo(@RpcBody HealthInfoCommand command, RpcServiceCallbackAdapter<thunder.network.impl.Void> adapter);
}
