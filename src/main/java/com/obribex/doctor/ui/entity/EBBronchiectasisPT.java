/*
 * Records three bronchiectasis treatment items as strings, each read and written by a getter and
 * setter that pass the value through untouched.
 */
package com.obribex.doctor.ui.entity;

public class EBBronchiectasisPT {
    //口服药物
    private String isOralDrug;
    //吸入药物
    private String isInhalationDrug;
    //静脉泵入
    private String isIntravenousDrug;

    /**
     * The values are strings rather than booleans, so any text, including null, is accepted.
     */
    public String getIsInhalationDrug() {
        return isInhalationDrug;
    }

    public void setIsInhalationDrug(String isInhalationDrug) {
        this.isInhalationDrug = isInhalationDrug;
    }

    public String getIsIntravenousDrug() {
        return isIntravenousDrug;
    }

    public void setIsIntravenousDrug(String isIntravenousDrug) {
        this.isIntravenousDrug = isIntravenousDrug;
    }

    public String getIsOralDrug() {
        return isOralDrug;
    }

    public void setIsOralDrug(String isOralDrug) {
        this.isOralDrug = isOralDrug;
    }
}
