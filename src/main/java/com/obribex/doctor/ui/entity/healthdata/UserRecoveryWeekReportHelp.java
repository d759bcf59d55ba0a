/*
 * Help request tied to one plan form. It holds purpose text with attached pictures, a status code
 * and a list of pushed message records. The nested InquiryPictureDTO holds one picture's ID, name,
 * type and original URL.
 */
package com.obribex.doctor.ui.entity.healthdata;

import com.obribex.commons.entity.PushMsg;

import java.util.ArrayList;
import java.util.List;

public class UserRecoveryWeekReportHelp {

    public String recoveryPlanStreamFormId;
    public ArrayList<InquiryPictureDTO> purposePicture;
    public String purpose;

    public int status;
    public List<PushMsg> recordDetailDTOList;

    public static class InquiryPictureDTO {
        public String id; //图片ID
        public String name; //图片名称
        public int type;
        public String originalUrl; //原文图片地址

    }

}
