/*
 * Holds one inquiry record row. Two helpers turn a status code into a display color and label: 0
 * and 1 count as in progress, and any other value counts as finished.
 */
package com.obribex.commons.entity.response;

import android.graphics.Color;

public class DoctorInquiryRecordBean {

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
     * Reads the status argument, not the field. null or any value other than 0 or 1 gives the
     * second color, so status 2 gives the grey-style one.
     */
    public int queryTextColor(Integer status) {
        if (status != null && (status == 0 || status == 1)) {
            return Color.parseColor("#39bfad");
        } else {
            return Color.parseColor("#666666");
        }
    }

    /**
     * Takes a primitive int, so passing a null Integer throws on unboxing. 0 or 1 gives the
     * in-progress text and anything else gives the finished text.
     */
    public String queryStatus(int status) {
        if (status != 0 && status != 1) {
            return "已完结";
        }
        return "正在进行";
    }
}
