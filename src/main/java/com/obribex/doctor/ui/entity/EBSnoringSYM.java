/*
 * Holds twelve independent String values, among them bloodPressure, bloodFat, bloodSuger, weight,
 * drowsy and nightWake, each behind a plain getter and setter. Nothing parses these, so even
 * measurement-like ones such as weight and bloodPressure stay as text, and any unset field reads
 * as null.
 */
package com.obribex.doctor.ui.entity;

public class EBSnoringSYM {
    private String attentionDec;
    private String bloodFat;
    private String bloodPressure;
    /**
     * The field and its accessors are spelled bloodSuger, so getBloodSuger and setBloodSuger are
     * the names to call.
     */
    private String bloodSuger;
    private String drowsy;
    private String headacheDizzy;
    private String memberDecline;
    private String morningDryMouth;
    private String nightWake;
    private String sexualDec;
    /**
     * snoringSym is a String field inside this class, distinct from the class EBSnoringSYM itself;
     * its accessors are getSnoringSym and setSnoringSym.
     */
    private String snoringSym;
    /**
     * weight is a String, not a number, so the caller must parse it before doing any arithmetic on
     * it.
     */
    private String weight;

    public String getAttentionDec() {
        return attentionDec;
    }

    public void setAttentionDec(String attentionDec) {
        this.attentionDec = attentionDec;
    }

    public String getBloodFat() {
        return bloodFat;
    }

    public void setBloodFat(String bloodFat) {
        this.bloodFat = bloodFat;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public String getBloodSuger() {
        return bloodSuger;
    }

    public void setBloodSuger(String bloodSuger) {
        this.bloodSuger = bloodSuger;
    }

    public String getDrowsy() {
        return drowsy;
    }

    public void setDrowsy(String drowsy) {
        this.drowsy = drowsy;
    }

    public String getHeadacheDizzy() {
        return headacheDizzy;
    }

    public void setHeadacheDizzy(String headacheDizzy) {
        this.headacheDizzy = headacheDizzy;
    }

    public String getMemberDecline() {
        return memberDecline;
    }

    public void setMemberDecline(String memberDecline) {
        this.memberDecline = memberDecline;
    }

    public String getMorningDryMouth() {
        return morningDryMouth;
    }

    public void setMorningDryMouth(String morningDryMouth) {
        this.morningDryMouth = morningDryMouth;
    }

    public String getNightWake() {
        return nightWake;
    }

    public void setNightWake(String nightWake) {
        this.nightWake = nightWake;
    }

    public String getSexualDec() {
        return sexualDec;
    }

    public void setSexualDec(String sexualDec) {
        this.sexualDec = sexualDec;
    }

    public String getSnoringSym() {
        return snoringSym;
    }

    public void setSnoringSym(String snoringSym) {
        this.snoringSym = snoringSym;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Accepts any String, including empty text or null; no unit or range is checked.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
