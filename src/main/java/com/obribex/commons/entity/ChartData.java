/*
 * One chart point: a date, a string value, the chart maximum and an optional PEF daily variation
 * rate.
 */
package com.obribex.commons.entity;

public class ChartData {
    public int maxValue;
    public String date;
    public String value;
    public Float pefDailyVariationRate;

}
