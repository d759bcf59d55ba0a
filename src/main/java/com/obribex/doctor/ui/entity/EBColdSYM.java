/*
 * Holds twelve cold symptom answers as independent String fields with matching getters and
 * setters. No method reads more than one field, so no combined score or rule links the symptoms;
 * every field starts as null and takes whatever a setter is given.
 */
package com.obribex.doctor.ui.entity;

/**
 * 风寒风热感冒
 */

public class EBColdSYM {
    //流鼻涕
    private String noseRunny;
    //打喷嚏
    private String sneezing;
    //咳嗽
    private String cough;
    //咯血
    private String hemoptysis;
    //鼻塞
    private String noseCongestion;
    //咽部痒或灼热感
    private String pharyngealItchingThroat;
    //发热
    private String fever;
    //嗓子痛
    private String soreThroat;
    //身体疼痛
    private String bodyAche;
    //头痛头晕
    private String handacheDizzy;
    //胸痛
    private String chestPain;
    //恶寒
    private String chilly;

    /**
     * Getters return the stored reference as is, and setters do not trim, check or reject empty
     * text.
     */
    public String getBodyAche() {
        return bodyAche;
    }

    public void setBodyAche(String bodyAche) {
        this.bodyAche = bodyAche;
    }

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getChilly() {
        return chilly;
    }

    public void setChilly(String chilly) {
        this.chilly = chilly;
    }

    /**
     * cough is its own field here, as in EBCancerInterventionSYM, rather than the
     * coughExpectoration field used by EBCopdSYM and EBBronchiectasisSYM.
     */
    public String getCough() {
        return cough;
    }

    public void setCough(String cough) {
        this.cough = cough;
    }

    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    /**
     * The property name is handacheDizzy, while EBCopdSYM names its field headacheDizzy, so code
     * that maps between the two classes by name will not pair these properties.
     */
    public String getHandacheDizzy() {
        return handacheDizzy;
    }

    public void setHandacheDizzy(String handacheDizzy) {
        this.handacheDizzy = handacheDizzy;
    }

    public String getHemoptysis() {
        return hemoptysis;
    }

    public void setHemoptysis(String hemoptysis) {
        this.hemoptysis = hemoptysis;
    }

    public String getPharyngealItchingThroat() {
        return pharyngealItchingThroat;
    }

    public void setPharyngealItchingThroat(String pharyngealItchingThroat) {
        this.pharyngealItchingThroat = pharyngealItchingThroat;
    }

    public String getNoseCongestion() {
        return noseCongestion;
    }

    public void setNoseCongestion(String noseCongestion) {
        this.noseCongestion = noseCongestion;
    }

    public String getNoseRunny() {
        return noseRunny;
    }

    public void setNoseRunny(String noseRunny) {
        this.noseRunny = noseRunny;
    }

    public String getSneezing() {
        return sneezing;
    }

    public void setSneezing(String sneezing) {
        this.sneezing = sneezing;
    }

    public String getSoreThroat() {
        return soreThroat;
    }

    public void setSoreThroat(String soreThroat) {
        this.soreThroat = soreThroat;
    }
}
