/*
 * PEF summary for a day: best, estimated, last and normal values, the daily variation rate, a tip,
 * and points for the chart.
 */
package com.obribex.commons.entity.response;

import java.util.List;

public class DailyPefRecordResponseBean {

    public Integer bestPEF;
    public Integer estimatePEF;
    public Integer lastData;
    public Integer normalRange;
    /**
     * The rate is a Float while the PEF values are Integers; every one may be null.
     */
    public Float pefDailyVariationRate;
    public String tip;//提示信息，用来区分是看医生还是吸入药
    public List<ValueBean> value;//用来划线

    public static class ValueBean {

        public String date;
        public String level;
        public int measureType;
        public String pefId;
        public Integer estimatePEF;
    }
}
