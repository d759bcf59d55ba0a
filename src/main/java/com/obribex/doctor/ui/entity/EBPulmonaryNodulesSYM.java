/*
 * Holds eight String values, from chestPain to thinInfo, each behind a plain getter and setter
 * with no validation. An unset field reads as null, and setting one leaves the rest unchanged.
 */
package com.obribex.doctor.ui.entity;

public class EBPulmonaryNodulesSYM {
    private String chestPain;
    private String bucking;
    /**
     * chestTightness is its own field, separate from chestPain above, so the two can hold
     * different text.
     */
    private String chestTightness;
    /**
     * coughExpectoration is one String covering both words; this class has no separate cough
     * field.
     */
    private String coughExpectoration;
    private String headache;
    private String hemoptysis;
    private String hoarseness;
    /**
     * thinInfo is stored as free text like the others; nothing here constrains its format.
     */
    private String thinInfo;

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getBucking() {
        return bucking;
    }

    public void setBucking(String bucking) {
        this.bucking = bucking;
    }

    public String getChestTightness() {
        return chestTightness;
    }

    public void setChestTightness(String chestTightness) {
        this.chestTightness = chestTightness;
    }

    public String getCoughExpectoration() {
        return coughExpectoration;
    }

    public void setCoughExpectoration(String coughExpectoration) {
        this.coughExpectoration = coughExpectoration;
    }

    public String getHeadache() {
        return headache;
    }

    public void setHeadache(String headache) {
        this.headache = headache;
    }

    public String getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public String getHoarseness() {
        return hoarseness;
    }

    public void setHoarseness(String hoarseness) {
        this.hoarseness = hoarseness;
    }

    public String getThinInfo() {
        return thinInfo;
    }

    public void setThinInfo(String thinInfo) {
        this.thinInfo = thinInfo;
    }
}
