/*
 * One choosable option of a task adjustment; selected stays false until code sets it.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

public class TaskAdjustmentOptionVO {
    /**
     * 选项Id
     */
    public String optionId;
    /**
     * 选项名称
     */
    public String optionName;
    /**
     * 备注
     */
    public String remark;
    //医生选择
    public boolean selected;
}
