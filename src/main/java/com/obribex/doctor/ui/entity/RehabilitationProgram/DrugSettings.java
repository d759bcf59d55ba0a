/*
 * Plain data holder for a medicine dose; medicineNum is a nullable Float.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

public class DrugSettings {
    /**
     * 用药次数
     */
    public Float medicineNum;
    /**
     * 服药时机
     */
    public String medicineTokenTime;
    /**
     * 单位
     */
    public String medicineUnit;
}
