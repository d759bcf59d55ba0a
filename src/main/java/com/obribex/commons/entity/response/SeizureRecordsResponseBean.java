/*
 * Holds one seizure record: time and date, symptom id and text, disposal, level, per-symptom
 * notes, reason, and the cause list, which arrives as a single string.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class SeizureRecordsResponseBean implements Serializable {

    public String time;
    public String date;
    public String symptomId;
    public String symptom;
    public String dispose;
    public String level;
    public String activityLimitSym;//活动限制
    public String emotionSym;//情绪
    public String breathRateSym;//呼吸频率
    public String reason;
    public String symptomCauseList;
}
