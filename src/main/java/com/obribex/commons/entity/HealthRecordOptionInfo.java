/*
 * Versioned option tables for health record forms: one string-to-string map per category, with
 * diseases nested as a map of string maps.
 */
package com.obribex.commons.entity;

import java.util.Map;

public class HealthRecordOptionInfo {
    public Map<String, String> dealMap;
    public Map<String, String> diseaseCategories;
    public Map<String, Map<String, String>> diseases;
    public Map<String, String> drugAllergy;
    public Map<String, String> familyMedicalHistory;
    public Map<String, String> foodOrContactAllergy;
    public String healthRecordOptionsVersion;
    public Map<String, String> livingHabits;
    public Map<String, String> maritalStatus;
    public Map<String, String> procreationStatus;
    public Map<String, String> surgeryOrTrauma;
}
