/*
 * Holds one follow-up record. It has null-safe text helpers and status-to-color and
 * status-to-label mapping, where 0 and 1 mean in progress.
 */
package com.obribex.commons.entity.response;

import android.graphics.Color;

public class FollowupBean {

    public String messageContent;
    public String userHeadUrl;
    public String messageTime;
    public String doctorId;
    public String doctorName;
    public String userId;
    public String userName;
    public String doctorHeadUrl;
    public String date;
    public String id;
    public Integer count;
    public Integer status;
    public Integer type;

    /**
     * Returns an empty string instead of null, so callers can use the result directly.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    /**
     * A null doctorName becomes an empty string, so the message still reads without a name.
     */
    public String getContent() {
        return (doctorName == null ? "" : doctorName) + "医生对我发起了一次随访";
    }

    public int queryTextColor(Integer status) {
        if (status != null && (status == 0 || status == 1)) {
            return Color.parseColor("#39bfad");
        } else {
            return Color.parseColor("#666666");
        }
    }

    /**
     * Unlike the DoctorInquiryRecordBean version, this takes an Integer, so null safely gives the
     * finished text.
     */
    public String queryStatus(Integer status) {
        if (status != null && (status == 0 || status == 1)) {
            return "正在进行";
        } else {
            return "已完结";
        }
    }
}
