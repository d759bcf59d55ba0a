/*
 * Plain data holder for one accident summary entry: a date string, an integer PEF reading, and
 * symptom, disposal and level option strings, each read and written through its own getter and
 * setter with no checks or conversion.
 */
package com.obribex.doctor.ui.entity.healthdata.item;

public class ItemAccidentSummary {
    String date;
    /**
     * Primitive int, so it reads 0 until a value is set.
     */
    int pef;
    String symptomOption;
    String disposeOption;
    String level;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPef() {
        return pef;
    }

    public void setPef(int pef) {
        this.pef = pef;
    }

    public String getSymptomOption() {
        return symptomOption;
    }

    public void setSymptomOption(String symptomOption) {
        this.symptomOption = symptomOption;
    }

    public String getDisposeOption() {
        return disposeOption;
    }

    public void setDisposeOption(String disposeOption) {
        this.disposeOption = disposeOption;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

}
