/*
 * Records one medicine use, tied to a plan and its daily data record: long or short term type,
 * name, amount, unit, time slot, date and reason.
 */
package com.obribex.commons.entity.request;

public class MultiDrugRequestBean {
    /** 服用哪类药物 0：长期药物，1:短期药物，默认传0 */
    public Integer type;
    /** 药品名称 */
    public String medicineName;
    /** 药品使用数量 */
    public Float medicineNum;
    /** 药品使用单位 0：ml，1：mg，2：µg（微克） */
    public String medicineUnit;
    /** 药品使用时间段 00:00-06:00，06:00-12:00，11:00-17:00，17:00-23:00 */
    public String medicineTokenTime;
    /** 药品使用日期（只精确到天） */
    public String medicineTokenDate;
    public String reason;
    /**恢复健康计划流水id*/
    public String recoveryPlanStreamFormId;
    /**哮喘计划每日数据id*/
    public String asthmaPlanDailyDataId;
}
