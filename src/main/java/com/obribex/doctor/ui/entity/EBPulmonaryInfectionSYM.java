/*
 * Holds five String values (chestPain, cough, expectoration, fever, flusteredExasperated), each
 * reachable only through its getter and setter. Values are stored as given with no checks, and
 * unset ones read as null.
 */
package com.obribex.doctor.ui.entity;

public class EBPulmonaryInfectionSYM {
    private String chestPain;
    private String cough;
    private String expectoration;
    private String fever;
    private String flusteredExasperated;

    public String getChestPain() {
        return chestPain;
    }

    public void setChestPain(String chestPain) {
        this.chestPain = chestPain;
    }

    public String getCough() {
        return cough;
    }

    public void setCough(String cough) {
        this.cough = cough;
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

    public String getFlusteredExasperated() {
        return flusteredExasperated;
    }

    /**
     * flusteredExasperated is a single String, so both words share one stored value.
     */
    public void setFlusteredExasperated(String flusteredExasperated) {
        this.flusteredExasperated = flusteredExasperated;
    }
}
