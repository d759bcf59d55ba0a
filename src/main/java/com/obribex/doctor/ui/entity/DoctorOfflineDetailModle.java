/*
 * Carries the details of one offline consultation as string fields plus an int status and an
 * EBConclusion remark. They are read and written through plain getters and setters with no
 * validation or conversion.
 */
package com.obribex.doctor.ui.entity;

/**
 * The fields below have no access modifier, so any class in this package can read or change them
 * directly, bypassing the setters.
 */
public class DoctorOfflineDetailModle {
    /**
     * consultationId:问诊记录id
     expertTime:专家可会诊时间
     consultationAddress:会诊地点
     pubUserName:病人姓名
     invitedExpertName:邀请专家姓名
     recommendDoctorName:推荐医生姓名
     userRemarks:咨询病情
     */
    String consultationId;
    String expertTime;
    String consultationAddress;
    String pubUserName;
    String invitedExpertName;
    String recommendDoctorName;
    /**
     * Defaults to 0 until setStatus is called, so a zero here cannot be told apart from a status
     * that was never set.
     */
    int status;
    /**
     * Same EBConclusion type as the remarks in DoctorInquiryDetailModle; it is null until set.
     */
    EBConclusion userRemarks;

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getPubUserName() {
        return pubUserName;
    }

    public void setPubUserName(String pubUserName) {
        this.pubUserName = pubUserName;
    }

    public String getInvitedExpertName() {
        return invitedExpertName;
    }

    public void setInvitedExpertName(String invitedExpertName) {
        this.invitedExpertName = invitedExpertName;
    }

    public String getRecommendDoctorName() {
        return recommendDoctorName;
    }

    public void setRecommendDoctorName(String recommendDoctorName) {
        this.recommendDoctorName = recommendDoctorName;
    }

    public String getExpertTime() {
        return expertTime;
    }

    public void setExpertTime(String expertTime) {
        this.expertTime = expertTime;
    }

    public String getConsultationAddress() {
        return consultationAddress;
    }

    public void setConsultationAddress(String consultationAddress) {
        this.consultationAddress = consultationAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public EBConclusion getUserRemarks() {
        return userRemarks;
    }

    public void setUserRemarks(EBConclusion userRemarks) {
        this.userRemarks = userRemarks;
    }
}
