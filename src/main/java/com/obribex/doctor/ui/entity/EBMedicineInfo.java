/*
 * Holds one medicine entry as six Strings: name, dose, frequency, a picture URL, and start and end
 * times, each with a getter and setter. Nothing parses or checks these values, so the times stay
 * as text and no check relates the start value to the end value.
 */
package com.obribex.doctor.ui.entity;

public class EBMedicineInfo {
    private String medFrequency;
    private String medDose;
    /**
     * Stored as any String; nothing here checks that it is a well-formed URL.
     */
    private String medPicUrl;
    private String medName;
    private String medEndTime;
    private String medStartTime;

    public String getMedDose() {
        return medDose;
    }

    public void setMedDose(String medDose) {
        this.medDose = medDose;
    }

    public String getMedFrequency() {
        return medFrequency;
    }

    public void setMedFrequency(String medFrequency) {
        this.medFrequency = medFrequency;
    }

    public String getMedName() {
        return medName;
    }

    public void setMedName(String medName) {
        this.medName = medName;
    }

    public String getMedPicUrl() {
        return medPicUrl;
    }

    public void setMedPicUrl(String medPicUrl) {
        this.medPicUrl = medPicUrl;
    }

    public String getMedStartTime() {
        return medStartTime;
    }

    public void setMedStartTime(String medStartTime) {
        this.medStartTime = medStartTime;
    }

    public String getMedEndTime() {
        return medEndTime;
    }

    public void setMedEndTime(String medEndTime) {
        this.medEndTime = medEndTime;
    }
}
