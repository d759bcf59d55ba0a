/*
 * A doctor's avatar, introduction, media list and last change date as a string.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;

public class TodayDoctorVoiceDTO {

    public String  headUrl;
    public String  introduction;
    public ArrayList<MediaVO> mediaList;
    /**
     * 修改时间
     */
    public String  uploadDate;

}
