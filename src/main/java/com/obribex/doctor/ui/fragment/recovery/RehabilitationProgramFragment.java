/*
 * Loads an outpatient rehabilitation report, shows it as one vertical list of section items, and
 * lets the doctor edit and submit it. The load response feeds dealOutpatientReportInitInfo, which
 * keeps the PEF thresholds and builds the sections. For report type 0 the sections are condition
 * analysis, next appointment, treatment plan, emergency handling, daily management and allergens;
 * any other type gets a free-text analysis, next appointment, daily management and allergens. The
 * section objects live in rehabilitationProgramVO. Picker screens report back through
 * onActivityResult, which edits those objects in place and refreshes the adapter. On submit,
 * getCommand reads the same objects into a RehabilitationProgramCommand, so its branch must match
 * the layout that mReportType chose.
 */
package com.obribex.doctor.ui.fragment.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.entity.IncentiveBean;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.IncentiveInfoBean;
import com.obribex.commons.ui.EBBaseActivity;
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
import com.obribex.doctor.ui.entity.RehabilitationProgram.TaskAdjustmentOptionVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.TaskAdjustmentVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.NextAppointmentTime;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view.ConditionAnalysisEditViewItem;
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
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsItemViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsViewItem;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseInstructionVo;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUseItemVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.DailyUserVO;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo.OtherDrugsVO;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class RehabilitationProgramFragment extends EBBaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; the two methods must use the
     * same key for each value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    /**
     * Request codes matched in onActivityResult; each one selects which section the returned data
     * is written into.
     */
    public static final int DAILY_USE_ADD_MEDICATION = 1000;
    public static final int OTHER_DRUGS_ADD_MEDICATION = 1001;
    public static final int EMERGENCY_PROCESSING_ADD_MEDICATION = 1003;
    public static final int ALLERGEN_ADD = 1004;
    /**
     * Identifies the report; it is sent with both load calls and copied into the submitted
     * command.
     */
    private String outpatientStreamFormId;

    /**
     * When true the report is read-only: the finished report is loaded, the submit button is
     * hidden, and every section item is built with this flag.
     */
    private boolean isFinish;
    private int mReportType;
    private int mSessionType;
    private int mUserAge;
    /**
     * Taken from the load response and sent back unchanged in the submitted command.
     */
    private int pefUpperThreshold, pefLowerThreshold;

    /**
     * Packs the four values under ARG_PARAM1..4 so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static RehabilitationProgramFragment newInstance(String outpatientStreamFormId, boolean isFinish, int reportType, int sessionType) {
        RehabilitationProgramFragment fragment = new RehabilitationProgramFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, outpatientStreamFormId);
        args.putBoolean(ARG_PARAM2, isFinish);
        args.putInt(ARG_PARAM3, reportType);
        args.putInt(ARG_PARAM4, sessionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: null id, not finished, report and
        // session type 0.
        if (getArguments() != null) {
            outpatientStreamFormId = getArguments().getString(ARG_PARAM1);
            isFinish = getArguments().getBoolean(ARG_PARAM2);
            mReportType = getArguments().getInt(ARG_PARAM3);
            mSessionType = getArguments().getInt(ARG_PARAM4);
        }
    }

    /**
     * Root of the inflated layout, kept after onCreateView returns.
     */
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView; dealOutpatientReportInitInfo fills it, and every edit handler
     * calls notifyDataSetChanged on it.
     */
    private EBRecyclerViewAdapter recyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_rehabilitation_program, container, false);
        // Binding must come before initRecyclerView and the submitBtn visibility calls, since both
        // use views injected here.
        bind = ButterKnife.bind(this, view);
        // The load request below uses outpatientApi, so this call stays ahead of
        // getOutpatientReportInitInfo; onDetach undoes it with Thunder.unbind.
        Thunder.bind(this);
        initRecyclerView();
        getOutpatientReportInitInfo();
        // A finished report cannot be resubmitted, so the button is hidden rather than disabled.
        if (isFinish) {
            submitBtn.setVisibility(View.GONE);
        } else {
            submitBtn.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Picks the endpoint by isFinish: getOutpatientReportInfo for a finished report,
     * getOutpatientReportInitInfo otherwise. Both callbacks share one handler, so the rest of the
     * fragment treats either response the same way.
     */
    private void getOutpatientReportInitInfo() {
        if (isFinish) {
            outpatientApi.getOutpatientReportInfo(outpatientStreamFormId, new RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO>(context) {
                @Override
                public void success(RehabilitationProgramLoadVO response) {
                    dealOutpatientReportInitInfo(response);
                }
            });
        } else {
            outpatientApi.getOutpatientReportInitInfo(outpatientStreamFormId, new RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO>(context) {
                @Override
                public void success(RehabilitationProgramLoadVO response) {
                    dealOutpatientReportInitInfo(response);
                }
            });
        }
    }

    /**
     * Runs on each successful load; it stores age and thresholds, then replaces the adapter data
     * with freshly built sections.
     */
    private void dealOutpatientReportInitInfo(RehabilitationProgramLoadVO response) {
        mUserAge = response.userAge;
        pefLowerThreshold = response.pefLowerThreshold;
        pefUpperThreshold = response.pefUpperThreshold;
        // Building the sections also replaces rehabilitationProgramVO, so later edits and
        // getCommand act on the objects now shown.
        recyclerViewAdapter.dealData(getRecyclerViewItem(response));
    }

    private List<RecyclerViewItem> getRecyclerViewItem(RehabilitationProgramLoadVO response) {
        // A response without a report type falls back to the type passed to newInstance.
        if (response.reportType == null) {
            response.reportType = mReportType;
        }
        // getCommand picks its branch by mReportType, so it takes the type the sections are built
        // for.
        mReportType = response.reportType;
        // Example: reportType 0 builds the six-section layout; reportType 1 or any other value
        // builds the four-section layout.
        return (response.reportType == 0) ? getAsthmaItem(response) : getNormalItem(response);

    }

    /**
     * Holds the section objects that are on screen. In the four-section layout conditionAnalysis,
     * treatmentPlanVO and emergencyProcessing stay null, so code that reads them must only run for
     * report type 0.
     */
    RehabilitationProgramVO rehabilitationProgramVO;

    /**
     * Builds the free-text layout. Its analysis item is the one getCommand reads as
     * sicknessAnalysis, and the item is required there.
     */
    private List<RecyclerViewItem> getNormalItem(RehabilitationProgramLoadVO response) {
        List<RecyclerViewItem> data = new ArrayList<>();
        rehabilitationProgramVO = new RehabilitationProgramVO();

        rehabilitationProgramVO.conditionAnalysisEdit = new ConditionAnalysisEditViewItem(isFinish, response.sicknessAnalysis);
        rehabilitationProgramVO.nextAppointmentTime = new NextAppointmentTime(response.nextOutpatientTime, isFinish);
        rehabilitationProgramVO.nextAppointmentTime.nextRehabilitationGoals = getNextRehabilitationGoals(response);
        rehabilitationProgramVO.dailyManagement = getDailyManagement(response.taskAdjustments);
        rehabilitationProgramVO.allergenViewItem = getAllergenViewItem(response.incentiveInfos);

        data.add(rehabilitationProgramVO.conditionAnalysisEdit);
        data.add(rehabilitationProgramVO.nextAppointmentTime);
        data.add(rehabilitationProgramVO.dailyManagement);
        data.add(rehabilitationProgramVO.allergenViewItem = getAllergenViewItem(response.incentiveInfos));
        return data;
    }

    /**
     * The section order here is the row order in the list. The goals item hangs off
     * nextAppointmentTime rather than being its own row.
     */
    private List<RecyclerViewItem> getAsthmaItem(RehabilitationProgramLoadVO response) {
        List<RecyclerViewItem> data = new ArrayList<>();
        rehabilitationProgramVO = new RehabilitationProgramVO();

        rehabilitationProgramVO.conditionAnalysis = getConditionAnalysis(response);
        rehabilitationProgramVO.nextAppointmentTime = new NextAppointmentTime(response.nextOutpatientTime, isFinish);
        rehabilitationProgramVO.nextAppointmentTime.nextRehabilitationGoals = getNextRehabilitationGoals(response);
        // Passing false always builds the exercise and cold-medicine groups that getCommand and
        // addOtherDrugs index into.
        rehabilitationProgramVO.treatmentPlanVO = getTreatmentPlanVO(response, false);
        rehabilitationProgramVO.emergencyProcessing = getEmergencyProcessing(response);
        rehabilitationProgramVO.dailyManagement = getDailyManagement(response.taskAdjustments);
        rehabilitationProgramVO.allergenViewItem = getAllergenViewItem(response.incentiveInfos);

        data.add(rehabilitationProgramVO.conditionAnalysis);
        data.add(rehabilitationProgramVO.nextAppointmentTime);
        data.add(rehabilitationProgramVO.treatmentPlanVO);
        data.add(rehabilitationProgramVO.emergencyProcessing);
        data.add(rehabilitationProgramVO.dailyManagement);
        data.add(rehabilitationProgramVO.allergenViewItem);
        return data;
    }

    /**
     * Builds three labelled choices whose order (illness, control, treatment level) getCommand
     * relies on when it reads codes at list positions 0, 1 and 2.
     */
    private ConditionAnalysisViewItem getConditionAnalysis(RehabilitationProgramLoadVO response) {
        ConditionAnalysisViewItem conditionAnalysisViewItem = new ConditionAnalysisViewItem();
        List<ConditionAnalysisItemVO> data = new ArrayList<>();
        ConditionAnalysisItemVO illnessCondition = new ConditionAnalysisItemVO();
        ConditionAnalysisItemVO controlCondition = new ConditionAnalysisItemVO();
        ConditionAnalysisItemVO giveTreatment = new ConditionAnalysisItemVO();
        illnessCondition.name = "病情情况";
        illnessCondition.option = new String[]{"好转", "不稳定", "稳定"};
        // The server value is a string index into option; a missing, non-numeric or out-of-range
        // value is swallowed and leaves value unset. Example: "1" selects option[1].
        if (response.illnessLevel != null) {
            try {
                illnessCondition.value = illnessCondition.option[Integer.parseInt(response.illnessLevel)];
            } catch (Exception e) {
            }
        }
        controlCondition.name = "控制情况";
        controlCondition.option = new String[]{"完全控制", "部分控制", "未控制"};
        if (response.assessmentControlInfo != null) {
            try {
                controlCondition.value = controlCondition.option[Integer.parseInt(response.assessmentControlInfo)];
            } catch (Exception e) {
            }
        }
        giveTreatment.name = "治疗级别";
        giveTreatment.option = new String[]{"1级", "2级", "3级", "4级", "5级"};
        // Treatment levels are numbered from 1, so offset maps the level to a zero-based option
        // index.
        giveTreatment.offset = 1;
        if (response.diagnosisLevel != null) {
            try {
                // Example: diagnosisLevel "3" gives 3 - 1 = 2 and selects the third option; "0"
                // gives index -1, which throws and is ignored.
                giveTreatment.value = giveTreatment.option[Integer.parseInt(response.diagnosisLevel) - giveTreatment.offset];
            } catch (Exception e) {
            }
        }
        data.add(illnessCondition);
        data.add(controlCondition);
        data.add(giveTreatment);
        conditionAnalysisViewItem.conditionAnalysisItemViewItem = new ConditionAnalysisItemViewItem(data, isFinish);
        return conditionAnalysisViewItem;
    }

    /**
     * Builds the next-stage goals with the same index and offset rules as getConditionAnalysis.
     * The control goal must stay at position 0 and the treatment goal at 1, because getCommand
     * reads them by position.
     */
    private NextRehabilitationGoalsViewItem getNextRehabilitationGoals(RehabilitationProgramLoadVO response) {
        NextRehabilitationGoalsViewItem nextRehabilitationGoalsViewItem = new NextRehabilitationGoalsViewItem();
        List<ConditionAnalysisItemVO> data = new ArrayList<>();
        ConditionAnalysisItemVO controlCondition = new ConditionAnalysisItemVO();
        ConditionAnalysisItemVO giveTreatment = new ConditionAnalysisItemVO();
        controlCondition.name = "控制情况目标";
        controlCondition.option = new String[]{"完全控制", "部分控制", "未控制"};
        if (response.nextStageControlLevel != null) {
            try {
                controlCondition.value = controlCondition.option[Integer.parseInt(response.nextStageControlLevel)];
            } catch (Exception e) {
            }
        }
        giveTreatment.name = "治疗级别目标";
        giveTreatment.option = new String[]{"1级", "2级", "3级", "4级", "5级"};
        giveTreatment.offset = 1;
        if (response.nextStageDiagnosisLevel != null) {
            try {
                giveTreatment.value = giveTreatment.option[Integer.parseInt(response.nextStageDiagnosisLevel) - giveTreatment.offset];
            } catch (Exception e) {
            }
        }
        data.add(controlCondition);
        data.add(giveTreatment);
        nextRehabilitationGoalsViewItem.conditionAnalysisItemViewItem = new ConditionAnalysisItemViewItem(data, isFinish);
        return nextRehabilitationGoalsViewItem;
    }

    /**
     * Only the isNormal == false branch fills otherDrugs. List position 0 is the before-exercise
     * group and position 1 is the cold group; request results and getCommand address them by those
     * positions.
     */
    private TreatmentPlanVO getTreatmentPlanVO(RehabilitationProgramLoadVO response, boolean isNormal) {
        TreatmentPlanVO treatmentPlanVO = new TreatmentPlanVO();
        if (!isNormal) {
            OtherDrugsVO showOtherDrugs = new OtherDrugsVO();
            showOtherDrugs.title = "在剧烈运动前用药";
            showOtherDrugs.isBeforeMuchExerciseMedicines = true;
            // Null lists are replaced on the response itself, so each item view always receives a
            // list object.
            if (response.beforeMuchExerciseMedicines == null) {
                response.beforeMuchExerciseMedicines = new ArrayList<>();
            }
            showOtherDrugs.otherDrugsItem = new OtherDrugsItemViewItem(response.beforeMuchExerciseMedicines, isFinish, true);
            // medicines holds the full candidate list from the server, while the item view shows
            // only the chosen drugs; addOtherDrugs later replaces both together.
            showOtherDrugs.medicines = response.beforeMuchExerciseBaseMedicines;

            OtherDrugsVO coldOtherDrugs = new OtherDrugsVO();
            coldOtherDrugs.title = "感冒时处理用药";
            if (response.getColdMedicines == null) {
                response.getColdMedicines = new ArrayList<>();
            }
            coldOtherDrugs.otherDrugsItem = new OtherDrugsItemViewItem(response.getColdMedicines, isFinish);
            coldOtherDrugs.medicines = response.getColdBaseMedicines;
            List<OtherDrugsVO> otherDrugs = new ArrayList<>();
            otherDrugs.add(showOtherDrugs);
            otherDrugs.add(coldOtherDrugs);
            // The fragment is passed in, so the item view can reach back to it.
            treatmentPlanVO.otherDrugs = new OtherDrugsViewItem(otherDrugs, isFinish, this);
        }
        return treatmentPlanVO;
    }

    /**
     * Builds two emergency groups in a fixed order: pre-symptom at position 0 and symptom at
     * position 1. addEmergencyPharmacy and getCommand both index them by that order.
     */
    private EmergencyProcessing getEmergencyProcessing(RehabilitationProgramLoadVO response) {
        EmergencyProcessing emergencyProcessing = new EmergencyProcessing();

        EmergencyPharmacyVO emergencyPharmacyMsg = new EmergencyPharmacyVO();
        emergencyPharmacyMsg.explain = "情况：当患者接触过敏原或其他诱因之后出现眼部发痒，流泪，鼻腔发痒，流清鼻涕，打喷嚏，过敏性皮炎，咽痒，干咳，胸闷时。";
        emergencyPharmacyMsg.title = "发作前兆时用药";
        // medicines is the base list that getCommand later filters by each drug's selected flag.
        emergencyPharmacyMsg.medicines = response.beforeSymptomBaseMedicines;
        if (response.beforeSymptomMedicines == null) {
            response.beforeSymptomMedicines = new ArrayList<>();
        }
        emergencyPharmacyMsg.emergencyPharmacyItemViewItem = new OtherDrugsItemViewItem(response.beforeSymptomMedicines, isFinish);

        EmergencyPharmacyVO takeEmergencyPharmacy = new EmergencyPharmacyVO();
        takeEmergencyPharmacy.explain = "情况：有咳嗽，气急，胸闷或呼吸困难的问题，或者在夜间因为哮喘憋醒、难以平卧，或PEF在个人预测值或个人最佳值的60-80%之间";
        takeEmergencyPharmacy.title = "发作时用药";
        takeEmergencyPharmacy.medicines = response.symptomBaseMedicines;
        if (response.symptomMedicines == null) {
            response.symptomMedicines = new ArrayList<>();
        }
        takeEmergencyPharmacy.emergencyPharmacyItemViewItem = new OtherDrugsItemViewItem(response.symptomMedicines, isFinish);
        List<EmergencyPharmacyVO> emergencyPharmacyVOList = new ArrayList<>();
        emergencyPharmacyVOList.add(emergencyPharmacyMsg);
        emergencyPharmacyVOList.add(takeEmergencyPharmacy);

        // The fragment is passed in, so this item view can reach back to it as well.
        emergencyProcessing.emergencyPharmacy = new EmergencyPharmacyViewItem(emergencyPharmacyVOList, isFinish, this);
        return emergencyProcessing;
    }

    /**
     * Wraps the server's task adjustments in one view item; getTaskCommand later reads the same
     * list back from dailyManagementItemView.
     */
    private DailyManagement getDailyManagement(List<TaskAdjustmentVO> response) {
        DailyManagement dailyManagement = new DailyManagement();
        dailyManagement.dailyManagementItemView = new DailyManagementItemView(response, isFinish);
        return dailyManagement;
    }

    /**
     * The list is stored by reference; addAllergen swaps in a new list, and dealIncentive turns
     * the current one into the submitted allergen data.
     */
    private AllergenViewItem getAllergenViewItem(List<OptionBean> incentiveInfos) {
        AllergenViewItem allergenViewItem = new AllergenViewItem(isFinish, this);
        allergenViewItem.incentiveInfos = incentiveInfos;
        return allergenViewItem;
    }

    /**
     * Called from onCreateView before any load result arrives, so the adapter exists by the time
     * dealOutpatientReportInitInfo fills it.
     */
    private void initRecyclerView() {
        recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored. position defaults to -1 when the
        // extra is absent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", -1);
            switch (requestCode) {
                case DAILY_USE_ADD_MEDICATION://每日用药
                    // type: 1 = add, 2 = update, 3 = delete
                    int type = data.getIntExtra("type", 1);
                    // A missing adjustment is tolerated only for add. Update passes it through as
                    // is, and delete does not use it.
                    MedicineCategoryBean medicationAdjustment = (MedicineCategoryBean) data.getSerializableExtra("medicationAdjustment");
                    switch (type) {
                        case 1:
                            if (medicationAdjustment != null) {
                                addDailyUseMedication(position, medicationAdjustment);
                            }
                            break;
                        case 2:
                            updateDailyUseMedication(position, medicationAdjustment);
                            break;
                        case 3:
                            deleteDailyUseMedication(position);
                            break;
                    }
                    break;
                case OTHER_DRUGS_ADD_MEDICATION://其他用药
                    // position picks the group inside the treatment plan's otherDrugs list: 0 for
                    // before exercise, 1 for colds.
                    List<AbnormalDrug> abnormalDrugs = (List<AbnormalDrug>) data.getSerializableExtra("abnormalDrugs");
                    addOtherDrugs(position, abnormalDrugs);
                    break;
                case EMERGENCY_PROCESSING_ADD_MEDICATION://应急处理
                    // position picks the emergency group: 0 for pre-symptom, 1 for symptom.
                    List<AbnormalDrug> drugs = (List<AbnormalDrug>) data.getSerializableExtra("abnormalDrugs");
                    addEmergencyPharmacy(position, drugs);
                    break;
                case ALLERGEN_ADD:
                    // The returned list replaces the allergen list as a whole, not item by item.
                    List<OptionBean> optionBeans = (List<OptionBean>) data.getSerializableExtra("allergen");
                    addAllergen(optionBeans);
                    break;
            }
        }
    }

    /**
     * The adapter holds the same allergenViewItem object, so changing its field and notifying is
     * enough to redraw it.
     */
    private void addAllergen(List<OptionBean> optionBeans) {
        rehabilitationProgramVO.allergenViewItem.incentiveInfos = optionBeans;
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the full returned list as the group's base medicines and rebuilds the row view from
     * the selected subset only.
     */
    private void addEmergencyPharmacy(int position, List<AbnormalDrug> abnormalDrugs) {
        EmergencyPharmacyVO emergencyPharmacyVO = rehabilitationProgramVO.emergencyProcessing.emergencyPharmacy.getList().get(position);
        emergencyPharmacyVO.medicines = abnormalDrugs;
        emergencyPharmacyVO.emergencyPharmacyItemViewItem = new OtherDrugsItemViewItem(getSelectAbnormalDrug(abnormalDrugs), isFinish);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Same update as addEmergencyPharmacy, but it keeps the group's before-exercise flag when it
     * rebuilds the item view.
     */
    private void addOtherDrugs(int position, List<AbnormalDrug> abnormalDrugs) {
        OtherDrugsVO otherDrugsVO = rehabilitationProgramVO.treatmentPlanVO.otherDrugs.getList().get(position);
        otherDrugsVO.medicines = abnormalDrugs;
        otherDrugsVO.otherDrugsItem = new OtherDrugsItemViewItem(getSelectAbnormalDrug(abnormalDrugs), isFinish, otherDrugsVO.isBeforeMuchExerciseMedicines);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null for null input, otherwise a new list of the entries whose selected flag is set.
     * Example: three drugs with one selected give a one-element list; none selected gives an empty
     * list.
     */
    private List<AbnormalDrug> getSelectAbnormalDrug(List<AbnormalDrug> data) {
        List newData = new ArrayList<>();
        if (data == null) {
            newData = null;
        } else {
            for (AbnormalDrug drug : data) {
                if (drug.selected) {
                    newData.add(drug);
                }
            }
        }
        return newData;
    }

    /**
     * The new entry goes to the front of the first daily-use group's item list.
     */
    private void addDailyUseMedication(int position, MedicineCategoryBean medicationAdjustment) {
        DailyUseItemVO dailyUseItemVO = getDailyUseItemVO(medicationAdjustment);
        DailyUserVO dailyUserVO = rehabilitationProgramVO.treatmentPlanVO.dailyUse.getList().get(0);
        dailyUserVO.dailyUseItemViewItem.getList().add(0, dailyUseItemVO);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Rewrites the existing entry at position in place through the two-argument getDailyUseItemVO,
     * so the entry keeps its place in the list.
     */
    private void updateDailyUseMedication(int position, MedicineCategoryBean medicationAdjustment) {
        DailyUseItemVO dailyUseItemVO = rehabilitationProgramVO.treatmentPlanVO.dailyUse.getList().get(0).dailyUseItemViewItem.getList().get(position);
        getDailyUseItemVO(dailyUseItemVO, medicationAdjustment);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * position must be a valid index into the first group's item list; remove shifts later entries
     * down by one.
     */
    private void deleteDailyUseMedication(int position) {
        DailyUserVO dailyUserVO = rehabilitationProgramVO.treatmentPlanVO.dailyUse.getList().get(0);
        dailyUserVO.dailyUseItemViewItem.getList().remove(position);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Copies time, amount and unit of each medicine into a new instruction list, then overwrites
     * the item's fields and instruction view. medicineList must be non-null for the loop to run.
     */
    private DailyUseItemVO getDailyUseItemVO(DailyUseItemVO dailyUseItemVO, MedicineCategoryBean medicationAdjustment) {
        List<DailyUseInstructionVo> newDailyUseInstructionViews = new ArrayList<>();
        for (MedicineBean newDailyUseInstructionView : medicationAdjustment.medicineList) {
            DailyUseInstructionVo dailyUseInstructionVo = new DailyUseInstructionVo();
            dailyUseInstructionVo.medicineTokenTime = newDailyUseInstructionView.medicineTokenTime;
            dailyUseInstructionVo.medicineNum = newDailyUseInstructionView.medicineNum;
            dailyUseInstructionVo.medicineUnit = newDailyUseInstructionView.medicineUnit;
            newDailyUseInstructionViews.add(dailyUseInstructionVo);
        }
        dailyUseItemVO.frequencyType = medicationAdjustment.frequencyType;
        dailyUseItemVO.medicineName = medicationAdjustment.medicineName;
        dailyUseItemVO.stopDayNum = medicationAdjustment.stopDayNum;
        dailyUseItemVO.tokenDayNum = medicationAdjustment.tokenDayNum;
        dailyUseItemVO.medicineInfoId = medicationAdjustment.medicineInfoId;
        dailyUseItemVO.dailyUseInstructionViewItem = new DailyUseInstructionViewItem(newDailyUseInstructionViews);
        return dailyUseItemVO;
    }

    /**
     * Creates a blank item and fills it through the overload above, so add and update share one
     * mapping.
     */
    private DailyUseItemVO getDailyUseItemVO(MedicineCategoryBean medicationAdjustment) {
        DailyUseItemVO dailyUseItemVO = new DailyUseItemVO();
        return getDailyUseItemVO(dailyUseItemVO, medicationAdjustment);
    }


    /**
     * Turns the allergen options into the submitted list. Options named 其它 are always skipped, and
     * the result is an empty list when data is null.
     */
    private IncentiveInfoBean dealIncentive(List<OptionBean> data) {
        IncentiveInfoBean incentive = new IncentiveInfoBean();
        incentive.incentiveInfoList = new ArrayList<>();
        if (data != null) {
            boolean hasPre = false;
            for (OptionBean optionBean : data) {
                if (!optionBean.name.equals("其它")) {
                    // Options with code 0x2048 are treated apart from the rest: they are sent with
                    // createType 1 and an empty list id, and only when selected.
                    boolean isPre = optionBean.code.equals("0x2048");
                    hasPre = hasPre ? hasPre : isPre;
                    // Example: {code "12", selected}, {code "0x2048", unselected}, {name 其它} gives
                    // one entry with createType 0, effectType 0 and id "12".
                    if (!isPre || optionBean.select) {
                        IncentiveBean it = new IncentiveBean();
                        it.createType = isPre ? 1 : 0;
                        it.name = optionBean.name;
                        // Unselected ordinary options are still sent, with effectType 1 instead of
                        // 0.
                        it.effectType = optionBean.select ? 0 : 1;
                        it.incentiveInfoListId = isPre ? "" : optionBean.code;
                        incentive.incentiveInfoList.add(it);
                    }
                }
            }
        }
        return incentive;
    }

    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Builds the command first; a validation exception stops the request and shows the message in
     * a dialog.
     */
    @OnClick(R.id.submit_btn)
    void onSubmitClick(View view) {
        showProgressDialog("提交中...");
        // Blocks repeated taps while the request runs; the success, failure and exception paths
        // each re-enable it.
        submitBtn.setEnabled(false);
        try {
            outpatientApi.subOutpatientReport(getCommand(), new RpcServiceDoctorCallbackAdapter<RehabilitationProgramLoadVO>(context) {
                @Override
                public void success(RehabilitationProgramLoadVO response) {
                    submitBtn.setEnabled(true);
                    dismissProgressDialog();
                    EBMainActivity.startMainActivity(context);
                    getActivity().finish();
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    dismissProgressDialog();
                    submitBtn.setEnabled(true);
                }
            });
        } catch (Exception e) {
            // Reached when getCommand throws before any request is sent; the button and progress
            // dialog are restored before the message shows.
            submitBtn.setEnabled(true);
            dismissProgressDialog();
            ((EBBaseActivity) getActivity()).showDialog(e.getMessage());
        }

    }

    /**
     * Reads every section out of rehabilitationProgramVO; each missing required choice throws an
     * Exception whose message onSubmitClick displays.
     */
    private RehabilitationProgramCommand getCommand() throws Exception {
        RehabilitationProgramCommand command = new RehabilitationProgramCommand();
        command.pefLowerThreshold = pefLowerThreshold;
        command.pefUpperThreshold = pefUpperThreshold;
        command.nextOutpatientTime = rehabilitationProgramVO.nextAppointmentTime.value;
        // Goal levels are required only when a next appointment time is set; with an empty time
        // both goal fields stay unset.
        if (!TextUtils.isEmpty(command.nextOutpatientTime)) {
            Integer nextStageControlLevel = rehabilitationProgramVO.nextAppointmentTime.nextRehabilitationGoals.conditionAnalysisItemViewItem.getList().get(0).code;
            if (nextStageControlLevel == null) {
                throw new Exception("请选择控制情况目标");
            }
            command.nextStageControlLevel = nextStageControlLevel + "";
            Integer nextStageDiagnosisLevel = rehabilitationProgramVO.nextAppointmentTime.nextRehabilitationGoals.conditionAnalysisItemViewItem.getList().get(1).code;
            if (nextStageDiagnosisLevel == null) {
                throw new Exception("请选择治疗级别目标");
            }
            command.nextStageDiagnosisLevel = nextStageDiagnosisLevel + "";
        }

        command.outpatientStreamFormId = outpatientStreamFormId;


        // Each task becomes zero or more commands, following the rules in getTaskCommand.
        command.taskAdjustments = getTaskCommand(rehabilitationProgramVO.dailyManagement.dailyManagementItemView.getList());
        command.incentiveInfos = dealIncentive(rehabilitationProgramVO.allergenViewItem.incentiveInfos);
        // Must match the branch getRecyclerViewItem chose. Type 0 reads the condition, treatment
        // and emergency sections, which only the six-section layout builds.
        if (mReportType == 0) {
            Integer illnessLevel = rehabilitationProgramVO.conditionAnalysis.conditionAnalysisItemViewItem.getList().get(0).code;
            if (illnessLevel == null) {
                throw new Exception("请选择病情情况");
            }
            command.illnessLevel = illnessLevel + "";
            Integer assessmentControlInfo = rehabilitationProgramVO.conditionAnalysis.conditionAnalysisItemViewItem.getList().get(1).code;
            if (assessmentControlInfo == null) {
                throw new Exception("请选择控制情况");
            }
            command.assessmentControlInfo = assessmentControlInfo + "";
            Integer diagnosisLevel = rehabilitationProgramVO.conditionAnalysis.conditionAnalysisItemViewItem.getList().get(2).code;
            if (diagnosisLevel == null) {
                throw new Exception("请选择治疗级别");
            }
            command.diagnosisLevel = diagnosisLevel + "";
            // Only selected drugs are sent; getSelectAbnormalDrug turns a null base list into
            // null.
            command.beforeMuchExerciseMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.treatmentPlanVO.otherDrugs.getList().get(0).medicines);
            command.getColdMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.treatmentPlanVO.otherDrugs.getList().get(1).medicines);
            command.beforeSymptomMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.emergencyProcessing.emergencyPharmacy.getList().get(0).medicines);
            command.symptomMedicines = getSelectAbnormalDrug(rehabilitationProgramVO.emergencyProcessing.emergencyPharmacy.getList().get(1).medicines);
            command.reportType = 0;
        } else {
            // In the other layout the free-text analysis is the only required field.
            command.sicknessAnalysis = rehabilitationProgramVO.conditionAnalysisEdit.getValue();
            if (TextUtils.isEmpty(command.sicknessAnalysis)) {
                throw new Exception("请填写诊断内容");
            }
            command.reportType = 1;
        }
        return command;
    }

    /**
     * Builds commands in task order. A task with no single selected option but with option details
     * gives one command per selected option and no remark.
     */
    private List<TaskAdjustmentCommand> getTaskCommand(List<TaskAdjustmentVO> taskAdjustmentVOS) {
        List<TaskAdjustmentCommand> commands = new ArrayList<>();
        for (TaskAdjustmentVO adjustmentVO : taskAdjustmentVOS) {
            TaskAdjustmentCommand command = new TaskAdjustmentCommand();
            command.taskType = adjustmentVO.taskCode;
            command.taskTypeId = adjustmentVO.taskId;
            if (adjustmentVO.selectOption == null && adjustmentVO.optionDetails != null) {
                for (TaskAdjustmentOptionVO taskAdjustmentOptionVO : adjustmentVO.optionDetails) {
                    if (taskAdjustmentOptionVO.selected) {
                        TaskAdjustmentCommand optionCommand = new TaskAdjustmentCommand();
                        optionCommand.taskType = adjustmentVO.taskCode;
                        optionCommand.taskTypeId = adjustmentVO.taskId;
                        optionCommand.adjustmentResult = taskAdjustmentOptionVO.optionId;
                        commands.add(optionCommand);
                    }
                }
            } else if (adjustmentVO.selectOption != null) {
                // A task with a single selected option gives one command carrying that option's id
                // and remark. A task with neither gives nothing.
                command.remark = adjustmentVO.selectOption.remark;
                command.adjustmentResult = adjustmentVO.selectOption.optionId;
                commands.add(command);
            }
        }

        return commands;
    }

    /**
     * Used by both load calls and by submit; this field is the one the bind in onCreateView and
     * the unbind in onDetach pair around.
     */
    @RpcService
    OutpatientApi outpatientApi;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with Thunder.bind in onCreateView.
        Thunder.unbind(this);
    }
}
