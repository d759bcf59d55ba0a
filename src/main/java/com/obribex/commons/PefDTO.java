/*
 * Holds one day's peak-flow figures and cuts the record date for display.
 */
package com.obribex.commons;

import android.text.TextUtils;

public class PefDTO {

    public String recordDate;//日期
    public int morningEstimatePEF;//早晨预计峰值流量
    public int nightEstimatePEF;//晚上预计峰值流量
    public float pefDailyVariationRate;//昼夜变异率

    /**
     * A null or empty date passes through unchanged. needDay takes characters 8 and 9; otherwise
     * the result is everything from index 5.
     */
    public String getRecordDate(boolean needDay){
        if(!TextUtils.isEmpty(recordDate)){
            if(needDay){
                return recordDate.subSequence(8, 10).toString();
            }
            return recordDate.substring(5);
        }

        return recordDate;
    }
}
