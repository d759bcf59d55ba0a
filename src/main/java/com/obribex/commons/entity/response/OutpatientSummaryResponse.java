/*
 * Outpatient summary with control and diagnosis levels, a rehabilitation flag, the serving doctor
 * and the next visit time, plus helpers that map the control code to a label and a colour
 * resource.
 */
package com.obribex.commons.entity.response;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.commons.R;

public class OutpatientSummaryResponse {
    public String assessmentControlInfo;//控制情况：0-完全控制，1-部分控制，2-未控制

    public String diagnosisLevel;//当前根据哮喘控制情况

    public String illnessLevel;

    public String nextStageControlLevel;

    public String nextStageDiagnosisLevel;

    public boolean openRehabilitation;

    public String outpatientStreamFormId;

    public String serviceDoctorId;

    public String serviceDoctorName;

    public String nextOutpatientTime;

    /**
     * The parameter shadows the field of the same name, so callers must pass the code, as in
     * getAssessmentControl(assessmentControlInfo); "0" maps to full control here, and empty or
     * unknown codes give "".
     */
    public String getAssessmentControl(String assessmentControlInfo) {
        String result = "";
        if(TextUtils.isEmpty(assessmentControlInfo)) {
            return result;
        }
        switch (assessmentControlInfo) {
            case "0":
                result += "完全控制";
                break;
            case "1":
                result += "部分控制";
                break;
            case "2":
                result += "未控制";
                break;
        }
        return result;
    }

    /**
     * Same as OutpatientDetailResponse.getControlColor except that code "1" uses txt_fa802f; the
     * isEmpty guard keeps a null code out of the String switch, which would throw.
     */
    public static int getControlColor(Context context, String info) {
        if(TextUtils.isEmpty(info)) {
            return context.getResources().getColor(R.color.secondary_color);
        }
        switch (info) {
            case "0":
                return context.getResources().getColor(R.color.app_main_color);

            case "1":
                return context.getResources().getColor(R.color.txt_fa802f);

            case "2":
                return context.getResources().getColor(R.color.warning_color);
        }
        return context.getResources().getColor(R.color.secondary_color);
    }

    /**
     * Delegates with the field's current value.
     */
    public int getControlColor(Context context) {
        return getControlColor(context, assessmentControlInfo);
    }
}
