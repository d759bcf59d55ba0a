/*
 * One task in a load response with its possible options. The chosen option is a separate
 * TaskAdjustmentOptionVO reference, not an index into optionDetails.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

import java.util.List;

public class TaskAdjustmentVO {
    /**
     * 任务名称
     */
    public String taskName;
    /**
     * 任务编码
     */
    public String taskCode;
    //任务ID
    public String taskId;
    /**
     * 选项详情
     */
    public List<TaskAdjustmentOptionVO> optionDetails;
    /**
     * 选择选项
     */
    public TaskAdjustmentOptionVO selectOption;
}
