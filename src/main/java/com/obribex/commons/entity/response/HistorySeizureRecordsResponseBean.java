/*
 * Holds one day's symptom records in the shape of the JSON sample in the field comments: a date
 * string plus the list of per-symptom entries, each a SeizureRecordsResponseBean.
 */
package com.obribex.commons.entity.response;

import java.util.List;

/**
 * Both fields are public with no defaults, so each stays null when the data leaves it out; check
 * the list before iterating it.
 */
public class HistorySeizureRecordsResponseBean {

    /**
     * date : 2016-4-27
     * dailyAsthmaSymptomList : [{"name":"感冒","id":"349e80db560311e59d0c00163e003b4e","orderNum":0,"symptomUnit":"天","symptomNum":3,"planId":"34a50883560311e59d0c00163e003b4e","notifyId":"4b01a26353fa41748ca8adbfa3f7f6c7"},{"name":"气喘发作","id":"349e8178560311e59d0c00163e003b4e","orderNum":1,"symptomUnit":"次","symptomNum":4,"planId":"","notifyId":""},{"name":"嗜睡","id":"349e85d2560311e59d0c00163e003b4e","orderNum":4,"symptomUnit":"次","symptomNum":2,"planId":"","notifyId":""}]
     */

    public String date;
    /**
     * name : 感冒
     * id : 349e80db560311e59d0c00163e003b4e
     * orderNum : 0
     * symptomUnit : 天
     * symptomNum : 3
     * planId : 34a50883560311e59d0c00163e003b4e
     * notifyId : 4b01a26353fa41748ca8adbfa3f7f6c7
     */

    public List<SeizureRecordsResponseBean> dailyAsthmaSymptomList;

}
