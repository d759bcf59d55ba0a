/*
 * Submits the selected incentive entries as strings for a plan day and a task, along with a
 * smoking flag.
 */
package com.obribex.commons.entity.request;

import java.util.List;

public class IncentiveInfoRequestBean {
    public String recoveryPlanStreamFormId;
    public String asthmaPlanDailyDataId;
    public String userActionId;
    /* 任务id*/
    public String taskId;
    /*标志*/
    public String smoke;

    public List<String> incentiveInfoList;

}
