/*
 * Serializable health record summary with age, BMI, height and weight. For each history category
 * (drug allergy, family history, food or contact allergy, living habits, surgery or trauma) it
 * keeps a code, a Content text and a Remark text. It also holds personal details, per-class
 * statistics and a list of past cases. Fields are declared on both sides of toString, which lists
 * all of them.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class HealthRecordInfo implements Serializable {
    public int age;
    /**
     * bmi, height and weight are primitive floats, so missing values read 0 rather than null,
     * unlike the boxed fields in HealthInfoCommand.
     */
    public float bmi;
    public String bmiContent;
    public String drugAllergy;
    public String drugAllergyContent;
    /**
     * ehrClassStatistics maps string keys to string values; nothing here constrains its contents,
     * and it may be null.
     */
    public Map<String, String> ehrClassStatistics;
    /**
     * Each HistoryCaseDTO is itself Serializable, so the record and its past cases serialize
     * together.
     */
    public ArrayList<HistoryCaseDTO> electronicHealthRecordS;
    public String familyMedicalHistory;
    public String familyMedicalHistoryContent;
    public String foodOrContactAllergy;
    public String foodOrContactAllergyContent;
    public String healthRecordSummary;
    public float height;
    public String livingHabits;
    public String livingHabitsContent;

    @Override
    public String toString() {
        // Output follows the order written here, not declaration order; a new field must be added
        // here too to show up in logs.
        return "HealthRecordInfo{" +
                "age=" + age +
                ", bmi=" + bmi +
                ", bmiContent='" + bmiContent + '\'' +
                ", drugAllergy='" + drugAllergy + '\'' +
                ", drugAllergyContent='" + drugAllergyContent + '\'' +
                ", ehrClassStatistics=" + ehrClassStatistics +
                ", electronicHealthRecordS=" + electronicHealthRecordS +
                ", familyMedicalHistory='" + familyMedicalHistory + '\'' +
                ", familyMedicalHistoryContent='" + familyMedicalHistoryContent + '\'' +
                ", foodOrContactAllergy='" + foodOrContactAllergy + '\'' +
                ", foodOrContactAllergyContent='" + foodOrContactAllergyContent + '\'' +
                ", healthRecordSummary='" + healthRecordSummary + '\'' +
                ", height=" + height +
                ", livingHabits='" + livingHabits + '\'' +
                ", livingHabitsContent='" + livingHabitsContent + '\'' +
                ", maritalStatus='" + maritalStatus + '\'' +
                ", procreationStatus='" + procreationStatus + '\'' +
                ", realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                ", surgeryOrTrauma='" + surgeryOrTrauma + '\'' +
                ", surgeryOrTraumaContent='" + surgeryOrTraumaContent + '\'' +
                ", weight=" + weight +
                ", drugAllergyRemark='" + drugAllergyRemark + '\'' +
                ", familyMedicalHistoryRemark='" + familyMedicalHistoryRemark + '\'' +
                ", foodOrContactAllergyRemark='" + foodOrContactAllergyRemark + '\'' +
                ", livingHabitsRemark='" + livingHabitsRemark + '\'' +
                ", surgeryOrTraumaRemark='" + surgeryOrTraumaRemark + '\'' +
                '}';
    }

    public String maritalStatus;
    public String procreationStatus;
    public String realName;
    public String sex;
    public String surgeryOrTrauma;
    public String surgeryOrTraumaContent;
    public float weight;
    //other 以及 大病史描述
    public String drugAllergyRemark;
    public String familyMedicalHistoryRemark;
    public String foodOrContactAllergyRemark;
    public String livingHabitsRemark;
    public String surgeryOrTraumaRemark;
}
