package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Boxed fields are null when the payload omits them. noticeFlag needs a null check before
 * unboxing.
 */
public class MedicineListResponseBean implements Serializable {
    //是否开启提醒
    public Boolean noticeFlag;
    //提醒详情标题,用药用法
    public String medicineFrequency;
    //更新 id
    public String medicineInfoId;
    //更新提醒标题
    public String medicineName;
    public List<MedicinePlanBean> medicineList;

    /**
     * Must stay Serializable. Serializing the outer bean writes each list element, and a
     * non-serializable one throws NotSerializableException.
     */
    public static class MedicinePlanBean implements Serializable{
        //药物名称
        public String medicineName;
        //类型 1. 呼急 2. 预控 3. 自定义
        public Integer type;
        //服用药物计量
        public Float medicineNum;
        public String medicineUnit;//described-服用药物单位, example-掌
        public String medicineTokenTime;//described-服用药物时间信息, example-吸息后
        public String planId;//服用药物的id

    }
}
