/*
 * Public-field container for local weather readings, level texts, and trend and disease lists. The
 * numeric readings are boxed Float, so an absent value stays null and must be checked before
 * unboxing. rank is a primitive int and reads 0 when not set.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.response.DiseaseBean;

import java.util.List;

public class WeatherDetailDTO {

    public String tempLevel;
    public Float hum;//湿度
    public String weather;
    public List<YibenIndexTrendVO> trendList;
    public List<DiseaseBean> proneDisease;
    public List<DiseaseBean> extremelyProneDisease;
    public Float yibenIndex;
    /**
     * 本地空气质量
     */
    public String pollutionLevel;
    /**
     * 本地舒适度
     */
    public String humidityLevel;
    /**
     * 气压强度
     */
    public String pressureLevel;
    public String tip;//穿衣指数
    public String cityName;
    public String yibenLevel;
    public Float aqi;
    public Float temp;
    public Float pres;
    /**
     * 气温连续几日上升或下降
     */
    public int rank;

}
