/*
 * Implements HealthRecordApi by building one RequestInfo per call from a private builder, then
 * filling in either named parameters or a body command. Each request goes through its own new
 * RpcClientImpl together with the adapter and the stored object. The options and list calls use
 * methodType 256, the base-info update uses 512, and the history-case add and delete calls use
 * 768. Results come back only through the adapter passed to each method.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.HealthInfoCommand;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.HistoryCaseCommand;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class HealthRecordApi_Rpc
  implements HealthRecordApi
{
  /**
   * Handed unchanged to every doRequest call; what it controls is decided in RpcClientImpl.
   */
  private final Object object;
  
  public HealthRecordApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetHealthRecordOptions_118()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/health_record/options";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doGetHealthRecordOptions(RpcServiceCallbackAdapter<HealthRecordOptionInfo> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetHealthRecordOptions_118();
    // The options call takes no arguments, so it sends an empty parameters map.
    info.parameters = new HashMap<>();
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doGetHealthRecordList_119()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/health_record/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doGetHealthRecordList(int pageNo, int pageSize, String diseaseId, String userId, RpcServiceCallbackAdapter<HealthRecordInfo> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doGetHealthRecordList_119();
    Map<String, Object> map = new HashMap<>();
    // pageNo and pageSize are primitive ints boxed here, so they are never null. diseaseId and
    // userId can be null and are still put into the map.
    map.put("pageNo", Integer.valueOf(pageNo));
    map.put("pageSize", Integer.valueOf(pageSize));
    map.put("diseaseId", diseaseId);
    map.put("userId", userId);
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doPutHealthRecordInfo_120()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/health_record/base_info";
    // 512 sets this update apart from the 768 used by the other body call in this class.
    info.methodType = 512;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doPutHealthRecordInfo(HealthInfoCommand command, RpcServiceCallbackAdapter<thunder.network.impl.Void> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doPutHealthRecordInfo_120();
    HashMap<String, Object> map = new HashMap<>();
    info.bodyParameter = command;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doPostHistoryCase_121()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/health_record/ehr";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doPostHistoryCase(HistoryCaseCommand command, RpcServiceCallbackAdapter<thunder.network.impl.Void> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doPostHistoryCase_121();
    HashMap<String, Object> map = new HashMap<>();
    // The HistoryCaseCommand is the body, and the empty map leaves no query parameters.
    info.bodyParameter = command;
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doDeleteHistoryCase_122()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/health_record/delete";
    info.methodType = 768;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  @Override
  public final void doDeleteHistoryCase(String electronicHealthRecordId, RpcServiceCallbackAdapter<String> adapter)
  {
    RequestInfo info = buildRequestInfoMethodName$$doDeleteHistoryCase_122();
    Map<String, Object> map = new HashMap<>();
    // Unlike the other 768 calls, the id travels in the parameters map under this exact key, not
    // as a body.
    map.put("electronicHealthRecordId", electronicHealthRecordId);
    info.parameters = map;
    new RpcClientImpl<>().doRequest(info, adapter, object);
  }
}
