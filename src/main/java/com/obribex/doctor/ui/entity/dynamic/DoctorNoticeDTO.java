/*
 * One notice with its ID, text and time, the time held as a string.
 */
package com.obribex.doctor.ui.entity.dynamic;

public class DoctorNoticeDTO {
    public String id;
    public String notice;
    public String noticeTime;
}
