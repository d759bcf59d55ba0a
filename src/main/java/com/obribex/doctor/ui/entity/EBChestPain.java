/*
 * Holds chest pain answers as five strings, painSite, duringTime, incidentalSymptom, reason and
 * otherSite, each read and written through a plain accessor pair.
 */
package com.obribex.doctor.ui.entity;

public class EBChestPain {

    private String painSite;

    private String duringTime;

    private String incidentalSymptom;

    private String reason;

    /**
     * Kept separate from painSite, and nothing here links the two, so a caller may fill either,
     * both or neither.
     */
    private String otherSite;

    public String getPainSite() {
        return this.painSite;
    }

    public void setPainSite(String painSite) {
        this.painSite = painSite;
    }

    public String getDuringTime() {
        return this.duringTime;
    }

    public void setDuringTime(String duringTime) {
        this.duringTime = duringTime;
    }

    public String getIncidentalSymptom() {
        return this.incidentalSymptom;
    }

    public void setIncidentalSymptom(String incidentalSymptom) {
        this.incidentalSymptom = incidentalSymptom;
    }

    public String getOtherSite() {
        return this.otherSite;
    }

    public void setOtherSite(String otherSite) {
        this.otherSite = otherSite;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
