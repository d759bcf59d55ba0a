/*
 * Implements ConsultationApi by turning each query call into a RequestInfo and sending it through
 * a new RpcClientImpl. Each public method has a private builder that returns a new request preset
 * with the path, methodType 256, https and 20000 for each of the three timeouts. The public method
 * then fills a parameter map with the paging values, plus recovery in one overload, and passes the
 * request, the callback and the object given to the constructor to doRequest. The only state is
 * that final object field, so calls do not depend on one another or on call order.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.ClinicRecordBean;

import java.util.HashMap;
import java.util.List;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class ConsultationApi_Rpc
  implements ConsultationApi
{
  /**
   * Set once in the constructor and passed as the third argument of every doRequest call; what
   * doRequest does with it is left to RpcClientImpl.
   */
  private final Object object;
  
  public ConsultationApi_Rpc(Object object)
  {
    this.object = object;
  }
  
  /**
   * Returns a new RequestInfo on every call, so the parameter map one query attaches is never seen
   * by another; https is on and all three timeouts are 20000.
   */
  private final RequestInfo buildRequestInfoMethodName$$doInquiryRecordsQuery_86()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/inquiry/records/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  /**
   * Boxes pageNo and pageSize and puts them under those exact keys, e.g. (1, 20) gives {pageNo=1,
   * pageSize=20}; no range check is made, so zero or negative values are sent as given.
   */
  public final void doInquiryRecordsQuery(int pageNo, int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doInquiryRecordsQuery_86();
    HashMap map = new HashMap();
    map.put("pageNo", Integer.valueOf(pageNo));
    map.put("pageSize", Integer.valueOf(pageSize));
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doInquiryRecordsQuery_87()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/inquiry/records/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  /**
   * Uses the same path and settings as the two-value overload and differs only in the extra
   * recovery key, e.g. (2, 10, true) sends {pageNo=2, pageSize=10, recovery=true}.
   */
  public final void doInquiryRecordsQuery(int pageNo, int pageSize, boolean recovery, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doInquiryRecordsQuery_87();
    HashMap map = new HashMap();
    map.put("pageNo", Integer.valueOf(pageNo));
    map.put("pageSize", Integer.valueOf(pageSize));
    map.put("recovery", Boolean.valueOf(recovery));
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doFollowupRecordsQuery_88()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/follow_up/records/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doFollowupRecordsQuery(int pageNo, int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doFollowupRecordsQuery_88();
    HashMap map = new HashMap();
    map.put("pageNo", Integer.valueOf(pageNo));
    map.put("pageSize", Integer.valueOf(pageSize));
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
  
  private final RequestInfo buildRequestInfoMethodName$$doOfflineConsultationRecordsQuery_89()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/offline_consultation/records/list";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doOfflineConsultationRecordsQuery(int pageNo, int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doOfflineConsultationRecordsQuery_89();
    HashMap map = new HashMap();
    map.put("pageNo", Integer.valueOf(pageNo));
    map.put("pageSize", Integer.valueOf(pageSize));
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
  
  /**
   * Unlike the other three query paths, this one has no list suffix; methodType, https and
   * timeouts match the rest.
   */
  private final RequestInfo buildRequestInfoMethodName$$doClinicRecordsQuery_90()
  {
    RequestInfo info = new RequestInfo();
    info.requestUrl = "/yb-api/free_clinic/records";
    info.methodType = 256;
    info.https = true;
    info.connectionTimeout = 20000L;
    info.readTimeout = 20000L;
    info.writeTimeout = 20000L;
    return info;
  }
  
  public final void doClinicRecordsQuery(int pageNo, int pageSize, RpcServiceCallbackAdapter<List<ClinicRecordBean>> callback)
  {
    RequestInfo info = buildRequestInfoMethodName$$doClinicRecordsQuery_90();
    HashMap map = new HashMap();
    map.put("pageNo", Integer.valueOf(pageNo));
    map.put("pageSize", Integer.valueOf(pageSize));
    info.parameters = map;
    new RpcClientImpl().doRequest(info, callback, this.object);
  }
}
