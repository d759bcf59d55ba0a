/*
 * Lets a user add, edit or delete one medicine entry and hands the entry back to the caller as an
 * activity result. A caller opens the screen through one of the static startActivityForResult
 * helpers. These pack a row position, the user's age and, optionally, an existing
 * MedicineCategoryBean. initExtraIntentData reads those values back, and the top bar and plan list
 * are built from them. The medicine is chosen in MedicineAssociationActivity and arrives on the
 * ring bus in onReceiveSelectedMedicine, which refills the dose rows held by
 * MedicinePlanCommonAdapter. Wheel and calendar dialogs edit single rows; submit and delete both
 * finish with RESULT_OK and a type code.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.protocol.MedicineUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.MedicineAssociationActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.MedicinePlanCommonAdapter;
import com.obribex.doctor.ui.adapter.NormalStringWheelAdapter;
import com.obribex.doctor.ui.fragment.CalendarFragment;
import com.obribex.doctor.ui.fragment.DoubleWheelFragment;
import com.obribex.doctor.ui.fragment.SingleWheelFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import thunder.annotations.RpcService;

public class MedicationRAActivity extends EBBaseActivity {

    @BindView(R.id.start_drug_time_tv)
    TextView mStartDrugTimeTv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.drug_name_tv)
    TextView drugNameTv;
    @BindView(R.id.drug_plan_lv)
    ScrollViewListView mDrugPlanLv;
    @BindView(R.id.drug_history_tv)
    TextView mDrugHistoryTv;
    @BindView(R.id.start_drug_plan_tv)
    TextView mStartDrugPlanTv;
    @BindView(R.id.interval_et)
    EditText mIntervalEt;
    @BindView(R.id.interval_ll)
    LinearLayout mIntervalLl;
    @BindView(R.id.use_et)
    EditText mUseEt;
    @BindView(R.id.stop_et)
    EditText mStopEt;
    @BindView(R.id.stop_ll)
    LinearLayout mStopLl;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Filled by MedicationRAActivity_Thunder.bind with a MedicineApi_Rpc built for this activity,
     * and set back to null in its unbind.
     */
    @RpcService
    MedicineApi mMedicineApi;

    private MedicinePlanCommonAdapter mMedicinePlanCommonAdapter;

    /**
     * Frequency options: entries 0, 1 and 2 match frequencyType 1, 2 and 3. Entry 1 shows the
     * interval row, and entry 2 shows the use and stop rows.
     */
    private ArrayList<String> mDrugFrequency;

    /**
     * Values for the unit wheel and the amount wheel, both filled in initExtraIntentData.
     */
    private ArrayList<String> mUnitValues;
    private ArrayList<String> mCountValues;
    @BindView(R.id.drug_frequency_tv)
    TextView mDrugFrequencyTv;
    @BindView(R.id.additional_frequency_ll)
    LinearLayout mAdditionalFrequencyLl;

    /**
     * True when there were no existing plan rows to copy an amount and unit from. Together with
     * isEdit, it decides whether the amount picker also offers a unit wheel.
     */
    private boolean isEditUnit;
    /**
     * True when the screen was opened with an existing bean. It sets the header text and delete
     * action, and the type code returned on submit (2 when editing, 1 when adding).
     */
    private boolean isEdit;
    private Calendar mCurrentCalendar;

    /**
     * The bean being edited, or the last selected medicine that had plan rows; null when adding,
     * or after a selection that had no rows.
     */
    MedicineCategoryBean medicationAdjustment;
    /**
     * Row index given by the caller and returned unchanged in both the submit result and the
     * delete result.
     */
    private int mPosition;

    /**
     * Age passed as the second integer. At 14 or more, rows with useObjType 0 are kept; below 14,
     * rows with useObjType 1. The same test is passed to the medicine picker.
     */
    private int mUserAge;
    /**
     * Starting amount and unit for rows added with the plus button; both are set by
     * setMedicineNumUnit.
     */
    private String medicineUnit;
    private float medicineNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medicine);
        ButterKnife.bind(this);
        initSteps();
        // Subscribes to the event that carries the medicine chosen in MedicineAssociationActivity;
        // onDestroy unregisters it.
        RingBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setTitleContent("确定退出编辑?");
            confirmDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            confirmDialog.show();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        medicationAdjustment = (MedicineCategoryBean) mIntentClass.getSerializable();
        mPosition = mIntentClass.getInteger();
        mUserAge = mIntentClass.getInteger0();
        mCurrentCalendar = Calendar.getInstance();
        mUnitValues = MedicineUtil.generateTokenMedicineUnit();
        mCountValues = MedicineUtil.generateTokenMedicineAmount();
        mDrugFrequency = MedicineUtil.generateTokenMedicineType();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        setTextViewText(mDrugFrequencyTv, mDrugFrequency.get(0));
        if (medicationAdjustment == null) {
            isEdit = false;
            setTextViewText(mHeaderCenterTv, "添加用药");
            headerRightTv.setVisibility(View.GONE);
        } else {
            isEdit = true;
            setTextViewText(mHeaderCenterTv, "编辑用药");
            headerRightTv.setText("删除");
            headerRightTv.setVisibility(View.VISIBLE);
        }
        setTextViewText(mSubmitBtn, "完成");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initMedicationPlanListView();
        if(this.medicationAdjustment != null){
            setTextViewText(drugNameTv, medicationAdjustment.medicineName);
            initMedication();
        }
    }
    /**
     * Restores the frequency controls, then keeps only the rows for the user's age group: age 14
     * or more keeps useObjType 0 and -1, younger keeps 1 and -1. If no row matches, all rows are
     * shown; for example, age 10 with two rows of type 0 shows both. The starting amount and unit
     * for new rows are then copied from the first row shown.
     */
    private void initMedication(){
        resetMedicationFrequencyStatus(medicationAdjustment);
        List<MedicineBean> objects = new ArrayList<>();
        if(mUserAge >= 14){
            for(MedicineBean bean : medicationAdjustment.medicineList){
                if(bean.useObjType == 0 || bean.useObjType == -1){
                    objects.add(bean);
                }
            }
        }else{
            for(MedicineBean bean : medicationAdjustment.medicineList){
                if(bean.useObjType == 1 || bean.useObjType == -1){
                    objects.add(bean);
                }
            }
        }
        mMedicinePlanCommonAdapter.setMedicineListBeans(objects.isEmpty()?medicationAdjustment.medicineList:objects);
        setMedicineNumUnit(mMedicinePlanCommonAdapter.getMedicineListBeans());
        mMedicinePlanCommonAdapter.notifyDataSetChanged();
    }
    /**
     * One listener serves all three row controls and tells them apart by view id. Each control
     * reads its row index from the view's Integer tag.
     */
    private void initMedicationPlanListView() {
        mMedicinePlanCommonAdapter = new MedicinePlanCommonAdapter(context, medicationAdjustment);
        mMedicinePlanCommonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switch (v.getId()) {
                    case R.id.time_tv:
                        CalendarFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                                .setCenterTitle("选择用药时间").setHhMm().show()
                                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                                    @Override
                                    public void onConfirm(String title, Calendar calendar) {
                                        // A null calendar leaves the row's time unchanged;
                                        // otherwise the time is stored as an HH:mm string.
                                        if (calendar != null) {
                                            Integer position = (Integer) v.getTag();
                                            String time = DateUtil.dateToString(calendar.getTime(), "HH:mm");
                                            mMedicinePlanCommonAdapter.setDrugTime(position, time);
                                        }
                                    }
                                });
                        break;
                    case R.id.count_tv:
                        // An amount cannot be set before a medicine is chosen; the dialog's second
                        // button opens the medicine picker instead.
                        if (TextUtils.isEmpty(drugNameTv.getText().toString().trim())) {
                            showDialog("请选择药品!", "提示", "取消", "选择", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            MedicineAssociationActivity.startActivityForNormal(context,mUserAge >= 14);
                                        }
                                    });
                            break;
                        }
                        // A single amount wheel is shown only when adding with rows copied from a
                        // chosen medicine, because the unit is then fixed. In edit mode, or with
                        // no rows to copy, a second wheel for the unit is added. Both wheels
                        // preselect the row's current values.
                        if (!isEditUnit &&!isEdit) {
                            MedicineBean bean =mMedicinePlanCommonAdapter.getItem((Integer) v.getTag());
                            SingleWheelFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                                    .setCenterTitle("用药计划详情").setSelectValue(Utils.getMedicineNum(bean.medicineNum)).setWheelValues(mCountValues).show()
                                    .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                                        @Override
                                        public void onConfirm(String value, Object extra) {
                                            if (value != null) {
                                                Integer position = (Integer) v.getTag();
                                                mMedicinePlanCommonAdapter.setDrugName(position, value);
                                            }
                                        }
                                    });
                        } else {
                            MedicineBean bean = mMedicinePlanCommonAdapter.getItem((Integer) v.getTag());
                            DoubleWheelFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                                    .setCenterTitle("用药计划详情").setFirstWheelValues(mCountValues).setSecondWheelValues(mUnitValues)
                                    .setSelectFirstValue(Utils.getMedicineNum(bean.medicineNum)).setSelectSecondValue(bean.medicineUnit).show()
                                    .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                                        @Override
                                        public void onConfirm(String value, Object extra) {
                                            if (value != null) {
                                                Integer position = (Integer) v.getTag();
                                                mMedicinePlanCommonAdapter.setDrugName2(position, value);
                                            }
                                        }
                                    });
                        }
                        break;
                    case R.id.delete_iv:
                        Integer position = (Integer) v.getTag();
                        mMedicinePlanCommonAdapter.deleteMedicineBean(position);
                        break;
                }
            }
        });
        mDrugPlanLv.setAdapter(mMedicinePlanCommonAdapter);
    }

    @OnClick(value = {R.id.drug_frequency_rl, R.id.header_left_iv, R.id.choose_history_rl, R.id.plan_add_iv, R.id.header_right_tv,R.id.drug_name_rl})
    protected void handleViewClickEvent(View v) {
        switch (v.getId()) {
            case R.id.drug_name_rl:
                MedicineAssociationActivity.startActivityForNormal(context,mUserAge >= 14);
                break;
            case R.id.plan_add_iv:
                if(TextUtils.isEmpty(drugNameTv.getText().toString().trim())){
                    showDialog("请选择药品!", "提示", "取消", "选择", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MedicineAssociationActivity.startActivityForNormal(context,mUserAge >= 14);
                                }
                            });
                    break;
                }
                // A new row starts with the amount and unit from setMedicineNumUnit; for example,
                // 1 and the first unit when the chosen medicine had no rows.
                mMedicinePlanCommonAdapter.addEmptyMedicineBean(medicineNum,medicineUnit);
                break;
            case R.id.drug_frequency_rl:
               handleDrugFrequencyClickEvent();
                break;

            // The header back icon closes the screen directly, without the confirm dialog used for
            // the back key.
            case R.id.header_left_iv:
                finish();
                break;
            // After confirmation, the result carries only the position and type 3, with no bean
            // attached.
            case R.id.header_right_tv:
                showDialog("确认删除", "温馨提示", "取消", "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("position", mPosition);
                        intent.putExtra("type", 3);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                break;
        }
    }
    /**
     * The picked value goes through resetMedicationFrequencyStatus so that the label and the extra
     * rows stay in step.
     */
    protected void handleDrugFrequencyClickEvent(){
        SingleWheelFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                .setCenterTitle("选择吃药频率").setWheelValues(mDrugFrequency).show()
                .setWheelChangeListener(new NormalStringWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onConfirm(String value, Object extra) {
                        resetMedicationFrequencyStatus(value);
                    }
                });
    }

    /**
     * Chooses rows by matching the picked text against the list. The first entry or null hides the
     * extra rows, the second entry shows the interval row and the third shows the use and stop
     * rows. An unmatched value changes only the label.
     */
    private void resetMedicationFrequencyStatus( String value) {
        if (value == null || value.equals(mDrugFrequency.get(0))) {
            setMedicationDividerVisible(View.GONE);
        } else if (value.equals(mDrugFrequency.get(1))) {
            setMedicationDividerVisible(View.VISIBLE);
        } else if (value.equals(mDrugFrequency.get(2))) {
            setMedicationEatAndStopVisible(View.VISIBLE);
        }
        setTextViewText(mDrugFrequencyTv, value);
    }
    /**
     * Maps a stored frequencyType to the label and rows. Null or 1 gives the first option; 2 gives
     * the interval option with stopDayNum as the interval; 3 gives the use-and-stop option. Any
     * other type leaves the controls as they are. For example, type 3 with tokenDayNum 5 and
     * stopDayNum 2 puts 5 in the use field and 2 in the stop field.
     */
    private void resetMedicationFrequencyStatus( MedicineCategoryBean bean){
        if(bean == null || bean.frequencyType == null || bean.frequencyType == 1){
            setTextViewText(mDrugFrequencyTv, mDrugFrequency.get(0));
            setMedicationDividerVisible(View.GONE);
        }else if(bean.frequencyType == 2){
            setMedicationDividerVisible(View.VISIBLE);
            setTextViewText(mDrugFrequencyTv, mDrugFrequency.get(1));
            if(bean.stopDayNum != null){
                String text = "" + bean.stopDayNum;
                setEditTextText(mIntervalEt,text);
            }
        }else if(bean.frequencyType == 3){
            setTextViewText(mDrugFrequencyTv, mDrugFrequency.get(2));
            setMedicationEatAndStopVisible(View.VISIBLE);
            String stop = null,use = null;
            if(bean.stopDayNum != null){
                stop = ""+bean.stopDayNum;
            }
            if(bean.tokenDayNum!=null){
                use = "" + bean.tokenDayNum;
            }
            setEditTextText(mUseEt,use);
            setEditTextText(mStopEt,stop);
        }
    }
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        // A new local bean, which shadows the field of the same name, is filled and returned.
        MedicineCategoryBean medicationAdjustment = new MedicineCategoryBean();
        String drugName = drugNameTv.getText().toString().trim();
        if (TextUtils.isEmpty(drugName)) {
            Toast.makeText(context, "请填写药品名称", Toast.LENGTH_SHORT).show();
            return;
        }
        medicationAdjustment.medicineName = drugName;
        //判断用药计划是否填写完整
        if (mMedicinePlanCommonAdapter == null || mMedicinePlanCommonAdapter.getCount() == 0) {
            Toast.makeText(context, "请添加用药计划", Toast.LENGTH_SHORT).show();
            return;
        }
        medicationAdjustment.medicineList = mMedicinePlanCommonAdapter.getMedicineListBeans();
        for (MedicineBean mBean : medicationAdjustment.medicineList) {
            // Each row needs a time, a unit and an amount; a gap in any row blocks the whole
            // submit.
            if (TextUtils.isEmpty(mBean.medicineTokenTime) || TextUtils.isEmpty(mBean.medicineUnit) || mBean.medicineNum == null) {
                Toast.makeText(context, "请完善用药计划", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String frequency = mDrugFrequencyTv.getText().toString().trim();
        if (TextUtils.isEmpty(frequency)) {
            Toast.makeText(context, "请选择用药频率", Toast.LENGTH_SHORT).show();
            return;
        }
        // Defaults for the first option, which the branches below overwrite. For example, the
        // interval option with 3 typed gives frequencyType 2, stopDayNum 3 and tokenDayNum 0.
        medicationAdjustment.frequencyType = 1;
        medicationAdjustment.tokenDayNum = 0;
        medicationAdjustment.stopDayNum = 0;
        if (frequency.equals(mDrugFrequency.get(1))) {//间隔用药
            String intervalDays = mIntervalEt.getText().toString().trim();
            if (TextUtils.isEmpty(intervalDays)) {
                Toast.makeText(context, "请设置间隔时间", Toast.LENGTH_SHORT).show();
                return;
            }
            medicationAdjustment.frequencyType = 2;
            // If the interval text does not parse as a number, stopDayNum keeps its default of 0
            // and the submit continues.
            try {
                medicationAdjustment.stopDayNum = Integer.valueOf(intervalDays);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (frequency.equals(mDrugFrequency.get(2))) {//吃药天数及停药天数
            String tokenDays = mUseEt.getText().toString().trim();
            String stopDays = mStopEt.getText().toString().trim();
            if (TextUtils.isEmpty(tokenDays) || TextUtils.isEmpty(stopDays)) {
                Toast.makeText(context, "请同时设置吃药天数及停药天数", Toast.LENGTH_SHORT).show();
                return;
            }
            medicationAdjustment.frequencyType = 3;
            try {
                // The two parses share one try, and a failure in either stops the submit.
                medicationAdjustment.stopDayNum = Integer.valueOf(stopDays);
                medicationAdjustment.tokenDayNum = Integer.valueOf(tokenDays);
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(context, "请同时设置吃药天数及停药天数", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", mPosition);
        bundle.putSerializable("medicationAdjustment", medicationAdjustment);
        // The type is 2 in edit mode and 1 when adding; the delete path sends 3 instead.
        bundle.putInt("type", isEdit?2:1);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows or hides the interval row. The outer row is shown only for VISIBLE, and the stop row
     * is always hidden, so the two option rows never appear together. Values other than the three
     * visibility constants are ignored.
     */
    public void setMedicationDividerVisible( int viewState) {
        if (viewState == View.VISIBLE || viewState == View.INVISIBLE || viewState == View.GONE) {
            mAdditionalFrequencyLl.setVisibility(viewState == View.VISIBLE?View.VISIBLE:View.GONE);
            mStopLl.setVisibility(View.GONE);
            mIntervalLl.setVisibility(viewState);
        }
    }

    /**
     * Counterpart of setMedicationDividerVisible for the use and stop row; it always hides the
     * interval row.
     */
    public void setMedicationEatAndStopVisible( int viewState) {
        if (viewState == View.VISIBLE || viewState == View.INVISIBLE || viewState == View.GONE) {
            mAdditionalFrequencyLl.setVisibility(viewState == View.VISIBLE?View.VISIBLE:View.GONE);
            mIntervalLl.setVisibility(View.GONE);
            mStopLl.setVisibility(viewState);
        }
    }

    /**
     * 接受点击选择的药物
     * @param medicines
     */
    @Ring(filter = "SELECT_MEDICINE_ASSOCIATION_RING_KEY")
    void onReceiveSelectedMedicine(MedicineCategoryBean medicines){

        // Reached through MedicationRAActivity_Ring when the picker posts its choice, and the name
        // is shown in every case. A bean with plan rows becomes medicationAdjustment and is
        // filtered by age. An empty bean clears the rows and resets new-row defaults to 1 and the
        // first unit, which also turns on the unit wheel.
        setTextViewText(drugNameTv,medicines.medicineName);
        if(!medicines.isEmpty) {
            this.medicationAdjustment = medicines;
            initMedication();
        }else{
            // isEdit is not changed here, so an edit session stays in edit mode.
            this.medicationAdjustment = null;
            setMedicineNumUnit(medicines);
            mMedicinePlanCommonAdapter.setMedicineListBeans(new ArrayList<MedicineBean>());
            mMedicinePlanCommonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null or empty list gives amount 1, the first unit and an editable unit. Otherwise the
     * first row's amount and unit are reused and the unit is fixed.
     */
    private void setMedicineNumUnit(List<MedicineBean> medicineList){
        if(medicineList == null || medicineList.isEmpty()){
            medicineNum = 1;
            medicineUnit = MedicineUtil.generateTokenMedicineUnit().get(0);
            isEditUnit = true;
        }else{
            medicineNum = medicineList.get(0).medicineNum;
            medicineUnit =  medicineList.get(0).medicineUnit;
            isEditUnit = false;
        }
    }
    /**
     * A null bean is treated the same as an empty list.
     */
    private void setMedicineNumUnit(MedicineCategoryBean bean ){
        if(bean != null){
            setMedicineNumUnit(bean.medicineList);
        }else{
            medicineNum = 1;
            medicineUnit = MedicineUtil.generateTokenMedicineUnit().get(0);
            isEditUnit = true;
        }
    }

    /**
     * Packs the position, the age (bode) and the bean into IntentClass, which initExtraIntentData
     * reads back. The target is bound only when activity is an Activity or a support Fragment; for
     * any other object nothing is bound before the start call.
     */
    public static void startActivityForResult(Object activity, int position,int requestCode, MedicineCategoryBean taskBean, int bode) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger(position);
        intentClass.addInteger0(bode);
        intentClass.addSerializable(taskBean);
        if(activity instanceof Activity) {
            intentClass.bindIntent((Activity) activity, MedicationRAActivity.class);
        }
        if(activity instanceof Fragment)
            intentClass.bindIntent((Fragment) activity,MedicationRAActivity.class);
        ActivityHelper.startActivityForResult( requestCode,intentClass);
    }

    /**
     * Variant without a bean. Anything that is not a support Fragment is cast to Activity, so any
     * other object throws ClassCastException.
     */
    public static void startActivityForResult(Object activity, int position, int requestCode, int bode) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger(position);
        intentClass.addInteger0(bode);
        if(activity instanceof Fragment){
            intentClass.bindIntent((Fragment) activity,MedicationRAActivity.class);
        }else{
            intentClass.bindIntent((Activity) activity, MedicationRAActivity.class);
        }

        ActivityHelper.startActivityForResult( requestCode,intentClass);
    }
}
