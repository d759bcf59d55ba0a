/*
 * Holds three fields named with an "is" prefix but typed as String, not boolean, so each getter
 * returns the stored text or null rather than true or false. Each has a plain getter and setter.
 */
package com.obribex.doctor.ui.entity;

public class EBSnoringPT {
    private String isOperation;
    private String isOralOrthosis;
    private String isVentilator;

    public String getIsOperation() {
        return isOperation;
    }

    public void setIsOperation(String isOperation) {
        this.isOperation = isOperation;
    }

    public String getIsOralOrthosis() {
        return isOralOrthosis;
    }

    public void setIsOralOrthosis(String isOralOrthosis) {
        this.isOralOrthosis = isOralOrthosis;
    }

    public String getIsVentilator() {
        return isVentilator;
    }

    public void setIsVentilator(String isVentilator) {
        this.isVentilator = isVentilator;
    }
}
