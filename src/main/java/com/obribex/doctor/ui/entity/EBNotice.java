/*
 * Holds a team notice's text and its time. Both are plain strings, set and returned as given, with
 * no parsing or checking.
 */
package com.obribex.doctor.ui.entity;

/**
 * The team notice and its time.
 */
public class EBNotice {
    private String notice;
    private String noticeTime;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }
}
