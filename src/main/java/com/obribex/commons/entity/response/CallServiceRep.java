/*
 * Live state of a phone consultation: server time, status, remaining minutes, wait time, whether
 * to show the call button, and the patient's record and media.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.commons.entity.MediaVO;

import java.util.List;

public class CallServiceRep {
    public String currentTime;
    public int durationMinute;
    public int formStatus;
    public int remainDurationMinute;
    /**
     * Primitive ints, unlike CallServiceDetail's nullable remainMinute, so an unset value reads 0
     * and cannot be told apart from a real zero.
     */
    public int remainMinute;
    public HealthRecordInfo healthRecord;
    public String realName;
    public String headUrl;
    public boolean showCallBtn;
    public String waitTime;
    public List<MediaVO> mediaList;
    public String consultPurpose;

    public String sex;
    public Integer age;
    /**
     * Includes healthRecord and mediaList through their own toString, so the output depends on
     * those classes.
     */
    @Override
    public String toString() {
        return "CallServiceRep{" +
                "currentTime='" + currentTime + '\'' +
                ", durationMinute=" + durationMinute +
                ", formStatus=" + formStatus +
                ", remainDurationMinute=" + remainDurationMinute +
                ", remainMinute=" + remainMinute +
                ", healthRecord=" + healthRecord +
                ", realName='" + realName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", showCallBtn=" + showCallBtn +
                ", waitTime='" + waitTime + '\'' +
                ", mediaList=" + mediaList +
                ", consultPurpose='" + consultPurpose + '\'' +
                ", sex='" + sex + '\'' +
                ", age=" + age +
                '}';
    }
}
