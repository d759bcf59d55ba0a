/*
 * Holds six bronchiectasis symptom answers, each a string with its own getter and setter. No
 * method derives, checks or combines them, so an unset symptom reads back as null.
 */
package com.obribex.doctor.ui.entity;

public class EBBronchiectasisSYM {
    //咳嗽与咳痰
    private String coughExpectoration;
    //胸闷
    private String chestTightness;
    //胸痛
    private String chestPain;
    //气促
    private String dyspnea;
    //发热
    private String fever;
    //咯血
    private String hemoptysis;

    /**
     * Shares field names such as chestPain, fever and hemoptysis with EBCopdSYM and EBColdSYM, but
     * the classes are unrelated types, so values move between them only by copying each field.
     */
    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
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

    public String getDyspnea() {
        return dyspnea;
    }

    public void setDyspnea(String dyspnea) {
        this.dyspnea = dyspnea;
    }

    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }
}
