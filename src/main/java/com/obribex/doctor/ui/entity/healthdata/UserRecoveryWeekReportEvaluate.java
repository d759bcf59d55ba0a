/*
 * Weekly recovery report payload. It links the previous, current and next plan forms, and holds
 * the user, plan status, latest test score, chart data, symptom statistics and the doctor's
 * feedback.
 */
package com.obribex.doctor.ui.entity.healthdata;

import com.obribex.doctor.ui.entity.healthdata.list.ChartListVO;

import java.util.Date;
import java.util.List;

public class UserRecoveryWeekReportEvaluate {

    public String preRecoveryPlanStreamFormId;
    public String recoveryPlanStreamFormId;
    public String nextRecoveryPlanStreamFormId;
    public Date firstDayOfWeek;
    public Date nextRecoveryPlanStreamFormFirstDay;

    public UserInquiryVO user;//代表用户信息
    public String planName;//方案名称
    public int status;//方案执行状态
    public int latestActExamMark;//最近一次控制测试分数
    public int latestActExamMarkLevel;
    /**
     * Defaults to -1 rather than 0 when the field is never set.
     */
    public int controlLevel = -1;

    /**
     * These two flags mark the ends of the plan-form sequence, beside the previous and next IDs
     * above.
     */
    public boolean firstRecoveryPlanStreamForm;
    public boolean lastRecoveryPlanStreamForm;
    public ChartListVO chartList;
    public List<SymptomForStatisticsVO> symptomForStatisticsList;
    public UserAppraisalDetailVO feedBack;


}
