/*
 * Holds one set of asthma control answers as an int point total and five string answers, exposed
 * through getters and setters that store values unchanged. The class is Serializable, so instances
 * can be written with Java object serialization.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

public class EBAsthmaAct implements Serializable {

    /**
     * Fixed at 1 so that streams written before a field change still deserialize; any new field
     * then comes back as its default, 0 or null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Set on its own; nothing here computes it from the five strings, so callers must keep it in
     * step with them.
     */
    private int pointSum;

    private String asthmaCtrl;

    private String breathTrouble;

    private String dayActivity;

    private String drugInfo;

    private String nightSleepness;

    public int getPointSum() {
        return this.pointSum;
    }

    public void setPointSum(int pointSum) {
        this.pointSum = pointSum;
    }

    public String getAsthmaCtrl() {
        return this.asthmaCtrl;
    }

    public void setAsthmaCtrl(String asthmaCtrl) {
        this.asthmaCtrl = asthmaCtrl;
    }

    public String getBreathTrouble() {
        return this.breathTrouble;
    }

    public void setBreathTrouble(String breathTrouble) {
        this.breathTrouble = breathTrouble;
    }

    public String getDayActivity() {
        return this.dayActivity;
    }

    public void setDayActivity(String dayActivity) {
        this.dayActivity = dayActivity;
    }

    public String getDrugInfo() {
        return this.drugInfo;
    }

    public void setDrugInfo(String drugInfo) {
        this.drugInfo = drugInfo;
    }

    public String getNightSleepness() {
        return this.nightSleepness;
    }

    public void setNightSleepness(String nightSleepness) {
        this.nightSleepness = nightSleepness;
    }

}
