/*
 * Outpatient form details with coded strings for asthma control and clinic severity, plus helpers
 * that turn those codes into display labels and colour values. Each colour helper has a static
 * form taking a Context and a code, and an instance form that passes the matching field, so a bare
 * code can be coloured without an instance. Every helper treats null, empty and unknown codes
 * alike: labels become "" and colours fall back to secondary_color.
 */
package com.obribex.commons.entity.response;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.commons.R;
import com.obribex.commons.entity.TaskAdjustOption;

import java.util.ArrayList;

public class OutpatientDetailResponse {
    public String receiverId;//接收方id
    public int receiverType;//受方身份:1-医生，2-医生团队
    public String serviceDoctorId;//服务医生id/服务医生团队id
    public int type;//:1-快速(邀约)，2-专业问(邀约)，3-充值，4-就诊(自己发启)，5-分享，6-线下会诊，8-复诊，9-首诊(关联问诊)
    public String clinicSeverity;//门诊哮喘病情描述：1-间歇发作，2-轻度持续，3-中度持续，4-重度持续
    public String assessmentControlInfo;//哮喘控制情况：0-控制，1-部分控制，2-未控制
    public String assessmentTime;//评估时间
    public int formStatus;//门诊单状态 1.待确认->2.已确认->3.完成 WAIT_CONFIRM  FINISHED SURE
    /**
     * "medicationAdvises":"吸了还说能管住",//医生复审
     * "taskAdjustmentOptions": [   //服约计划调
     * {"key":"0","value":"暂不调整"},
     * {"key":"1","value":"延长一倍现有服约任务"}
     * ],
     * "taskAdjustmentRemark": "哈"////备注任务调整
     */
    public String medicationAdvises;
    public ArrayList<TaskAdjustOption> taskAdjustmentOptions;
    public String taskAdjustmentRemark;

    /**
     * The isEmpty guard is required because switching on a null String throws
     * NullPointerException. Codes are compared exactly, so " 0" or "00" fall through to
     * secondary_color.
     */
    public static int getControlColor(Context context, String info) {
        if(TextUtils.isEmpty(info)) {
            return context.getResources().getColor(R.color.secondary_color);
        }
        switch (info) {
            case "0":
                return context.getResources().getColor(R.color.app_main_color);

            case "1":
                return context.getResources().getColor(R.color.subsidiary_color_1);

            case "2":
                return context.getResources().getColor(R.color.warning_color);
        }
        return context.getResources().getColor(R.color.secondary_color);
    }

    /**
     * Builds the label by appending to ""; with no default branch, an unknown code such as "3"
     * returns "".
     */
    public String getAssessmentControl() {
        String result = "";
        if(TextUtils.isEmpty(assessmentControlInfo)) {
            return result;
        }
        switch (assessmentControlInfo) {
            case "0":
                result += "控制";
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
     * Same pattern for severity codes "1" to "4"; "0" or any other code gives "".
     */
    public String getClinicSeverity() {
        String result = "";
        if(TextUtils.isEmpty(clinicSeverity)) {
            return result;
        }
        switch (clinicSeverity) {
            case "1":
                result += "间歇发作";
                break;
            case "2":
                result += "轻度持续";
                break;
            case "3":
                result += "中度持续";
                break;
            case "4":
                result += "重度持续";
                break;
        }
        return result;
    }

    /**
     * Only receiverType 2 yields the team label; 1, 0 and any other value yield the doctor label.
     */
    public String getReceiverType() {
        String result;
        if (receiverType == 1) {
            result = "医生";
        } else if (receiverType == 2) {
            result = "医生团队";
        } else {
            result = "医生";
        }
        return result;
    }

    /**
     * Reads assessmentControlInfo at call time, so it reflects later changes to the field.
     */
    public int getControlColor(Context context) {
        return getControlColor(context, assessmentControlInfo);
    }

    /**
     * Delegates with the clinicSeverity field; a null field gives secondary_color.
     */
    public int getClinicSeverityColor(Context context) {
        return getClinicSeverityColor(context, clinicSeverity);
    }

    /**
     * Severity "3" shares subsidiary_color_1 with control code "1" in getControlColor, and "4"
     * shares warning_color with control code "2".
     */
    public static int getClinicSeverityColor(Context context, String clinicSeverity) {
        if(TextUtils.isEmpty(clinicSeverity)) {
            return context.getResources().getColor(R.color.secondary_color);
        }
        switch (clinicSeverity) {
            case "1":
                return context.getResources().getColor(R.color.subsidiary_color_0);
            case "2":
                return context.getResources().getColor(R.color.subsidiary_color_2);
            case "3":
                return context.getResources().getColor(R.color.subsidiary_color_1);
            case "4":
                return context.getResources().getColor(R.color.warning_color);
        }
        return context.getResources().getColor(R.color.secondary_color);
    }

}
