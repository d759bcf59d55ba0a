/*
 * Plain holder for one daily medicine dose: its unit, float amount and order text.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo;

public class DailyUseInstructionVo {

    /**
     * 单位
     */
    public String medicineUnit;

    /**
     * 剂量
     */
    public float medicineNum;

    /**
     * 顺序
     */
    public String medicineTokenTime;
}
