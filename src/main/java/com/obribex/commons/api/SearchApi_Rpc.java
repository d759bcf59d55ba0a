/*
 * Implements SearchApi by turning each call into a RequestInfo and passing it to a new
 * RpcClientImpl along with the caller's callback. Each public method pairs with a private builder
 * that fixes the endpoint path, methodType 256, HTTPS and three 20000 timeouts. The public method
 * then attaches its arguments, either as a parameters map keyed by the wire names or as a
 * bodyParameter. Several builders target the same path, so those methods differ mainly in which
 * arguments they send and which response type the callback is typed to. The only instance state is
 * the object given to the constructor, which is passed on unchanged to every request.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.InputWordBean;
import com.obribex.commons.entity.MapBean;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.entity.response.SearchResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class SearchApi_Rpc implements SearchApi {
  /**
   * Kept for the instance's lifetime and passed as the third argument to every doRequest call
   * here, so all requests made through one SearchApi_Rpc share it; this class never reads or
   * changes it.
   */
  private final Object object;

  public SearchApi_Rpc(Object object) {
    this.object = object;
  }

  /**
   * Returns a new RequestInfo on each call, so one request's parameters never carry into another;
   * every builder in this class sets these same seven fields and differs only in requestUrl, so a
   * change to a timeout or the HTTPS flag for all searches has to be made in each builder.
   */
  private final RequestInfo buildSearchInputWordRequestInfo() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/search/associating_input_word";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends searchType and keyword to the associating-input-word endpoint and types the reply as
   * InputWordBean. Because the values go into a HashMap, the order of the put calls fixes no order
   * of parameters, and a null argument is stored as a key with a null value rather than dropped.
   */
  public final void doSearchInputWordRequest(Integer searchType, String keyword, RpcServiceCallbackAdapter<InputWordBean> callback) {
    RequestInfo requestInfo = buildSearchInputWordRequestInfo();
    Map parameters = new HashMap<>();
    parameters.put("searchType", searchType);
    parameters.put("keyword", keyword);
    requestInfo.parameters = parameters;
    // A fresh RpcClientImpl is created for each call, with the result type fixed by its type
    // argument; this method returns nothing, so the outcome reaches the caller only through
    // callback.
    new RpcClientImpl<InputWordBean>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildSearchRequestInfo210() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/search/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * This is one of two doSearchRequest overloads that take four values and a callback. Java picks
   * it when the first argument is an Integer and the fourth a String, as in doSearchRequest(1, 1,
   * 20, "abc", cb), and the reply is typed as SearchResultBean.
   */
  public final void doSearchRequest(Integer searchType, Integer pageNo, Integer pageSize, String keyword, RpcServiceCallbackAdapter<SearchResultBean> callback) {
    RequestInfo requestInfo = buildSearchRequestInfo210();
    Map parameters = new HashMap<>();
    parameters.put("searchType", searchType);
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    parameters.put("keyword", keyword);
    requestInfo.parameters = parameters;
    new RpcClientImpl<SearchResultBean>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildSearchRequestInfo211() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/search/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends exactly the same four keys to the same /yb-api/search/list path as the overload above.
   * Only the argument order, which lets the compiler tell the two apart, and the NoteBean reply
   * type differ, so callers choose how the reply is typed by the signature they call.
   */
  public final void doSearchRequest(String keyword, Integer searchType, Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<NoteBean> callback) {
    RequestInfo requestInfo = buildSearchRequestInfo211();
    Map parameters = new HashMap<>();
    parameters.put("keyword", keyword);
    parameters.put("searchType", searchType);
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    requestInfo.parameters = parameters;
    new RpcClientImpl<NoteBean>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildDoctorSearchRequestInfo212() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/search/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Doctor search that sends fourteen query values to /yb-api/doctor/search/list and types the
   * reply as a list of NoteBean.DoctorSearchsBean. Every object argument becomes a map entry, even
   * when it is null.
   */
  public final void doSearchRequest(String sickId, String keyword, Integer searchType, String area, String clinicLevel, Integer sortType, Integer pageNo, Integer pageSize, Integer recoveryPlanType, String doctorLabel, String drType, String serviceClasses, String doctorIds, double minServicePrice, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback) {
    RequestInfo requestInfo = buildDoctorSearchRequestInfo212();
    Map parameters = new HashMap<>();
    parameters.put("sickId", sickId);
    parameters.put("keyword", keyword);
    parameters.put("searchType", searchType);
    parameters.put("area", area);
    parameters.put("clinicLevel", clinicLevel);
    parameters.put("sortType", sortType);
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    parameters.put("recoveryPlanType", recoveryPlanType);
    parameters.put("doctorLabel", doctorLabel);
    parameters.put("drType", drType);
    parameters.put("serviceClasses", serviceClasses);
    parameters.put("doctorIds", doctorIds);
    // minServicePrice is a primitive double, so it is autoboxed to a Double and can never be null,
    // unlike the Integer and String filters; a caller cannot leave it unset and always sends some
    // number.
    parameters.put("minServicePrice", minServicePrice);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildDoctorSearchRequestInfo213() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/search/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Same request as the fourteen-value overload plus deptname and hospitalClass, sent to the same
   * path with the same reply type; a change to the shared keys has to be made in both overloads,
   * or the two searches will send different parameter sets.
   */
  public final void doSearchRequest(String sickId, String keyword, Integer searchType, String area, String clinicLevel, Integer sortType, Integer pageNo, Integer pageSize, Integer recoveryPlanType, String doctorLabel, String drType, String serviceClasses, String doctorIds, double minServicePrice, String deptname, Integer hospitalClass, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback) {
    RequestInfo requestInfo = buildDoctorSearchRequestInfo213();
    Map parameters = new HashMap<>();
    parameters.put("sickId", sickId);
    parameters.put("keyword", keyword);
    parameters.put("searchType", searchType);
    parameters.put("area", area);
    parameters.put("clinicLevel", clinicLevel);
    parameters.put("sortType", sortType);
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    parameters.put("recoveryPlanType", recoveryPlanType);
    parameters.put("doctorLabel", doctorLabel);
    parameters.put("drType", drType);
    parameters.put("serviceClasses", serviceClasses);
    parameters.put("doctorIds", doctorIds);
    parameters.put("minServicePrice", minServicePrice);
    parameters.put("deptname", deptname);
    parameters.put("hospitalClass", hospitalClass);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildSearchHealthPolicyDoctorRequestInfo214() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/search/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends a doctor search to the general /yb-api/search/list path rather than the doctor search
   * path, with the reply typed as NoteBean. Here price is a String and loadUserDoctors a boxed
   * Boolean, so both may be null, whereas the doctor search overloads take minServicePrice as a
   * double.
   */
  public final void doSearchHealthPolicyDoctorRequest(String keyword, String area, String drType, String clinicLevel, String price, Integer searchType, Integer sortType, Integer pageNo, Integer pageSize, Integer openServiceType, Boolean loadUserDoctors, RpcServiceCallbackAdapter<NoteBean> callback) {
    RequestInfo requestInfo = buildSearchHealthPolicyDoctorRequestInfo214();
    Map parameters = new HashMap<>();
    parameters.put("keyword", keyword);
    parameters.put("area", area);
    parameters.put("drType", drType);
    parameters.put("clinicLevel", clinicLevel);
    parameters.put("price", price);
    parameters.put("searchType", searchType);
    parameters.put("sortType", sortType);
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    parameters.put("openServiceType", openServiceType);
    parameters.put("loadUserDoctors", loadUserDoctors);
    requestInfo.parameters = parameters;
    new RpcClientImpl<NoteBean>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildSearchIndexRequestInfo215() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/index";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Takes no arguments but still assigns an empty map, so that this RequestInfo, like every other
   * one in this class, carries a non-null parameters field.
   */
  public final void doSearchIndex(RpcServiceCallbackAdapter<DoctorIndexBean> callback) {
    RequestInfo requestInfo = buildSearchIndexRequestInfo215();
    Map parameters = new HashMap<>();
    requestInfo.parameters = parameters;
    new RpcClientImpl<DoctorIndexBean>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildTestMapRequestInfo216() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/search/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * The only method in this class that sends a body: mapBean goes into bodyParameter, parameters
   * stays an empty map, and the reply is typed as a plain String.
   */
  public final void doTestMap(MapBean mapBean, RpcServiceCallbackAdapter<String> callback) {
    RequestInfo requestInfo = buildTestMapRequestInfo216();
    Map paramsMap = new HashMap<>();
    requestInfo.bodyParameter = mapBean;
    requestInfo.parameters = paramsMap;
    new RpcClientImpl<String>().doRequest( requestInfo, callback, this.object);
  }

  private final RequestInfo buildSearchDoctorForPlanRequestInfo217() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Lists doctors for a recovery plan from /yb-api/doctor/list; this form leaves drType out of the
   * map entirely rather than sending it as null.
   */
  public final void doSearchDoctorForPlan(String content, String recoveryPlanId, boolean offline, Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback) {
    RequestInfo requestInfo = buildSearchDoctorForPlanRequestInfo217();
    Map parameters = new HashMap<>();
    parameters.put("content", content);
    parameters.put("recoveryPlanId", recoveryPlanId);
    // offline is a primitive boolean boxed with Boolean.valueOf, so this key always holds true or
    // false and never null.
    parameters.put("offline", Boolean.valueOf(offline));
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().doRequest( requestInfo, callback, this.object);
  }
  private final RequestInfo buildSearchDoctorForPlanRequestInfo218() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/doctor/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Same as the overload above plus drType, which is an Integer here while the doctor search
   * methods take drType as a String; both overloads share the path and the list reply type.
   */
  public final void doSearchDoctorForPlan(String content, String recoveryPlanId, boolean offline, Integer drType, Integer pageNo, Integer pageSize, RpcServiceCallbackAdapter<List<NoteBean.DoctorSearchsBean>> callback) {
    RequestInfo requestInfo = buildSearchDoctorForPlanRequestInfo218();
    Map parameters = new HashMap<>();
    parameters.put("content", content);
    parameters.put("recoveryPlanId", recoveryPlanId);
    parameters.put("offline", Boolean.valueOf(offline));
    parameters.put("drType", drType);
    parameters.put("pageNo", pageNo);
    parameters.put("pageSize", pageSize);
    requestInfo.parameters = parameters;
    new RpcClientImpl<List<NoteBean.DoctorSearchsBean>>().doRequest( requestInfo, callback, this.object);
  }
}
