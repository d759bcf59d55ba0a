package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

/**
 * A free clinic conversation with the messages the doctor has not received yet.
 */
public class FreeClinicStreamFormDTO {

    private List<PushMsg> recordDetailDTOList;

    public List<PushMsg> getRecordDetailDTOList() {
        return recordDetailDTOList;
    }

    public void setRecordDetailDTOList(List<PushMsg> recordDetailDTOList) {
        this.recordDetailDTOList = recordDetailDTOList;
    }
}
