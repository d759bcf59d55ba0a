/*
 * Holds the base and group lists of open services with plain accessors. The size helpers return 0
 * for a null list, so callers can count without a null check.
 */
package com.obribex.doctor.ui.entity.doctorservice;

import java.util.List;

public class DoctorServiceAllOpenInfosForDoctorVO {

    //基础服务信息
    List<DoctorServiceBaseOpenInfoForDoctorVO> baseOpenInfos;

    //组服务信息
    List<DoctorServiceGroupOpenInfoForDoctorVO> groupOpenInfos;

    public List<DoctorServiceBaseOpenInfoForDoctorVO> getBaseOpenInfos() {
        return baseOpenInfos;
    }

    public void setBaseOpenInfos(List<DoctorServiceBaseOpenInfoForDoctorVO> baseOpenInfos) {
        this.baseOpenInfos = baseOpenInfos;
    }

    public List<DoctorServiceGroupOpenInfoForDoctorVO> getGroupOpenInfos() {
        return groupOpenInfos;
    }

    public void setGroupOpenInfos(List<DoctorServiceGroupOpenInfoForDoctorVO> groupOpenInfos) {
        this.groupOpenInfos = groupOpenInfos;
    }

    /**
     * Returns 0 both when the base list was never set and when it is empty.
     */
    public int getBaseOpenInfoSize() {
        int size = 0;
        if (baseOpenInfos != null) {
            size = baseOpenInfos.size();
        }
        return size;
    }

    /**
     * Applies the same null-to-zero rule to the group list.
     */
    public int getGroupOpenInfoSize() {
        int size = 0;
        if (groupOpenInfos != null) {
            size = groupOpenInfos.size();
        }
        return size;
    }
}
