/*
 * Holds nine String values, one per named item such as fever, chestPain, hemoptysis and legEdema,
 * each with a plain getter and setter. The fields are independent: setting one never touches
 * another, and each starts as null.
 */
package com.obribex.doctor.ui.entity;

public class EBPulmonaryEmbolismSYM {
    /**
     * fever, chestPain and hemoptysis are Strings here, while EBInquiryDetail keeps separate
     * EBFever, EBChestPain and EBHemoptysis objects under the same names; nothing in these classes
     * copies one into the other.
     */
    private String fever;
    private String blackStool;
    private String chestPain;
    private String chestTightnessShortness;
    private String dizzy;
    private String gingivalBleed;
    private String hemoptysis;
    private String legEdema;
    private String skinEcchymosis;

    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getBlackStool() {
        return blackStool;
    }

    public void setBlackStool(String blackStool) {
        this.blackStool = blackStool;
    }

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    /**
     * The getter name mirrors the field exactly, so chestTightnessShortness is one stored value,
     * not two.
     */
    public String getChestTightnessShortness() {
        return chestTightnessShortness;
    }

    public void setChestTightnessShortness(String chestTightnessShortness) {
        this.chestTightnessShortness = chestTightnessShortness;
    }

    public String getDizzy() {
        return dizzy;
    }

    public void setDizzy(String dizzy) {
        this.dizzy = dizzy;
    }

    public String getGingivalBleed() {
        return gingivalBleed;
    }

    public void setGingivalBleed(String gingivalBleed) {
        this.gingivalBleed = gingivalBleed;
    }

    public String getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public String getLegEdema() {
        return legEdema;
    }

    public void setLegEdema(String legEdema) {
        this.legEdema = legEdema;
    }

    public String getSkinEcchymosis() {
        return skinEcchymosis;
    }

    public void setSkinEcchymosis(String skinEcchymosis) {
        this.skinEcchymosis = skinEcchymosis;
    }
}
