/*
 * Adds the measurement time, measure type, and the plan and daily data IDs to the inherited peak
 * flow fields, so that one reading can be created or edited.
 */
package com.obribex.commons.entity.request;

import com.obribex.commons.entity.PefMeasureDataBean;

import java.io.Serializable;

public class CreateOrModifyPEFCommand extends PefMeasureDataBean implements Serializable {

    /**
     * 测量时间（yyyy-MM-dd HH:mm:ss）
     */
    public String estimateTime;

    /**
     * 每日测量
     */
    public int measureType;

    /** 调整计划流水ID */
    public String recoveryPlanStreamFormId;

    /** 调整计划每日数据ID */
    public String asthmaPlanDailyDataId;

}
