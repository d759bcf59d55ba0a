/*
 * A medicine-plan entry with dose, unit, take time and status, plus the header id and spare object
 * it inherits for sticky-header lists.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class MedicineBean extends StickyRecyclerHeaderBean implements Serializable {

    public String medicineName;

    /**
     * 医嘱(用量)
     */
    public Float medicineNum;

    /**
     * 单位
     */
    public String medicineUnit;

    public int medicineTokenTimeType;

    public String medicineTokenTime;

    /**
     * 0、已停用  1、使用中
     */
    public Integer type;

    public String medicinePlanSettingId;

    public boolean noticeFlag;   // 0 无私信提醒    1 有私信提醒
    public String option;     // 用药选项  0坚持、1停药、2换药
    public String planId;


    public String medicineBaseInfoId;

    /**
     * 0, 内部 1, 外部  0为内部，排在前列
     */
    public int useObjType = -1;
}
