/*
 * Holds three fields whose names start with "is" but which are typed as String, not boolean. Their
 * getters therefore return text, or null if never set, rather than true or false. Each has a plain
 * getter and setter.
 */
package com.obribex.doctor.ui.entity;

public class EBPulmonaryEmbolismPT {
    private String isAntifreezing;
    private String isOperationIntervention;
    private String isThrombolysis;

    public String getIsAntifreezing() {
        return isAntifreezing;
    }

    public void setIsAntifreezing(String isAntifreezing) {
        this.isAntifreezing = isAntifreezing;
    }

    public String getIsOperationIntervention() {
        return isOperationIntervention;
    }

    public void setIsOperationIntervention(String isOperationIntervention) {
        this.isOperationIntervention = isOperationIntervention;
    }

    public String getIsThrombolysis() {
        return isThrombolysis;
    }

    public void setIsThrombolysis(String isThrombolysis) {
        this.isThrombolysis = isThrombolysis;
    }
}
