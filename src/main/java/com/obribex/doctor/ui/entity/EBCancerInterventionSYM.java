/*
 * Holds seventeen lung cancer symptom answers as separate String fields, each with a getter and
 * setter that store and return the value unchanged. No scoring, validation or grouping happens in
 * this class, and every field is null until its setter runs.
 */
package com.obribex.doctor.ui.entity;

/**
 * 肺癌症状评估
 */

public class EBCancerInterventionSYM {
    //发热
    private String fever;
    //咯血
    private String hemoptysis;
    //咳嗽
    private String cough;
    //脓痰
    private String expectoration;
    //胸痛
    private String chestPain;
    //胸闷
    private String chestTightness;
    //头痛
    private String handache;
    //恶心呕吐
    private String nauseaVomitting;
    //大便异常
    private String constipationDiarrhea;
    //皮疹
    private String rash;
    //肌肉骨骼疼痛
    private String ostalgia;
    //肢体麻木
    private String numbLimbs;
    //声音嘶哑
    private String hoarseness;
    //脱发
    private String alopecia;
    //体重下降
    private String weightDec;
    //胃口不好
    private String poorAppetite;
    //心理身体状况
    private String mentalPhyState;

    /**
     * Each getter returns the field's current value, or null if it was never set; each setter
     * replaces the value without checking for empty or unexpected text.
     */
    public String getAlopecia() {
        return alopecia;
    }

    public void setAlopecia(String alopecia) {
        this.alopecia = alopecia;
    }

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getConstipationDiarrhea() {
        return constipationDiarrhea;
    }

    public void setConstipationDiarrhea(String constipationDiarrhea) {
        this.constipationDiarrhea = constipationDiarrhea;
    }

    /**
     * cough and expectoration are separate fields here, while EBBronchiectasisSYM and EBCopdSYM
     * keep a single coughExpectoration field, so copying between them needs a choice of how to
     * split or join the values.
     */
    public String getCough() {
        return cough;
    }

    public void setCough(String cough) {
        this.cough = cough;
    }

    public String getChestTightness() {
        return chestTightness;
    }

    public void setChestTightness(String chestTightness) {
        this.chestTightness = chestTightness;
    }

    public String getExpectoration() {
        return expectoration;
    }

    public void setExpectoration(String expectoration) {
        this.expectoration = expectoration;
    }

    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    /**
     * The property name here is handache as written; renaming the field or its accessors changes
     * the name that any bean-style access sees.
     */
    public String getHandache() {
        return handache;
    }

    public void setHandache(String handache) {
        this.handache = handache;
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

    public String getMentalPhyState() {
        return mentalPhyState;
    }

    public void setMentalPhyState(String mentalPhyState) {
        this.mentalPhyState = mentalPhyState;
    }

    public String getNauseaVomitting() {
        return nauseaVomitting;
    }

    public void setNauseaVomitting(String nauseaVomitting) {
        this.nauseaVomitting = nauseaVomitting;
    }

    public String getNumbLimbs() {
        return numbLimbs;
    }

    public void setNumbLimbs(String numbLimbs) {
        this.numbLimbs = numbLimbs;
    }

    public String getOstalgia() {
        return ostalgia;
    }

    public void setOstalgia(String ostalgia) {
        this.ostalgia = ostalgia;
    }

    public String getPoorAppetite() {
        return poorAppetite;
    }

    public void setPoorAppetite(String poorAppetite) {
        this.poorAppetite = poorAppetite;
    }

    public String getRash() {
        return rash;
    }

    public void setRash(String rash) {
        this.rash = rash;
    }

    /**
     * Stored as text like every other field here; nothing in this class parses it as a number.
     */
    public String getWeightDec() {
        return weightDec;
    }

    public void setWeightDec(String weightDec) {
        this.weightDec = weightDec;
    }
}
