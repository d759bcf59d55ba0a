/*
 * Request body that gathers a doctor's rehabilitation plan. It holds task and medicine
 * adjustments, incentive choices, four AbnormalDrug medicine lists, diagnosis and control levels,
 * PEF bounds, visit data and several summary texts. It mirrors RehabilitationProgramLoadVO, but it
 * has no doctor id, and it sends incentives as a single IncentiveInfoBean rather than an option
 * list.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;

import java.util.List;

/**
 * The PEF bounds and reportType are primitive ints, so unset values hold 0 rather than null. The
 * load object's reportType is a nullable Integer, so copying it here must handle null first.
 */
public class RehabilitationProgramCommand {
    /**
     * 日常管理
     */
    public List<TaskAdjustmentCommand> taskAdjustments;
    /**
     * Uses the same MedicineCategoryBean type as the load object's medicineAdjustments, so loaded
     * entries fit here unchanged.
     */
    public List<MedicineCategoryBean> medicineAdjustments;
    /**
     * key(激励表单Option key ) value(是否选中1|0)
     */
    public IncentiveInfoBean incentiveInfos;
    /**
     * All four lists share the AbnormalDrug type and are told apart only by the field that holds
     * them.
     */
    public List<AbnormalDrug> symptomMedicines;     //发作期药物
    public List<AbnormalDrug> beforeSymptomMedicines;     //发作前类型药物
    public List<AbnormalDrug> beforeMuchExerciseMedicines;     //运动前类型药物
    public List<AbnormalDrug> getColdMedicines;     //季节前类型药物
    /**
     * 疾病诊断分级
     */
    public String diagnosisLevel;
    /**
     * 疾病控制
     */
    public String illnessLevel;
    /**
     * pef上限
     */
    public int pefUpperThreshold;
    /**
     * pef下限
     */
    public int pefLowerThreshold;
    /**
     * 服务医生姓名
     */
    public String serviceDoctorName;
    /**
     *病情分析
     */
    public String sicknessAnalysis;
    /**
     * 继续口服 ,继续吸入,继续其他(门诊推流表单别名字段)
     */
    public String assessmentControlInfo;
    /**
     * 其余风险因素(门诊推流表单别名字段)
     */
    public String otherRiskFactorSummary;
    /**
     * 下次复诊时间
     */
    public String nextOutpatientTime;
    /**
     * 运动处方（门诊推流表单别名字段）
     */
    public String exerciseSummary;
    /**
     * 激励方案（门诊推流表单别名字段）
     */
    public String incentiveSummary;
    /**
     * 报告类型
     */
    public int reportType;
    /**
     * 门诊表单id
     */
    public String outpatientStreamFormId;
    /**
     * 控制红黄绿灯
     */
    public String controlSummary;
    /**
     * 下一阶段诊断分级
     */
    public String nextStageDiagnosisLevel;
    /**
     * 下一阶段控制方案
     */
    public String nextStageControlLevel;
    /**
     * 是否生成过计划
     */
    public boolean hasSummaries;

}
