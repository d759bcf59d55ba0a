/*
 * Declares one endpoint returning weather details for a city, identified by both a city code and a
 * city name sent as separate parameters.
 */
package com.obribex.doctor.api;

import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.WeatherDetailDTO;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * Both arguments are sent on every call, and nothing here requires either of them to be set.
 */
@Rpc
public interface WeatherApi {
    /**
     * 获取天气详情
     *
     * @param cityCode
     * @param cityName
     * @param rpcServiceDoctorCallbackAdapter
     */
    @RpcApi(value = "/yb-api/weather/detail", isHttps = true, readTimeout = 20 * 1000, connectionTimeout = 20 * 1000, writeTimeout = 20 * 1000)
    void getWeatherDetail(@RpcParam(name = "cityCode") String cityCode,
                          @RpcParam(name = "cityName") String cityName,
                          final RpcServiceDoctorCallbackAdapter<WeatherDetailDTO> rpcServiceDoctorCallbackAdapter);
}
