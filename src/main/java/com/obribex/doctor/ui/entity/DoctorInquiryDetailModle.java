/*
 * Holds the detail of one inquiry as a mutable bean: a list of PushMsg records, the consultation
 * and doctor ids, an int status, and two EBConclusion remark objects, one for the user and one for
 * the doctor. Each getter returns the stored reference, and each setter replaces it without
 * checks.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

public class DoctorInquiryDetailModle {
    /**
     * Stored as passed in, so callers share the same List instance with this object; it stays null
     * until the setter runs.
     */
    private List<PushMsg> recordDetailDTOList;
    private String consultationId;
    private String consultaionedDoctorId;
    private int status;
    private EBConclusion userRemarks;
    private EBConclusion doctorRemarks;

    public List<PushMsg> getRecordDetailDTOList() {
        return recordDetailDTOList;
    }

    public void setRecordDetailDTOList(List<PushMsg> recordDetailDTOList) {
        this.recordDetailDTOList = recordDetailDTOList;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getConsultaionedDoctorId() {
        return consultaionedDoctorId;
    }

    public void setConsultaionedDoctorId(String consultaionedDoctorId) {
        this.consultaionedDoctorId = consultaionedDoctorId;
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

    public EBConclusion getDoctorRemarks() {
        return doctorRemarks;
    }

    public void setDoctorRemarks(EBConclusion doctorRemarks) {
        this.doctorRemarks = doctorRemarks;
    }
}
