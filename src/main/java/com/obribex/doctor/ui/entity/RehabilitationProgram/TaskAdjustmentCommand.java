/*
 * Plain request fields for one daily-management task adjustment; RehabilitationProgramCommand
 * sends a list of these.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

public class TaskAdjustmentCommand {
    /**
     * 调整结果
     */
    public String adjustmentResult;
    /**
     * 备注(当调整结果为其他，由此备注填写)
     */
    public String remark;
    /**
     * 任务CODE
     */
    public String taskType;
    public String taskTypeId;
}
