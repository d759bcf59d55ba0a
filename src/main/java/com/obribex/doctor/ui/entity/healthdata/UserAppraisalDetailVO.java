/*
 * Doctor's appraisal for a recovery plan period. It holds advice text, a follow-up flag, task
 * adjustments, a plan form ID and coded ratings. Getters turn the nullable codes control,
 * medicationCompliance and clinicSeverity into display labels. Each getter returns an empty string
 * for null or unmapped codes.
 */
package com.obribex.doctor.ui.entity.healthdata;

import com.obribex.commons.entity.TaskAdjustOption;

import java.util.ArrayList;

public class UserAppraisalDetailVO {

    public String medicationAdvises;
    public int subsequent;
    public String subsequentDesc;
    public ArrayList<TaskAdjustOption> taskAdjustmentOptions;
    public String taskAdjustmentRemark;
    public String otherTherapeuticSchedule;
    public String recoveryPlanStreamFormId;
    public Integer control;
    public String date;
    public Integer medicationCompliance;
    /**
     病情程度（1:间歇发作 2:轻度持续  3:中度持续 4:重度持续）
     */
    public Integer clinicSeverity;

    public String getControl() {
        if (control == null) return "";
        // Codes 0 to 2 map to labels. Example: control = 1 returns the partial-control label,
        // while 3 falls through to the empty string.
        switch (control) {
            case 0:
                return "控制";
            case 1:
                return "部分控制";
            case 2:
                return "未控制";
        }
        return "";
    }

    public String getMedicationCompliance() {
        if (medicationCompliance == null) return "";
        // This scale starts at 1, not 0 like control, so 0 or 5 yields an empty string.
        switch (medicationCompliance) {
            case 1:
                return "不规律用药";
            case 2:
                return "仅加重时用药";
            case 3:
                return "规律用药（80%）";
            case 4:
                return "未用控制药物治疗";
        }
        return "";
    }

    /**
     * Any nonzero value counts as true, and the boxed Boolean returned here is never null.
     */
    public Boolean isSubsequent() {
        return subsequent != 0;
    }

    public String getClinicSeverity() {
        if (clinicSeverity == null) return "";
        switch (clinicSeverity) {
            case 1:
                return "间歇发作";
            case 2:
                return "轻度持续";
            case 3:
                return "中度持续";
            case 4:
                return "重度持续";
        }
        return "";
    }
}
