/*
 * Holds five lung cancer treatment items named isSurgery through isChineseMed, each kept as a
 * String and accessed through a getter and setter pair that does no conversion.
 */
package com.obribex.doctor.ui.entity;

/**
 * 肺癌干预处置
 */

public class EBCancerInterventionPT {
    //手术治疗
    private String isSurgery;
    //支气管介入
    private String isBronchialIntervention;
    //化疗
    private String isChemotherapy;
    //靶向药物
    private String isTargetedDrug;
    //中草药
    private String isChineseMed;

    /**
     * Each setter overwrites its field with whatever is passed, null included, and each getter
     * returns that value as is; there is no default other than null.
     */
    public String getIsBronchialIntervention() {
        return isBronchialIntervention;
    }

    public void setIsBronchialIntervention(String isBronchialIntervention) {
        this.isBronchialIntervention = isBronchialIntervention;
    }

    public String getIsChemotherapy() {
        return isChemotherapy;
    }

    public void setIsChemotherapy(String isChemotherapy) {
        this.isChemotherapy = isChemotherapy;
    }

    public String getIsChineseMed() {
        return isChineseMed;
    }

    public void setIsChineseMed(String isChineseMed) {
        this.isChineseMed = isChineseMed;
    }

    public String getIsSurgery() {
        return isSurgery;
    }

    public void setIsSurgery(String isSurgery) {
        this.isSurgery = isSurgery;
    }

    public String getIsTargetedDrug() {
        return isTargetedDrug;
    }

    public void setIsTargetedDrug(String isTargetedDrug) {
        this.isTargetedDrug = isTargetedDrug;
    }
}
