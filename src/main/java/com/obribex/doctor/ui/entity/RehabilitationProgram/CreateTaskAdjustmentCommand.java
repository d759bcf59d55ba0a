/*
 * Plain data holder for one task adjustment, with the same fields as TaskAdjustmentCommand.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

public class CreateTaskAdjustmentCommand {
    /**
     *调整结果
     */
    public String adjustmentResult;
    /**
     * 备注(当调整结果为其他，由此备注填写)
     */
    public String remark;
    public String taskType;
    public String taskTypeId;
}
