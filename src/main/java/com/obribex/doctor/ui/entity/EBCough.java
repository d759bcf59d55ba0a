/*
 * Holds seven cough history answers as strings, incidentalSymptom, breakUpCharacter, coughTime,
 * esophagealSymptom, hypotensorHistory, noseThroatSymptom and tracheaLungSymptom, each stored and
 * returned unchanged by its accessor pair.
 */
package com.obribex.doctor.ui.entity;

public class EBCough {

    /**
     * incidentalSymptom also appears in EBChestPain, but the two are separate fields on unrelated
     * classes, so setting one does not affect the other.
     */
    private String incidentalSymptom;

    private String breakUpCharacter;

    private String coughTime;

    private String esophagealSymptom;

    /**
     * A String like the other fields, so this class imposes no format on it.
     */
    private String hypotensorHistory;

    private String noseThroatSymptom;

    private String tracheaLungSymptom;

    /**
     * Each getter returns the current value, which is null until its setter has run; setters
     * replace the value without checks.
     */
    public String getIncidentalSymptom() {
        return this.incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getBreakUpCharacter() {
        return this.breakUpCharacter;
    }

    public void setBreakUpCharacter(String breakUpCharacter) {
        this.breakUpCharacter = breakUpCharacter;
    }

    public String getCoughTime() {
        return this.coughTime;
    }

    public void setCoughTime(String coughTime) {
        this.coughTime = coughTime;
    }

    public String getEsophagealSymptom() {
        return this.esophagealSymptom;
    }

    public void setEsophagealSymptom(String esophagealSymptom) {
        this.esophagealSymptom = esophagealSymptom;
    }

    public String getHypotensorHistory() {
        return this.hypotensorHistory;
    }

    public void setHypotensorHistory(String hypotensorHistory) {
        this.hypotensorHistory = hypotensorHistory;
    }

    public String getNoseThroatSymptom() {
        return this.noseThroatSymptom;
    }

    public void setNoseThroatSymptom(String noseThroatSymptom) {
        this.noseThroatSymptom = noseThroatSymptom;
    }

    public String getTracheaLungSymptom() {
        return this.tracheaLungSymptom;
    }

    public void setTracheaLungSymptom(String tracheaLungSymptom) {
        this.tracheaLungSymptom = tracheaLungSymptom;
    }

}
