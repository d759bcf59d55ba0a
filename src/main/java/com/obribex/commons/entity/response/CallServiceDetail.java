/*
 * Details of a phone-consultation order: doctor, patient, purpose, attached media, minutes booked
 * and minutes left.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MediaVO;

import java.util.ArrayList;

public class CallServiceDetail {

    public int age;
    public String consultPurpose;
    public String deptname;
    public int durationMinute;
    public String doctorRealName;
    public String drLabel;
    public String hospitalName;
    public int formStatus;
    /**
     * Boxed, so null (not sent) is distinct from -1 and from 0.
     */
    public Integer remainMinute;//备注:-1 为不限分钟数
    public String userMobile;
    public String userRealName;
    public ArrayList<MediaVO> mediaList;
    public String sex;

    /**
     * Prints every field, including the media list and mobile number, through the list's and each
     * MediaVO's own toString.
     */
    @Override
    public String toString() {
        return "CallServiceDetail{" +
                "doctorRealName='" + doctorRealName + '\'' +
                ", durationMinute=" + durationMinute +
                ", formStatus=" + formStatus +
                ", remainMinute=" + remainMinute +
                ", userMobile='" + userMobile + '\'' +
                ", userRealName='" + userRealName + '\'' +
                ", age=" + age +
                ", consultPurpose='" + consultPurpose + '\'' +
                ", deptname='" + deptname + '\'' +
                ", drLabel='" + drLabel + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", mediaList=" + mediaList +
                ", sex='" + sex + '\'' +
                '}';
    }
}
