/*
 * Groups the view items of the rehabilitation program screen: appointment time, condition analysis
 * and its edit box, daily management, emergency handling, treatment plan and allergen row. Each
 * field is a separate RecyclerViewItem or value object that is filled independently.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.NextAppointmentTime;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view.ConditionAnalysisEditViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view.ConditionAnalysisViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.EmergencyProcessing;
import com.obribex.doctor.ui.entity.RehabilitationProgram.management.DailyManagement;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.TreatmentPlanVO;

public class RehabilitationProgramVO {
    /**
     * 下次复诊目标
     */
    public NextAppointmentTime nextAppointmentTime;

    /**
     *病情分析(doctorPlan 管理计划)
     */
    public ConditionAnalysisViewItem conditionAnalysis;

    /**
     * 日常管理
     */
    public DailyManagement dailyManagement;

    /**
     * 病情分析编辑
     */
    public ConditionAnalysisEditViewItem conditionAnalysisEdit;

    /**
     * 紧急处理方案
     */
    public EmergencyProcessing emergencyProcessing;


    /**
     * 治疗方案
     */
    public TreatmentPlanVO treatmentPlanVO;

    /**
     * Its incentiveInfos list must be set before the row is bound.
     */
    public AllergenViewItem allergenViewItem;
}
