/*
 * Implements RpcSearchApi by turning each call into a RequestInfo and passing it to a fresh
 * RpcClientImpl. Every public method first calls its own private builder, which sets the path, the
 * https flag, method type 256 and connection, read and write timeouts that are all 20000. The
 * method then attaches a new HashMap whose keys repeat the interface's @RpcParam names, and calls
 * doRequest with the callback and the object given to the constructor. That final object is the
 * only state the calls share; each request gets its own RequestInfo, map and client, so two calls
 * never write into the same request.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class RpcSearchApi_Rpc implements RpcSearchApi{

   /**
    * Passed unchanged as the third argument of every doRequest call. It is fixed at construction
    * and this class never reads or checks it, so a null given here reaches each doRequest call as
    * null.
    */
   private final Object object;
   public RpcSearchApi_Rpc(Object object) {
       this.object = object;
   }  
   /**
    * Each builder returns a new RequestInfo on every call, so the parameters set afterwards stay
    * with one request. All eight builders set the same values except requestUrl, so changing a
    * timeout or the https flag means editing each builder.
    */
   private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_201() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/search/list";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * Keys are put in the interface's parameter order, but HashMap keeps no insertion order, so
     * nothing may rely on the order of keys.
     */
    @Override
   public final void doSearchRequest ( Integer searchType, Integer pageNo, Integer pageSize, String keyword,RpcServiceCallbackAdapter<SearchResultBean> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchRequest_201();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _Map.put("searchType" , searchType);
       _Map.put("pageNo" , pageNo);
       _Map.put("pageSize" , pageSize);
       _Map.put("keyword" , keyword);
       // The map is attached only after every put. A null argument, such as a null pageNo, is
       // stored as a key with a null value rather than left out, because HashMap accepts null
       // values.
       _RequestInfo.parameters = _Map;
       // A new client is made for each call and not kept, so nothing carries over from one request
       // to the next.
       RpcClientImpl<SearchResultBean> _RpcClientImpl = new RpcClientImpl<SearchResultBean>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }
   private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_202() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/search/list";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * Sends only keyword and searchType, with no paging keys, unlike the next overload on the same
     * path, which also sends pageNo and pageSize.
     */
    @Override
   public final void doSearchRequest ( String keyword, Integer searchType,RpcServiceCallbackAdapter<NoteBean> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchRequest_202();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _Map.put("keyword" , keyword);
       _Map.put("searchType" , searchType);
       _RequestInfo.parameters = _Map;
       RpcClientImpl<NoteBean> _RpcClientImpl = new RpcClientImpl<NoteBean>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }
   private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_203() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/search/list";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * The Java parameter order, with keyword first, is all that separates this overload from the
     * SearchResultBean one. The request itself carries the same four keys, only with a different
     * callback type.
     */
    @Override
   public final void doSearchRequest ( String keyword, Integer searchType, Integer pageNo, Integer pageSize,RpcServiceCallbackAdapter<NoteBean> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchRequest_203();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _Map.put("keyword" , keyword);
       _Map.put("searchType" , searchType);
       _Map.put("pageNo" , pageNo);
       _Map.put("pageSize" , pageSize);
       _RequestInfo.parameters = _Map;
       RpcClientImpl<NoteBean> _RpcClientImpl = new RpcClientImpl<NoteBean>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }
   private final RequestInfo buildRequestInfoMethodName$$doSearchRequest_204() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/search/list";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * Puts all eleven keys on every call, including any that were passed as null. Nothing checks
     * that sickId, doctorLabel or the other filters are set.
     */
    @Override
   public final void doSearchRequest ( String sickId, String keyword, Integer searchType, String area, String clinicLevel, Integer sortType, Integer pageNo, Integer pageSize, Integer recoveryPlanType, String doctorLabel, String drType,RpcServiceCallbackAdapter<NoteBean> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchRequest_204();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _Map.put("sickId" , sickId);
       _Map.put("keyword" , keyword);
       _Map.put("searchType" , searchType);
       _Map.put("area" , area);
       _Map.put("clinicLevel" , clinicLevel);
       _Map.put("sortType" , sortType);
       _Map.put("pageNo" , pageNo);
       _Map.put("pageSize" , pageSize);
       _Map.put("recoveryPlanType" , recoveryPlanType);
       _Map.put("doctorLabel" , doctorLabel);
       _Map.put("drType" , drType);
       _RequestInfo.parameters = _Map;
       RpcClientImpl<NoteBean> _RpcClientImpl = new RpcClientImpl<NoteBean>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }
   private final RequestInfo buildRequestInfoMethodName$$doSearchHealthPolicyDoctorRequest_205() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/search/list";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * Uses the same path as doSearchRequest; the only differences are the key set, which adds
     * price, and drType passed as a String.
     */
    @Override
   public final void doSearchHealthPolicyDoctorRequest ( String keyword, String area, String drType, String clinicLevel, String price, Integer searchType, Integer sortType, Integer pageNo, Integer pageSize,RpcServiceCallbackAdapter<NoteBean> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchHealthPolicyDoctorRequest_205();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _Map.put("keyword" , keyword);
       _Map.put("area" , area);
       _Map.put("drType" , drType);
       _Map.put("clinicLevel" , clinicLevel);
       _Map.put("price" , price);
       _Map.put("searchType" , searchType);
       _Map.put("sortType" , sortType);
       _Map.put("pageNo" , pageNo);
       _Map.put("pageSize" , pageSize);
       _RequestInfo.parameters = _Map;
       RpcClientImpl<NoteBean> _RpcClientImpl = new RpcClientImpl<NoteBean>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }
   private final RequestInfo buildRequestInfoMethodName$$doSearchIndex_206() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/doctor/index";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * Has no arguments, yet an empty HashMap is still attached, so parameters is set in the same
     * way as in every other method.
     */
    @Override
   public final void doSearchIndex (RpcServiceCallbackAdapter<DoctorIndexBean> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchIndex_206();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _RequestInfo.parameters = _Map;
       RpcClientImpl<DoctorIndexBean> _RpcClientImpl = new RpcClientImpl<DoctorIndexBean>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }
   private final RequestInfo buildRequestInfoMethodName$$doSearchDoctorForPlan_207() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/doctor/list";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * offline is a primitive boolean and is boxed when put, so this key is never null, unlike the
     * Integer paging keys.
     */
    @Override
   public final void doSearchDoctorForPlan ( String content, String recoveryPlanId, boolean offline, Integer pageNo, Integer pageSize,RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchDoctorForPlan_207();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _Map.put("content" , content);
       _Map.put("recoveryPlanId" , recoveryPlanId);
       _Map.put("offline" , offline);
       _Map.put("pageNo" , pageNo);
       _Map.put("pageSize" , pageSize);
       _RequestInfo.parameters = _Map;
       RpcClientImpl<List<NoteBean.DoctorSearchsBean>> _RpcClientImpl = new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }
   private final RequestInfo buildRequestInfoMethodName$$doSearchDoctorForPlan_208() {
       RequestInfo _RequestInfo = new RequestInfo();
       _RequestInfo.requestUrl = "/yb-api/doctor/list";
       _RequestInfo.methodType = 256;
       _RequestInfo.https = true;
       _RequestInfo.connectionTimeout = 20000L;
       _RequestInfo.readTimeout = 20000L;
       _RequestInfo.writeTimeout = 20000L;
       return  _RequestInfo;
   }
    /**
     * The same request as the overload above plus drType, put between offline and pageNo. Each
     * overload has its own builder, even though both produce the same path and settings.
     */
    @Override
   public final void doSearchDoctorForPlan ( String content, String recoveryPlanId, boolean offline, Integer drType, Integer pageNo, Integer pageSize,RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback) {
       RequestInfo _RequestInfo = buildRequestInfoMethodName$$doSearchDoctorForPlan_208();
       Map<String, Object> _Map = new HashMap<String, Object>();
       _Map.put("content" , content);
       _Map.put("recoveryPlanId" , recoveryPlanId);
       _Map.put("offline" , offline);
       _Map.put("drType" , drType);
       _Map.put("pageNo" , pageNo);
       _Map.put("pageSize" , pageSize);
       _RequestInfo.parameters = _Map;
       RpcClientImpl<List<NoteBean.DoctorSearchsBean>> _RpcClientImpl = new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>();
       _RpcClientImpl.doRequest(_RequestInfo, callback, object);
   }  
}
