/*
 * Implements AsthmaApi by building one RequestInfo per call and passing it, the caller's callback
 * and the stored object to a new RpcClientImpl. Each public method is paired with a private
 * builder that fixes the path, methodType, https flag and the three timeouts of 20000. The public
 * method then either fills the parameter map from its arguments or puts its bean in bodyParameter.
 * Nothing is cached: every call creates a fresh RequestInfo, HashMap and client, so concurrent
 * calls share only the object field.
 */
package com.obribex.commons.api;

import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.AsthmaTendencyDTO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.AsthmaSymptomRequestBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.entity.request.IncentiveInfoRequestBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.AsthmaGuarderIntroBean;
import com.obribex.commons.entity.response.AsthmaSymptomResponseBean;
import com.obribex.commons.entity.response.IncentiveInfoResponseBean;

import java.util.HashMap;
import java.util.List;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class AsthmaApi_Rpc
  implements AsthmaApi
{
  /**
   * Value handed in at construction and passed unchanged as the third argument of every doRequest
   * call. This class never reads it.
   */
  private final Object object;

  public AsthmaApi_Rpc(Object object)
  {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetIncentiveInfoRequest_0()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/incentive_info";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetIncentiveInfoRequest(String recoveryPlanStreamFormId, String asthmaPlanDailyDataId, RpcServiceCallbackAdapter<IncentiveInfoResponseBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetIncentiveInfoRequest_0();
    HashMap parameters = new HashMap();
    parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    parameters.put("asthmaPlanDailyDataId", asthmaPlanDailyDataId);
    requestInfo.parameters = parameters;
    // The method returns nothing itself; the IncentiveInfoResponseBean result reaches the caller
    // only through callback.
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetIncentiveInfoList_1()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/incentive_info/list";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetIncentiveInfoList(RpcServiceCallbackAdapter<List<OptionBean>> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetIncentiveInfoList_1();
    // Calls with no arguments still assign an empty map rather than relying on whatever parameters
    // RequestInfo starts with.
    requestInfo.parameters = new HashMap();
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaIncentiveList_2()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/incentive_info/list";
    // 512 matches the annotation on doPutAsthmaIncentiveList. doGetIncentiveInfoList uses this
    // same path with 256, so the path and the methodType together pick the operation.
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doPutAsthmaIncentiveList(IncentiveInfoBean requestBean, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPutAsthmaIncentiveList_2();
    // Calls that send a body still assign an empty parameter map, so the only payload is the bean
    // in bodyParameter.
    HashMap parameters = new HashMap();
    requestInfo.bodyParameter = requestBean;
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaIncentiveInfo_3()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/incentive_info";
    // Same path as the doGetIncentiveInfoRequest builder, but with 512 instead of 256.
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doPutAsthmaIncentiveInfo(IncentiveInfoRequestBean requestBean, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPutAsthmaIncentiveInfo_3();
    HashMap parameters = new HashMap();
    requestInfo.bodyParameter = requestBean;
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  /**
   * Three builders target the symptom path: this one with 256 for the read, and _5 and _6 with 512
   * for the two body-carrying writes.
   */
  private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaSymptoms_4()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/symptom";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetAsthmaSymptoms(String recoveryPlanStreamFormId, String date, RpcServiceCallbackAdapter<AsthmaSymptomResponseBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetAsthmaSymptoms_4();
    HashMap parameters = new HashMap();
    parameters.put("recoveryPlanStreamFormId", recoveryPlanStreamFormId);
    // date is stored exactly as the caller passes it; no parsing or formatting happens here.
    parameters.put("date", date);
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaSymptomRequest_5()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/symptom";
    // Identical in every field to the doPutAsthmaSymptom builder. Only the bean type of the public
    // method differs.
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doPutAsthmaSymptomRequest(AsthmaSymptomRequestBean requestBean, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPutAsthmaSymptomRequest_5();
    HashMap parameters = new HashMap();
    requestInfo.bodyParameter = requestBean;
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doPutAsthmaSymptom_6()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/symptom";
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends a SeizureRecordRequestBean to the same symptom path and methodType as
   * doPutAsthmaSymptomRequest.
   */
  public final void doPutAsthmaSymptom(SeizureRecordRequestBean requestBean, RpcServiceCallbackAdapter<String> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doPutAsthmaSymptom_6();
    HashMap parameters = new HashMap();
    requestInfo.bodyParameter = requestBean;
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$doGetAsthmaIntroduceRequest_7()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/asthmaGuarderIntro";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void doGetAsthmaIntroduceRequest(String doctorId, RpcServiceCallbackAdapter<AsthmaGuarderIntroBean> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$doGetAsthmaIntroduceRequest_7();
    HashMap parameters = new HashMap();
    // A single query entry keyed doctorId. For example, doctorId "42" yields the map
    // {doctorId=42}.
    parameters.put("doctorId", doctorId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  /**
   * One builder per getBasicDoc overload. This one serves the userId variant, and _11 builds an
   * identical RequestInfo for the variant without parameters.
   */
  private final RequestInfo buildRequestInfoMethodName$$getBasicDoc_8()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/basicDoc";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getBasicDoc(String userId, RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getBasicDoc_8();
    HashMap parameters = new HashMap();
    // userId is the only difference from the overload without parameters, which sends an empty map
    // to the same path.
    parameters.put("userId", userId);
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getAsthmaInfo_9()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/initInfo";
    // Reads the same initInfo path that setAsthmaInfo writes with 512.
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getAsthmaInfo(RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getAsthmaInfo_9();
    requestInfo.parameters = new HashMap();
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$setAsthmaInfo_10()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/initInfo";
    requestInfo.methodType = 512;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void setAsthmaInfo(AsthmaInitInfoVO info, RpcServiceCallbackAdapter<AsthmaInitInfoResultVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$setAsthmaInfo_10();
    HashMap parameters = new HashMap();
    // The AsthmaInitInfoVO becomes the body. The response type, AsthmaInitInfoResultVO, differs
    // from the AsthmaInitInfoVO that getAsthmaInfo returns.
    requestInfo.bodyParameter = info;
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getBasicDoc_11()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/basicDoc";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  public final void getBasicDoc(RpcServiceCallbackAdapter<AsthmaInitInfoVO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getBasicDoc_11();
    // An empty map, so this getBasicDoc overload carries no userId.
    requestInfo.parameters = new HashMap();
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }

  private final RequestInfo buildRequestInfoMethodName$$getTendency_12()
  {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/asthma/tendency";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20000L;
    requestInfo.readTimeout = 20000L;
    requestInfo.writeTimeout = 20000L;
    return requestInfo;
  }

  /**
   * Sends both userId and periodEndDay as query entries. For example, userId "u1" and periodEndDay
   * "2" produce two map entries with those exact strings.
   */
  public final void getTendency(String userId, String periodEndDay, RpcServiceCallbackAdapter<AsthmaTendencyDTO> callback)
  {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getTendency_12();
    HashMap parameters = new HashMap();
    parameters.put("userId", userId);
    parameters.put("periodEndDay", periodEndDay);
    requestInfo.parameters = parameters;
    new RpcClientImpl().doRequest(requestInfo, callback, this.object);
  }
}
