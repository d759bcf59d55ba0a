/*
 * A booked service slot with a status, a time range and a user name. The status code sets both the
 * display text and the text colour.
 */
package com.obribex.commons.entity;

import android.graphics.Color;

public class BookedService  {
    public int status;
    public String timePeriodFrom;
    public String timePeriodTo;
    public String userName;

    private int NORMAL_COLOR = Color.parseColor("#727272");
    private int CONFIRMED_COLOR = Color.parseColor("#2AC28A");
    /**
     * Statuses 2 and 3 give green #2AC28A. Status 1 and any other code fall back to grey #727272.
     */
    public int getStatusColor() {
        int statusColor = NORMAL_COLOR;
        switch (status) {
            case 2:
            case 3:
                statusColor = CONFIRMED_COLOR;
                break;
        }
        return statusColor;
    }

    /**
     * Returns null for any status other than 1, 2 or 3, for example 0.
     */
    public String getStatus() {
        String finalStatus = null;
        switch (status) {
            case 1:
                finalStatus = "待确认";
                break;
            case 2:
                finalStatus = "已完成";
                break;
            case 3:
                finalStatus = "成交";
                break;
        }
        return finalStatus;
    }
}
