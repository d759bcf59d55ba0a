package com.obribex.doctor.ui.entity.healthdata;

/**
 * The doctor's evaluation of a recovery plan (option indexes as text).
 */
public class ModifyPlanControlInfoCommand {
    public String planControlInfoId;
    public String outpatientStreamFormId;
    public String control;
    public String clinicSeverity;
    public String medicationCompliance;
    public String subsequent;
    public String subsequentDesc;
    public String medicationAdvises;
    public String otherTherapeuticSchedule;
    public String taskAdjustments;
    public String taskAdjustmentRemark;
}
