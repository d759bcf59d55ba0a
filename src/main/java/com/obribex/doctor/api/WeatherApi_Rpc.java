/*
 * Implements WeatherApi with a private builder for the fixed request settings. getWeatherDetail
 * adds cityCode and cityName, then passes the request, the callback and the stored object to a new
 * RpcClientImpl typed to WeatherDetailDTO.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.WeatherDetailDTO;

import java.util.HashMap;
import java.util.Map;

import thunder.network.impl.RequestInfo;
import thunder.network.impl.RpcClientImpl;

public final class WeatherApi_Rpc implements WeatherApi {
  /**
   * Forwarded unchanged to each doRequest call.
   */
  private final Object object;

  public WeatherApi_Rpc(Object object) {
    this.object = object;
  }

  private final RequestInfo buildRequestInfoMethodName$$getWeatherDetail_12() {
    RequestInfo requestInfo = new RequestInfo();
    requestInfo.requestUrl = "/yb-api/weather/detail";
    requestInfo.methodType = 256;
    requestInfo.https = true;
    requestInfo.connectionTimeout = 20 * 1000;
    requestInfo.readTimeout = 20 * 1000;
    requestInfo.writeTimeout = 20 * 1000;
    return requestInfo;
  }

  @Override
  public final void getWeatherDetail(String cityCode, String cityName,
      RpcServiceDoctorCallbackAdapter<WeatherDetailDTO> rpcServiceDoctorCallbackAdapter) {
    RequestInfo requestInfo = buildRequestInfoMethodName$$getWeatherDetail_12();
    // Both keys are always put, even when a value is null, so the request map always holds exactly
    // these two entries.
    Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put("cityCode", cityCode);
    parameters.put("cityName", cityName);
    requestInfo.parameters = parameters;
    new RpcClientImpl<WeatherDetailDTO>().doRequest(requestInfo, rpcServiceDoctorCallbackAdapter, object);
  }
}
