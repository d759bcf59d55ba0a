/*
 * One symptom's name and occurrence count, shown by SymptomForStatisticsVO as name, space, count.
 */
package com.obribex.doctor.ui.entity.healthdata;

public class SymptomNumForStatisticsVO {

    public String symptomName;
    public int symptomNum;
}
