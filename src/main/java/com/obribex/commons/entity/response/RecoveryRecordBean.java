/*
 * Holds one recovery record that ties a doctor and a user to a plan, and turns a status code into
 * a label and a text color by one shared rule.
 */
package com.obribex.commons.entity.response;

import android.graphics.Color;

import java.io.Serializable;

public class RecoveryRecordBean implements Serializable {

    public String date;
    public String doctorId;
    public String doctorName;
    public String id;
    public String doctorHeadUrl;
    public String userId;
    public String userName;
    public String userHeadUrl;
    public String recoveryPlanName;
    public String startDate;
    public String endDate;
    public Integer type;
    public Integer status;
    public String messageContent;
    public String messageTime;
    public Integer count;

    /**
     * Status 0 or 1 gives 正在进行 and any other int gives 已完成; the status field itself is not read,
     * only the argument.
     */
    public String queryStatus(int status){
        String result = "已完成";

        if (status==0 || status ==1)
            result = "正在进行";

        return result;
    }

    /**
     * Uses the same 0-or-1 test as queryStatus, so the label and the color always agree.
     */
    public int queryTextColor(int status) {
        int result = Color.parseColor("#333333");

        if (status==0 || status ==1)
            result = Color.parseColor("#39bfad");

        return result;
    }


}
