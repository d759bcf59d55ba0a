/*
 * Describes one consultation entry between a doctor and a user, with helpers that turn nullable
 * fields into display text and a status number into a label and a colour. The two query methods
 * group status the same way, 0 and 1 as in progress and 2 or any other value as finished, so a
 * label and its colour always agree.
 */
package com.obribex.commons.entity.response;

import android.graphics.Color;

public class InquiryBean {
    public String id;
    public String doctorId;
    public String doctorHeadUrl;
    public String doctorName;
    public String userId;
    public String userHeadUrl;
    public String userName;
    public String messageTime;
    public Integer count;
    /**
     * status and count are boxed; passing status straight into queryStatus or queryTextColor
     * unboxes it and throws NullPointerException when it is null.
     */
    public Integer status;
    public String date;

    /**
     * 1-快速问诊
     * 2-专业问诊
     * 3-就诊结果
     * 4-复诊问诊
     * 5-我给好友名医建议
     * 6-我给好友名医建议2
     * 7-评估
     * 8-好友向名医咨询
     * 11-评估申请名医
     * 12-随访才能申请医生
     */
    public Integer type;
    public String messageContent;

    /**
     * Returns "" for a null date, so callers can set text without their own null check.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    /**
     * A null doctorName becomes "", leaving the rest of the sentence in place.
     */
    public String getContent() {
        return "我向"+(doctorName==null?"":doctorName)+"医生发起了一次问诊";
    }

    public String queryStatus(int status) {
        String result;
        switch (status) {
            case 0:
                result="正在进行";
                break;
            case 1:
                result="正在进行";
                break;
            case 2:
                result="已完结";
                break;
            default:
                result="已完结";
                break;
        }
        return result;
    }

    /**
     * Parses the colour string on every call; the grouping matches queryStatus, so status 5 gets
     * the finished colour.
     */
    public int queryTextColor(int status) {
        int result;
        switch (status) {
            case 0:
                result = Color.parseColor("#39bfad");
                break;
            case 1:
                result = Color.parseColor("#39bfad");
                break;
            case 2:
                result = Color.parseColor("#666666");
                break;
            default:
                result = Color.parseColor("#666666");
                break;
        }
        return result;
    }
}
