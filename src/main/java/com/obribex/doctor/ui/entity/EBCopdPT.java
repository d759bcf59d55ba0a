/*
 * Holds four COPD treatment items, isInhalationDrug, isOralDrug, isDomeOxygen and
 * isNoninvasiveBreath, each a String passed through its getter and setter unchanged.
 */
package com.obribex.doctor.ui.entity;

public class EBCopdPT {

    /**
     * isInhalationDrug and isOralDrug match property names in EBBronchiectasisPT, but the classes
     * share no supertype, so values move between them only by copying each field.
     */
    private String isInhalationDrug;

    private String isOralDrug;

    private String isDomeOxygen;

    private String isNoninvasiveBreath;

    public String getIsInhalationDrug() {
        return this.isInhalationDrug;
    }

    public void setIsInhalationDrug(String isInhalationDrug) {
        this.isInhalationDrug = isInhalationDrug;
    }

    public String getIsOralDrug() {
        return this.isOralDrug;
    }

    public void setIsOralDrug(String isOralDrug) {
        this.isOralDrug = isOralDrug;
    }

    public String getIsDomeOxygen() {
        return this.isDomeOxygen;
    }

    public void setIsDomeOxygen(String isDomeOxygen) {
        this.isDomeOxygen = isDomeOxygen;
    }

    public String getIsNoninvasiveBreath() {
        return this.isNoninvasiveBreath;
    }

    public void setIsNoninvasiveBreath(String isNoninvasiveBreath) {
        this.isNoninvasiveBreath = isNoninvasiveBreath;
    }

}
