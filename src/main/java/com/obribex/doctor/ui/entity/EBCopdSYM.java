/*
 * Holds eight COPD symptom answers as strings, each with a getter and setter that store the value
 * without checks; every field is null until its setter runs.
 */
package com.obribex.doctor.ui.entity;

public class EBCopdSYM {

    /**
     * One field covers both cough and expectoration, unlike EBCancerInterventionSYM, which keeps
     * them apart.
     */
    private String coughExpectoration;

    private String chestTightness;

    private String chestPain;

    private String fever;

    private String hemoptysis;

    /**
     * getHeadacheDizzy and setHeadacheDizzy follow this spelling; keep the field and accessor
     * names in step, because bean-style access takes the property name from the accessors.
     */
    private String headacheDizzy;

    /**
     * lowerLimbEdema and behaviorAbnormal appear in none of the other symptom classes here, so
     * they have no counterpart when copying between types.
     */
    private String lowerLimbEdema;

    private String behaviorAbnormal;

    public String getBehaviorAbnormal() {
        return this.behaviorAbnormal;
    }

    public void setBehaviorAbnormal(String behaviorAbnormal) {
        this.behaviorAbnormal = behaviorAbnormal;
    }

    public String getChestPain() {
        return this.chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getChestTightness() {
        return this.chestTightness;
    }

    public void setChestTightness(String chestTightness) {
        this.chestTightness = chestTightness;
    }

    public String getCoughExpectoration() {
        return this.coughExpectoration;
    }

    public void setCoughExpectoration(String coughExpectoration) {
        this.coughExpectoration = coughExpectoration;
    }

    public String getFever() {
        return this.fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getHeadacheDizzy() {
        return this.headacheDizzy;
    }

    public void setHeadacheDizzy(String headacheDizzy) {
        this.headacheDizzy = headacheDizzy;
    }

    public String getHemoptysis() {
        return this.hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public String getLowerLimbEdema() {
        return this.lowerLimbEdema;
    }

    public void setLowerLimbEdema(String lowerLimbEdema) {
        this.lowerLimbEdema = lowerLimbEdema;
    }

}
