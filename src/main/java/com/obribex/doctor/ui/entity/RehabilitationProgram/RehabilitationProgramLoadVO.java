/*
 * Response loaded for a patient's rehabilitation program. It carries flags for whether
 * rehabilitation is open or underway and four *BaseMedicines lists. It also holds the patient's
 * current task and medicine adjustments, incentive options, four medicine lists and plan fields.
 * Each *BaseMedicines list pairs by name with the list that lacks "Base", and both use
 * AbnormalDrug.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.OptionBean;

import java.util.List;

/**
 * reportType is a nullable Integer here but an int in the command, so null must be handled when
 * copying it across. serviceDoctorId exists only here, while both classes carry serviceDoctorName.
 */
public class RehabilitationProgramLoadVO {
    /**
     * 是否开启康复
     */
    public boolean openRehabilitation;
    /**
     * 是否正在康复中
     */
    public boolean underwayRehabilitation;
    /**
     * 现在配置的阶段的药物类型 symptomMedicines
     */
    public List<AbnormalDrug> symptomBaseMedicines;
    public List<AbnormalDrug> beforeSymptomBaseMedicines;
    public List<AbnormalDrug> beforeMuchExerciseBaseMedicines;
    public List<AbnormalDrug> getColdBaseMedicines;

    /**
     * 正在辩的建档用户数据
     */
    public List<TaskAdjustmentVO> taskAdjustments;
    public List<MedicineCategoryBean> medicineAdjustments;
    /**
     * Same OptionBean list type that AllergenViewItem reads to show selected options; the command
     * instead sends an IncentiveInfoBean.
     */
    public List<OptionBean> incentiveInfos;
    public List<AbnormalDrug> symptomMedicines;     //发作期药物
    public List<AbnormalDrug> beforeSymptomMedicines;     //发作前类型药物
    public List<AbnormalDrug> beforeMuchExerciseMedicines;     //运动前药物
    public List<AbnormalDrug> getColdMedicines;     //季节前药物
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
     * 服务医生Id
     */
    public String serviceDoctorId;
    /**
     *病情分析
     */
    public String sicknessAnalysis;
    /**
     * 继续口服 ,继续吸入,继续其他(门诊推流表单别名字段)
     */
    public String assessmentControlInfo;
    /**
     * 门诊表单id
     */
    public String outpatientStreamFormId;
    /**
     * 是否已上传报告
     */
    public boolean isUploadedReport;
    /**
     * 报告类型
     */
    public Integer reportType;
    /**
     * 下次复诊时间
     */
    public String nextOutpatientTime;
    /**
     * 用户年纪
     */
    public int userAge;

    /**
     * 服务医生姓名
     */
    public String serviceDoctorName;
    /**
     * 下一阶段控制方案
     */
    public String nextStageControlLevel;
    /**
     * 下一阶段诊断分级
     */
    public String nextStageDiagnosisLevel;

}
