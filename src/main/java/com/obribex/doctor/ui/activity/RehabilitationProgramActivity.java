/*
 * Shows a patient's rehabilitation program as one scrolling list of sections, lets the doctor edit
 * it and then submits it. After the intent extras are read, initOthers sets up the RecyclerView
 * and asks outpatientApi for the program. It uses the report call when isFinish is true and the
 * init call otherwise. dealOutpatientReportInitInfo turns the reply into view items, keeps them in
 * rehabilitationProgramVO and hands them to the adapter in a fixed order. Screens opened with the
 * request codes below send edits back through onActivityResult, which changes
 * rehabilitationProgramVO in place and refreshes the adapter. On submit, getCommand reads the same
 * model back by list position, checks the required choices and sends the command.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.database.SessionInfoFactory;
import com.obribex.commons.entity.IncentiveBean;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.api.OutpatientApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.doctor.ui.entity.RehabilitationProgram.AllergenViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramCommand;
import com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramLoadVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.RehabilitationProgramVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.TaskAdjustmentCommand;
import com.obribex.doctor.ui.entity.RehabilitationProgram.TaskAdjustmentVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.NextAppointmentTime;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view.ConditionAnalysisItemViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view.ConditionAnalysisViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view.NextRehabilitationGoalsViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.vo.ConditionAnalysisItemVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.EmergencyProcessing;
import com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.view.EmergencyPharmacyViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.vo.EmergencyPharmacyVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.management.DailyManagement;
import com.obribex.doctor.ui.entity.RehabilitationProgram.management.view.DailyManagementItemView;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.TreatmentPlanVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.DailyUseInstructionViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.DailyUseItemViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.DailyUseViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsItemViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseInstructionVo;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseItemVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUserVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.OtherDrugsVO;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * Every section builder passes isFinish into its view item, so this one flag switches the whole
 * screen between editing and viewing.
 */
public class RehabilitationProgramActivity extends EBBaseActivity {

    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit_btn)
    Button submitBtn;


    /**
     * True when the program is already finished. It is read from the intent and handed to every
     * view item. It also picks which load call is made and whether the title-bar button or the
     * submit button is shown.
     */
    private boolean isFinish;

    /**
     * Copied from the load reply. Its only use is to decide whether the title-bar button opens the
     * uploaded materials or shows a toast.
     */
    private boolean isUploadedReport;

    private EBRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Annotated for Thunder, which onCreate binds and onDestroy unbinds; every server call in this
     * activity goes through this field.
     */
    @RpcService
    OutpatientApi outpatientApi;
    /**
     * Form id taken from the intent. It is sent with both load calls, passed to the upload viewer
     * and copied into the submitted command.
     */
    private String outpatientStreamFormId;
    /**
     * Null until a load reply has been handled. The onActivityResult handlers and getCommand index
     * into its sections, so they rely on that reply having arrived.
     */
    RehabilitationProgramVO rehabilitationProgramVO;
    /**
     * Set from the load reply before the treatment plan is built, because getTreatmentPlanVO
     * copies it into the daily-use view items.
     */
    private int mUserAge;//用户年龄
    /**
     * Selects the title in initTopBarViews; a value that matches no case leaves the title
     * unchanged.
     */
    private int sessionType;//场景type

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rehabilitation_program);
        // Binding happens before initSteps, so the views and the Thunder-bound api are in place
        // for the setup that follows.
        ButterKnife.bind(this);
        Thunder.bind(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Thunder binding made in onCreate.
        Thunder.unbind(this);
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Each value is read with the getter for its type, matching the add calls in
        // startActivity.
        outpatientStreamFormId = mIntentClass.getString();
        isFinish = mIntentClass.getBoolean();
        sessionType = mIntentClass.getInteger();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // isFinish must already hold the intent value here. In read-only mode the submit button is
        // hidden and the title bar's right button is shown instead.
        if (isFinish) {
            commonTitleBar.getB_right().setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
            commonTitleBar.getB_right().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isUploadedReport stays false until the load reply arrives, so a tap before
                    // then shows the toast.
                    if (isUploadedReport)
                        ShowUploadImageDataActivity.startActivity(context, outpatientStreamFormId, "", isFinish);
                    else
                        ToastUtil.toastShortShow(context, "患者未上传资料");
                }
            });
        } else {
            commonTitleBar.getB_right().setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        }
        // Three session types share the same title, NEWPEOPLE_REPORT_TYPE gets a different one,
        // and any other value sets no title here.
        switch (sessionType) {
            case SessionInfoFactory.SessionType.OUTPATIENT_DOCTOR_TYPE:
                commonTitleBar.setTitle("康复方案");
                break;
            case SessionInfoFactory.SessionType.OUTPATIENT_TEAM_TYPE:
                commonTitleBar.setTitle("康复方案");
                break;
            case SessionInfoFactory.SessionType.HEALTH_PROGRAM_TYPE:
                commonTitleBar.setTitle("康复方案");
                break;
            case SessionInfoFactory.SessionType.NEWPEOPLE_REPORT_TYPE:
                commonTitleBar.setTitle("患者报到");
                break;
        }

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The adapter must exist before the load call, because the reply handler passes its
        // sections to recyclerViewAdapter.
        initRecyclerView();
        getOutpatientReportInitInfo();
    }

    private void getOutpatientReportInitInfo() {
        // A finished program is fetched with getOutpatientReportInfo and an open one with
        // getOutpatientReportInitInfo; both successful replies go through the same handler.
        if (isFinish){
            outpatientApi.getOutpatientReportInfo(outpatientStreamFormId, new RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO>(context) {
                @Override
                public void success(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
                    dealOutpatientReportInitInfo(rehabilitationProgramLoadVO);
                }
            });
        }else {
            outpatientApi.getOutpatientReportInitInfo(outpatientStreamFormId, new RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO>(context) {
                @Override
                public void success(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
                    dealOutpatientReportInitInfo(rehabilitationProgramLoadVO);
                }
            });
        }
    }

    private void dealOutpatientReportInitInfo(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
        isUploadedReport = rehabilitationProgramLoadVO.isUploadedReport;
        // The age is stored before getTreatmentPlanVO runs, because that method copies mUserAge
        // into the daily-use items.
        mUserAge = rehabilitationProgramLoadVO.userAge;
        rehabilitationProgramVO = new RehabilitationProgramVO();
        rehabilitationProgramVO.conditionAnalysis = getConditionAnalysis(rehabilitationProgramLoadVO);
        // The goals hang on the appointment item, so getCommand reaches them through
        // nextAppointmentTime.
        rehabilitationProgramVO.nextAppointmentTime = new NextAppointmentTime(rehabilitationProgramLoadVO.nextOutpatientTime, isFinish);
        rehabilitationProgramVO.nextAppointmentTime.nextRehabilitationGoals = getNextRehabilitationGoals(rehabilitationProgramLoadVO);
        rehabilitationProgramVO.treatmentPlanVO = getTreatmentPlanVO(rehabilitationProgramLoadVO);
        rehabilitationProgramVO.emergencyProcessing = getEmergencyProcessing(rehabilitationProgramLoadVO);
        rehabilitationProgramVO.dailyManagement = getDailyManagement(rehabilitationProgramLoadVO.taskAdjustments);
        rehabilitationProgramVO.allergenViewItem = getAllergenViewItem(rehabilitationProgramLoadVO.incentiveInfos);

        // The order of this list is the order of the sections on screen. The adapter gets the same
        // objects held in rehabilitationProgramVO, so later in-place edits show after
        // notifyDataSetChanged.
        List<Object> objectList = new ArrayList<>();
        objectList.add(rehabilitationProgramVO.conditionAnalysis);
        objectList.add(rehabilitationProgramVO.nextAppointmentTime);
        objectList.add(rehabilitationProgramVO.treatmentPlanVO);
        objectList.add(rehabilitationProgramVO.emergencyProcessing);
        objectList.add(rehabilitationProgramVO.dailyManagement);
        objectList.add(rehabilitationProgramVO.allergenViewItem);

        recyclerViewAdapter.dealData(objectList);
    }

    /**
     * Builds the three current-status pickers. Each server value is a numeric string, and that
     * number minus offset is the index into option. A null, non-numeric or out-of-range value
     * leaves value unset, because the exception is swallowed. getCommand reads these items back at
     * indices 0, 1 and 2, so this add order must stay.
     */
    private ConditionAnalysisViewItem getConditionAnalysis(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
        ConditionAnalysisViewItem conditionAnalysisViewItem = new ConditionAnalysisViewItem();

        List<ConditionAnalysisItemVO> list = new ArrayList<>();
        ConditionAnalysisItemVO conditionAnalysisItemVO1 = new ConditionAnalysisItemVO();
        ConditionAnalysisItemVO conditionAnalysisItemVO2 = new ConditionAnalysisItemVO();
        ConditionAnalysisItemVO conditionAnalysisItemVO3 = new ConditionAnalysisItemVO();
        conditionAnalysisItemVO1.name = "病情情况";
        conditionAnalysisItemVO1.option = new String[]{"好转", "不稳定", "稳定"};
        if (rehabilitationProgramLoadVO.illnessLevel != null) {
            try {
                // Example: illnessLevel "1" selects option[1], the second label; "3" is past the
                // end, and the thrown exception leaves value unset.
                conditionAnalysisItemVO1.value = conditionAnalysisItemVO1.option[Integer.parseInt(rehabilitationProgramLoadVO.illnessLevel)];
            } catch (Exception e) {
            }
        }
        conditionAnalysisItemVO2.name = "控制情况";
        conditionAnalysisItemVO2.option = new String[]{"完全控制", "部分控制", "未控制"};
        if (rehabilitationProgramLoadVO.assessmentControlInfo != null) {
            try {
                conditionAnalysisItemVO2.value = conditionAnalysisItemVO2.option[Integer.parseInt(rehabilitationProgramLoadVO.assessmentControlInfo)];
            } catch (Exception e) {
            }
        }
        conditionAnalysisItemVO3.name = "治疗级别";
        conditionAnalysisItemVO3.option = new String[]{"1级", "2级", "3级", "4级", "5级"};
        // Levels are numbered from 1, so an offset of 1 maps level 1 to index 0.
        conditionAnalysisItemVO3.offset = 1;
        if (rehabilitationProgramLoadVO.diagnosisLevel != null) {
            try {
                // Example: diagnosisLevel "3" gives index 3 - 1 = 2, the label 3级; "0" gives index
                // -1, which throws and leaves value unset.
                conditionAnalysisItemVO3.value = conditionAnalysisItemVO3.option[Integer.parseInt(rehabilitationProgramLoadVO.diagnosisLevel) - conditionAnalysisItemVO3.offset];
            } catch (Exception e) {
            }
        }

        list.add(conditionAnalysisItemVO1);
        list.add(conditionAnalysisItemVO2);
        list.add(conditionAnalysisItemVO3);

        conditionAnalysisViewItem.conditionAnalysisItemViewItem = new ConditionAnalysisItemViewItem(list, isFinish);
        return conditionAnalysisViewItem;
    }

    /**
     * Uses the same index scheme as getConditionAnalysis for the next-stage goals. getCommand
     * reads the control goal at index 0 and the level goal at index 1.
     */
    private NextRehabilitationGoalsViewItem getNextRehabilitationGoals(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
        NextRehabilitationGoalsViewItem nextRehabilitationGoalsViewItem = new NextRehabilitationGoalsViewItem();

        List<ConditionAnalysisItemVO> list = new ArrayList<>();
        ConditionAnalysisItemVO conditionAnalysisItemVO1 = new ConditionAnalysisItemVO();
        ConditionAnalysisItemVO conditionAnalysisItemVO2 = new ConditionAnalysisItemVO();

        conditionAnalysisItemVO1.name = "控制情况目标";
        conditionAnalysisItemVO1.option = new String[]{"完全控制", "部分控制", "未控制"};
        if (rehabilitationProgramLoadVO.nextStageControlLevel != null) {
            try {
                conditionAnalysisItemVO1.value = conditionAnalysisItemVO1.option[Integer.parseInt(rehabilitationProgramLoadVO.nextStageControlLevel)];
            } catch (Exception e) {
            }
        }
        conditionAnalysisItemVO2.name = "治疗级别目标";
        conditionAnalysisItemVO2.option = new String[]{"1级", "2级", "3级", "4级", "5级"};
        conditionAnalysisItemVO2.offset = 1;
        if (rehabilitationProgramLoadVO.nextStageDiagnosisLevel != null) {
            try {
                // Example: nextStageDiagnosisLevel "1" gives index 0, the label 1级.
                conditionAnalysisItemVO2.value = conditionAnalysisItemVO2.option[Integer.parseInt(rehabilitationProgramLoadVO.nextStageDiagnosisLevel) - conditionAnalysisItemVO2.offset];
            } catch (Exception e) {
            }
        }
        list.add(conditionAnalysisItemVO1);
        list.add(conditionAnalysisItemVO2);

        nextRehabilitationGoalsViewItem.conditionAnalysisItemViewItem = new ConditionAnalysisItemViewItem(list, isFinish);

        return nextRehabilitationGoalsViewItem;
    }

    /**
     * Builds the treatment section: one daily-use group made from medicineAdjustments and two
     * other-drug groups, exercise first and cold second. addOtherDrugs and getCommand find these
     * groups by position, so the order must stay.
     */
    private TreatmentPlanVO getTreatmentPlanVO(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {

        TreatmentPlanVO treatmentPlanVO = new TreatmentPlanVO();
        //日用药
        List<DailyUseItemVO> list = new ArrayList<>();
        if (rehabilitationProgramLoadVO != null && rehabilitationProgramLoadVO.medicineAdjustments != null) {
            for (MedicineCategoryBean bean : rehabilitationProgramLoadVO.medicineAdjustments) {
                // Each category goes through getDailyUseItemVO, the same conversion used when a
                // medication is added or updated later.
                list.add(getDailyUseItemVO(bean));
            }
        }
        DailyUserVO dailyUserVO = new DailyUserVO();
        dailyUserVO.title = "日常用药";
        dailyUserVO.dailyUseItemViewItem = new DailyUseItemViewItem(list, isFinish);
        dailyUserVO.dailyUseItemViewItem.userAge = mUserAge;
        List<DailyUserVO> dailyUserVOList = new ArrayList<>();
        dailyUserVOList.add(dailyUserVO);
        //其他用药
        OtherDrugsVO otherDrugsVO1 = new OtherDrugsVO();
        otherDrugsVO1.title = "在剧烈运动前用药";
        // A null list is replaced with an empty one on the reply object itself, so the item view
        // is never built from null.
        if (rehabilitationProgramLoadVO.beforeMuchExerciseMedicines == null) {
            rehabilitationProgramLoadVO.beforeMuchExerciseMedicines = new ArrayList<>();
        }
        otherDrugsVO1.otherDrugsItem = new OtherDrugsItemViewItem(rehabilitationProgramLoadVO.beforeMuchExerciseMedicines, isFinish);
        // medicines holds the base list, separate from the list given to the item view. getCommand
        // submits the selected entries of medicines, and addOtherDrugs replaces both.
        otherDrugsVO1.medicines = rehabilitationProgramLoadVO.beforeMuchExerciseBaseMedicines;

        OtherDrugsVO otherDrugsVO2 = new OtherDrugsVO();
        otherDrugsVO2.title = "感冒时处理用药";
        if (rehabilitationProgramLoadVO.getColdMedicines == null) {
            rehabilitationProgramLoadVO.getColdMedicines = new ArrayList<>();
        }
        otherDrugsVO2.otherDrugsItem = new OtherDrugsItemViewItem(rehabilitationProgramLoadVO.getColdMedicines, isFinish);
        otherDrugsVO2.medicines = rehabilitationProgramLoadVO.getColdBaseMedicines;
        List<OtherDrugsVO> otherDrugsVOList = new ArrayList<>();
        otherDrugsVOList.add(otherDrugsVO1);
        otherDrugsVOList.add(otherDrugsVO2);
        // The age is copied onto the outer daily-use item as well as the inner one set above.
        treatmentPlanVO.dailyUse = new DailyUseViewItem(dailyUserVOList, isFinish);
        treatmentPlanVO.dailyUse.mUserAge = mUserAge;
        treatmentPlanVO.otherDrugs = new OtherDrugsViewItem(otherDrugsVOList, isFinish);
        return treatmentPlanVO;
    }

    /**
     * Builds the two emergency groups, before-symptom at index 0 and during-symptom at index 1.
     * addEmergencyPharmacy and getCommand pick the groups by these positions. The explain texts
     * are fixed display strings.
     */
    private EmergencyProcessing getEmergencyProcessing(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
        EmergencyProcessing emergencyProcessing = new EmergencyProcessing();

        EmergencyPharmacyVO emergencyPharmacyVO1 = new EmergencyPharmacyVO();
        emergencyPharmacyVO1.explain = "情况：当患者接触过敏原或其他诱因之后出现眼部发痒，流泪，鼻腔发痒，流清鼻涕，打喷嚏，过敏性皮炎，咽痒，干咳，胸闷时。";
        emergencyPharmacyVO1.title = "发作前兆时用药";
        emergencyPharmacyVO1.medicines = rehabilitationProgramLoadVO.beforeSymptomBaseMedicines;
        // Same null guard as in the treatment plan: a null list on the reply object becomes an
        // empty one before the item view is built.
        if (rehabilitationProgramLoadVO.beforeSymptomMedicines == null) {
            rehabilitationProgramLoadVO.beforeSymptomMedicines = new ArrayList<>();
        }
        emergencyPharmacyVO1.emergencyPharmacyItemViewItem = new OtherDrugsItemViewItem(rehabilitationProgramLoadVO.beforeSymptomMedicines, isFinish);
        EmergencyPharmacyVO emergencyPharmacyVO2 = new EmergencyPharmacyVO();
        emergencyPharmacyVO2.explain = "情况：有咳嗽，气急，胸闷或呼吸困难的问题，或者在夜间因为哮喘憋醒、难以平卧，或PEF在个人预测值或个人最佳值的50-80%之间";
        emergencyPharmacyVO2.title = "发作时用药";
        emergencyPharmacyVO2.medicines = rehabilitationProgramLoadVO.symptomBaseMedicines;
        if (rehabilitationProgramLoadVO.symptomMedicines == null) {
            rehabilitationProgramLoadVO.symptomMedicines = new ArrayList<>();
        }
        emergencyPharmacyVO2.emergencyPharmacyItemViewItem = new OtherDrugsItemViewItem(rehabilitationProgramLoadVO.symptomMedicines, isFinish);
        List<EmergencyPharmacyVO> emergencyPharmacyVOList = new ArrayList<>();
        emergencyPharmacyVOList.add(emergencyPharmacyVO1);
        emergencyPharmacyVOList.add(emergencyPharmacyVO2);
        emergencyProcessing.emergencyPharmacy = new EmergencyPharmacyViewItem(emergencyPharmacyVOList, isFinish);
        return emergencyProcessing;
    }

    /**
     * Wraps the server's task list as it is; getTaskCommand later reads it back through getList().
     */
    private DailyManagement getDailyManagement(List<TaskAdjustmentVO> taskAdjustments) {
        DailyManagement dailyManagement = new DailyManagement();
        dailyManagement.dailyManagementItemView = new DailyManagementItemView(taskAdjustments, isFinish);
        return dailyManagement;
    }

    /**
     * Keeps the server's option list. addAllergen replaces it, and dealIncentive turns it into the
     * submitted form.
     */
    private AllergenViewItem getAllergenViewItem(List<OptionBean> incentiveInfos) {
        AllergenViewItem allergenViewItem = new AllergenViewItem(isFinish) ;
        allergenViewItem.incentiveInfos = incentiveInfos;
        return allergenViewItem;
    }

    /**
     * Vertical list; the adapter starts empty and is filled by dealOutpatientReportInitInfo.
     */
    private void initRecyclerView() {
        recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Request codes for the editing screens; onActivityResult routes each returned result by these
     * values.
     */
    public static final int DAILY_USE_ADD_MEDICATION = 1000;
    public static final int OTHER_DRUGS_ADD_MEDICATION = 1001;
    public static final int EMERGENCY_PROCESSING_ADD_MEDICATION = 1003;
    public static final int ALLERGEN_ADD = 1004;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. position defaults to -1 when the
        // extra is missing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", -1);
            switch (requestCode) {
                case DAILY_USE_ADD_MEDICATION:
                    // type names the kind of change: 1 adds (also the default), 2 updates the item
                    // at position, 3 deletes it, and any other value does nothing.
                    int type = data.getIntExtra("type", 1);
                    MedicineCategoryBean bean = (MedicineCategoryBean) data.getSerializableExtra("medicationAdjustment");
                    switch (type) {
                        case 1:
                            // An add that returns no medication is dropped.
                            if (bean != null)
                                addDailyUseMedication(position, bean);
                            break;
                        case 2:
                            updateDailyUseMedication(position, bean);
                            break;
                        case 3:
                            deleteDailyUseMedication(position);
                            break;
                    }
                    break;
                case OTHER_DRUGS_ADD_MEDICATION:
                    // position picks the other-drug group, 0 for exercise and 1 for cold, and the
                    // returned list replaces that group's drugs.
                    List<AbnormalDrug> drugs = (List<AbnormalDrug>) data.getSerializableExtra("abnormalDrugs");
                    addOtherDrugs(position, drugs);
                    break;
                case EMERGENCY_PROCESSING_ADD_MEDICATION:
                    // position picks the emergency group, 0 for before-symptom and 1 for
                    // during-symptom.
                    List<AbnormalDrug> emergencyDrugs = (List<AbnormalDrug>) data.getSerializableExtra("abnormalDrugs");
                    addEmergencyPharmacy(position, emergencyDrugs);
                    break;
                case ALLERGEN_ADD:
                    // The returned options replace the whole current allergen list.
                    List<OptionBean> options = (List<OptionBean>) data.getSerializableExtra("allergen");
                    addAllergen(options);
                    break;
            }
        }
    }

    private void addAllergen(List<OptionBean> options) {
        rehabilitationProgramVO.allergenViewItem.incentiveInfos = options;
        // A full refresh is needed because the section objects are changed in place and the
        // adapter's list entries stay the same.
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the group's full list with the returned drugs and rebuilds its item view from the
     * selected ones only. Example: three returned drugs with two selected leave medicines with
     * three entries and the item view with two.
     */
    private void addEmergencyPharmacy(int position, List<AbnormalDrug> drugs) {
        EmergencyPharmacyVO emergencyPharmacyVO = rehabilitationProgramVO.emergencyProcessing.emergencyPharmacy.getList().get(position);
        emergencyPharmacyVO.medicines = drugs;
        emergencyPharmacyVO.emergencyPharmacyItemViewItem = new OtherDrugsItemViewItem(getSelectAbnormalDrug(drugs), isFinish);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Works like addEmergencyPharmacy, but on the treatment plan's other-drug groups.
     */
    private void addOtherDrugs(int position, List<AbnormalDrug> drugs) {
        OtherDrugsVO otherDrugsVO = rehabilitationProgramVO.treatmentPlanVO.otherDrugs.getList().get(position);
        otherDrugsVO.medicines = drugs;
        otherDrugsVO.otherDrugsItem = new OtherDrugsItemViewItem(getSelectAbnormalDrug(drugs), isFinish);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null for null input. Otherwise it returns a new list of the entries whose selected
     * flag is set, in their original order. An empty input, or one with nothing selected, gives an
     * empty list.
     */
    private List<AbnormalDrug> getSelectAbnormalDrug(List<AbnormalDrug> drugs) {
        List<AbnormalDrug> list = new ArrayList<>();
        if (drugs == null)
            list = null;
        else
            for (AbnormalDrug drug : drugs) {
                if (drug.selected) {
                    list.add(drug);
                }
            }
        return list;
    }

    /**
     * Converts the returned category and inserts it at the top of the single daily-use group,
     * which sits at index 0 of dailyUse.
     */
    private void addDailyUseMedication(int position, MedicineCategoryBean drug) {
        DailyUserVO dailyUserVO = rehabilitationProgramVO.treatmentPlanVO.dailyUse.getList().get(0);
        dailyUserVO.dailyUseItemViewItem.getList().add(0, getDailyUseItemVO(drug));
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Overwrites the fields of the existing item at position, so the same object stays in the
     * list.
     */
    private void updateDailyUseMedication(int position, MedicineCategoryBean drug) {
        DailyUserVO dailyUserVO = rehabilitationProgramVO.treatmentPlanVO.dailyUse.getList().get(0);
        DailyUseItemVO dailyUseItemVO = dailyUserVO.dailyUseItemViewItem.getList().get(position);
        getDailyUseItemVO(dailyUseItemVO, drug);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the item at position from the single daily-use group.
     */
    private void deleteDailyUseMedication(int position) {
        DailyUserVO dailyUserVO = rehabilitationProgramVO.treatmentPlanVO.dailyUse.getList().get(0);
        dailyUserVO.dailyUseItemViewItem.getList().remove(position);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the category's fields onto the given item and rebuilds its instructions, one
     * instruction per MedicineBean with its time, amount and unit. It returns the same object it
     * was given, so update and create share one path.
     */
    private DailyUseItemVO getDailyUseItemVO(DailyUseItemVO dailyUseItemVO, MedicineCategoryBean bean) {
        List<DailyUseInstructionVo> instructions = new ArrayList<>();
        for (MedicineBean medicineBean : bean.medicineList) {
            DailyUseInstructionVo vo = new DailyUseInstructionVo();
            vo.medicineTokenTime = medicineBean.medicineTokenTime;
            vo.medicineNum = medicineBean.medicineNum;
            vo.medicineUnit = medicineBean.medicineUnit;
            instructions.add(vo);
        }
        dailyUseItemVO.frequencyType = bean.frequencyType;
        dailyUseItemVO.medicineName = bean.medicineName;
        dailyUseItemVO.stopDayNum = bean.stopDayNum;
        dailyUseItemVO.tokenDayNum = bean.tokenDayNum;
        dailyUseItemVO.medicineInfoId = bean.medicineInfoId;
        dailyUseItemVO.dailyUseInstructionViewItem = new DailyUseInstructionViewItem(instructions);
        return dailyUseItemVO;
    }

    /**
     * Creates a new item and fills it through the two-argument overload.
     */
    private DailyUseItemVO getDailyUseItemVO(MedicineCategoryBean bean) {
        DailyUseItemVO dailyUseItemVO = new DailyUseItemVO();
        return getDailyUseItemVO(dailyUseItemVO, bean);
    }

    /**
     * Builds the submitted allergen form; null input gives an empty list. An option named 其它 is
     * never sent. An option whose code equals the marker string is sent only when selected, with
     * createType 1 and an empty list id. Any other option is sent whether selected or not, with
     * createType 0 and its code as the id. effectType is 0 when selected and 1 when not.
     */
    private IncentiveInfoBean dealIncentive(List<OptionBean> incentiveInfos) {
        IncentiveInfoBean incentiveInfoBean = new IncentiveInfoBean();

        incentiveInfoBean.incentiveInfoList = new ArrayList<>();
        boolean otherChoose = false;// 是否选择其他
        if (incentiveInfos != null) {

            for (OptionBean bean : incentiveInfos) {
                // 不需要提交其他的选字
                if (bean.name.equals("其它"))
                    continue;
                // bySysTem marks entries whose code equals this marker string.
                boolean bySysTem = bean.code.equals("0x2048");
                if (!otherChoose)
                    otherChoose = bySysTem;
                if (bySysTem && !bean.select)
                    continue;

                IncentiveBean healthyIncentiveVO = new IncentiveBean();
                healthyIncentiveVO.createType = bySysTem ? 1 : 0;// 是否是由系统创建
                healthyIncentiveVO.name = bean.name;
                healthyIncentiveVO.effectType = bean.select ? 0 : 1;// 是否是生效的
                healthyIncentiveVO.incentiveInfoListId = bySysTem ? "" : bean.code;
                incentiveInfoBean.incentiveInfoList.add(healthyIncentiveVO);
            }
        }
        return incentiveInfoBean;
    }

    /**
     * getCommand runs before the call. If a required choice is missing it throws, showDialog shows
     * the message and nothing is sent. On success the main screen opens and this one finishes.
     */
    @OnClick(R.id.submit_btn)
    void onSubmitClick(View view) {
        try {
            outpatientApi.subOutpatientReport(getCommand(), new RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO>(context) {
                @Override
                public void success(RehabilitationProgramLoadVO rehabilitationProgramLoadVO) {
                    EBMainActivity.startMainActivity(RehabilitationProgramActivity.this.context);
                    finish();
                }
            });
        } catch (Exception e) {
            showDialog(e.getMessage());
        }
    }

    /**
     * Rebuilds the submitted command from the view model by fixed positions: condition items 0 to
     * 2, goal items 0 and 1, daily-use group 0, other-drug groups 0 and 1, and emergency groups 0
     * and 1. Each required picker must have a code; if not, an Exception carrying the prompt text
     * is thrown.
     */
    private RehabilitationProgramCommand getCommand() throws Exception {
        RehabilitationProgramCommand command = new RehabilitationProgramCommand();
        Integer illnessLevel = rehabilitationProgramVO.conditionAnalysis.conditionAnalysisItemViewItem.getList().get(0).code;
        if (illnessLevel == null)
            throw new Exception("请选择病情情况");
        // Codes are sent as strings, so an Integer 2 becomes "2".
        command.illnessLevel = "" + illnessLevel;
        Integer assessmentControlInfo = rehabilitationProgramVO.conditionAnalysis.conditionAnalysisItemViewItem.getList().get(1).code;
        if (assessmentControlInfo == null)
            throw new Exception("请选择控制情况");
        command.assessmentControlInfo = "" + assessmentControlInfo;
        Integer diagnosisLevel = rehabilitationProgramVO.conditionAnalysis.conditionAnalysisItemViewItem.getList().get(2).code;
        if (diagnosisLevel == null)
            throw new Exception("请选择治疗级别");
        command.diagnosisLevel = "" + diagnosisLevel;
        command.nextOutpatientTime = rehabilitationProgramVO.nextAppointmentTime.value;

        // Goals are checked only when a next appointment time is set. With a null or empty time
        // they are skipped and stay unset in the command.
        if (!TextUtils.isEmpty(command.nextOutpatientTime)) {
            Integer nextStageControlLevel = rehabilitationProgramVO.nextAppointmentTime.nextRehabilitationGoals.conditionAnalysisItemViewItem.getList().get(0).code;
            if (nextStageControlLevel == null)
                throw new Exception("请选择控制情况目标");
            command.nextStageControlLevel = "" + nextStageControlLevel;
            Integer nextStageDiagnosisLevel = rehabilitationProgramVO.nextAppointmentTime.nextRehabilitationGoals.conditionAnalysisItemViewItem.getList().get(1).code;
            if (nextStageDiagnosisLevel == null)
                throw new Exception("请选择治疗级别目标");
            command.nextStageDiagnosisLevel = "" + nextStageDiagnosisLevel;
        }

        command.medicineAdjustments = rehabilitationProgramVO.treatmentPlanVO.dailyUse.getList().get(0).dailyUseItemViewItem.getMedicationAdjustments();
        // Each group's medicines go through getSelectAbnormalDrug, so only selected drugs are sent
        // and a null list stays null.
        command.beforeMuchExerciseMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.treatmentPlanVO.otherDrugs.getList().get(0).medicines);
        command.getColdMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.treatmentPlanVO.otherDrugs.getList().get(1).medicines);
        command.beforeSymptomMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.emergencyProcessing.emergencyPharmacy.getList().get(0).medicines);
        command.symptomMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.emergencyProcessing.emergencyPharmacy.getList().get(1).medicines);

        command.taskAdjustments = getTaskCommand(rehabilitationProgramVO.dailyManagement.dailyManagementItemView.getList());
        command.incentiveInfos = dealIncentive(rehabilitationProgramVO.allergenViewItem.incentiveInfos);

        // The form id comes from the intent, not from the view model.
        command.outpatientStreamFormId = outpatientStreamFormId;
        return command;
    }

    /**
     * Keeps the input order. remark comes from the chosen option, while taskType and taskTypeId
     * come from the task itself.
     */
    private List<TaskAdjustmentCommand> getTaskCommand(List<TaskAdjustmentVO> taskAdjustmentVOList) {
        List<TaskAdjustmentCommand> taskAdjustmentCommands = new ArrayList<>();
        // A task's selectOption optionId becomes the adjustment result; a task without one is left out.
        for (TaskAdjustmentVO vo : taskAdjustmentVOList) {
            if (vo.selectOption == null)
                continue;
            TaskAdjustmentCommand command = new TaskAdjustmentCommand();
            command.remark = vo.selectOption.remark;
            command.adjustmentResult = vo.selectOption.optionId;
            command.taskType = vo.taskCode;
            command.taskTypeId = vo.taskId;
            taskAdjustmentCommands.add(command);
        }
        return taskAdjustmentCommands;
    }

    /**
     * Entry point: packs the form id, session type and finished flag into an IntentClass, which
     * binds the intent and starts this activity; initExtraIntentData reads the values back.
     */
    public static void startActivity(Context context, String outpatientStreamFormId, boolean isFinish, int sessionType) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(outpatientStreamFormId);
        intentClass.addInteger(sessionType);
        intentClass.addBoolean(isFinish);
        intentClass.bindIntent(context, RehabilitationProgramActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
