/*
 * Lets a doctor view and change one service package and, through two sub-rows, the two services
 * listed inside it. For each, the doctor can switch it on or off, edit its price, and for the main
 * package pick a friends-circle discount. The serialized view object from the intent drives both
 * the first render and every request. doOperateDoctorServiceRequest turns a user action into a
 * ModifyDoctorServiceCommand, and doPutDoctorServiceRequest sends it through
 * DoctorServiceApi.openInfo. On success the callback updates the view object, then either redraws
 * a sub-row or closes the screen. Once any request has succeeded, finish posts a refresh flag on
 * RingBus.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.ServicesClass;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceBaseOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;
import com.obribex.doctor.ui.fragment.DiscountWheelFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * Fields 1 and 2 (mPriceEt1, mSwitchToggle1 and so on) belong to list entry 0 and list entry 1 of
 * doctorServiceBaseOpenInfoForDoctorList; the unnumbered fields belong to the main package.
 */
public class ServiceFriendTurnOnActivity extends EBBaseActivity {
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.desc_tv1)
    TextView mDescTv1;
    @BindView(R.id.desc_tv2)
    TextView mDescTv2;
    @BindView(R.id.price_et)
    EditText mPriceEt;
    @BindView(R.id.price_et1)
    EditText mPriceEt1;
    @BindView(R.id.price_et2)
    EditText mPriceEt2;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.edit_price_tv)
    TextView mEditPriceTv;
    @BindView(R.id.edit_price_tv1)
    TextView mEditPriceTv1;
    @BindView(R.id.edit_price_tv2)
    TextView mEditPriceTv2;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;

    @BindView(R.id.desc_switch_tv1)
    TextView mDescSwitchTv1;
    @BindView(R.id.desc_switch_tv2)
    TextView mDescSwitchTv2;
    @BindView(R.id.switch_toggle1)
    ToggleButton mSwitchToggle1;
    @BindView(R.id.switch_toggle2)
    ToggleButton mSwitchToggle2;
    @BindView(R.id.clear_price_iv)
    ImageView mClearPriceIv;
    @BindView(R.id.clear_price_iv1)
    ImageView mClearPriceIv1;
    @BindView(R.id.clear_price_iv2)
    ImageView mClearPriceIv2;
    @BindView(R.id.friends_cirle_discount_desc)
    TextView mFriendsCirleDiscountDesc;
    @BindView(R.id.rl_discount)
    RelativeLayout mRlDiscount;
    @BindView(R.id.tv_CutType)
    TextView tvCutType;
    @BindView(R.id.friends_circle_discount)
    TextView mDiscount;
    @BindView(R.id.price_ll1)
    LinearLayout mPriceLl1;
    @BindView(R.id.price_ll2)
    LinearLayout mPriceLl2;
    @BindView(R.id.tv_CutType1)
    TextView mTvCutType1;
    @BindView(R.id.tv_CutType2)
    TextView mTvCutType2;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_unit1)
    TextView mTvUnit1;
    @BindView(R.id.tv_unit2)
    TextView mTvUnit2;
    /**
     * Holds the main package read from the intent; its nested list supplies the two sub-rows, and
     * success callbacks write price and status back into these same objects.
     */
    private DoctorServiceBaseOpenInfoForDoctorVO doctorServiceBaseOpenInfoForDoctorVO;
    /**
     * Optional team id from the second startActivity overload; it is copied into every command and
     * decides whether closing the main service asks for confirmation first.
     */
    private String doctorTeamId;
    @RpcService
    DoctorServiceApi doctorServiceApi;
    /**
     * Becomes true after the first successful openInfo call and stays true; finish reads it to
     * decide whether to post the refresh flag.
     */
    boolean isChage = false;

    /**
     * Callback registered in initOthers; isOpen tells whether the window's soft input is open, and
     * each clear icon shows only while that holds.
     */
    private WindowStatusChange mWindowStatusChange = new WindowStatusChange() {
        @Override
        public void windowChange(boolean isOpen) {
            String price = mPriceEt.getText().toString().trim();
            boolean edTextIsNull = TextUtils.isEmpty(price);
            // The main clear icon needs three things together: input open, a non-empty trimmed
            // price, and focus on that field.
            mClearPriceIv.setVisibility(isOpen && !edTextIsNull && mPriceEt.isFocused() ? View.VISIBLE : View.GONE);
            price = mPriceEt1.getText().toString().trim();
            edTextIsNull = TextUtils.isEmpty(price);
            // Sub-row clear icons also require their own list entry to be open (serviceOpenStatus
            // 1), so a closed service never offers clearing; entry 0 pairs with mPriceEt1 and
            // entry 1 with mPriceEt2.
            if (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList != null && doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.size() >= 2) {
                mClearPriceIv1.setVisibility(isOpen && !edTextIsNull && mPriceEt1.isFocused()
                        && (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(0).serviceOpenStatus == 1) ? View.VISIBLE : View.GONE);
                price = mPriceEt2.getText().toString().trim();
                edTextIsNull = TextUtils.isEmpty(price);
                mClearPriceIv2.setVisibility(isOpen && !edTextIsNull && mPriceEt2.isFocused()
                        && (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(1).serviceOpenStatus == 1) ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Views are bound before initSteps so that any code it reaches finds the annotated fields
     * filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_service_turn_on);
        ButterKnife.bind(this);
        initSteps();
    }

    /**
     * Reads the serialized package first and then the string; a screen opened without a team id
     * leaves doctorTeamId with whatever getString returns for a missing value.
     */
    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        doctorServiceBaseOpenInfoForDoctorVO = (DoctorServiceBaseOpenInfoForDoctorVO) mIntentClass.getSerializable();
        doctorTeamId = mIntentClass.getString();

        // With no package the screen shows a toast and finishes; initTopBarViews checks for null
        // again because it may still be called.
        if (doctorServiceBaseOpenInfoForDoctorVO == null) {
            showToast("未查询到医生服务信息,请重试");
            finish();
        }
    }

    /**
     * Renders the main package, its two sub-rows and the discount label from the view object.
     */
    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (doctorServiceBaseOpenInfoForDoctorVO != null) {
            // The tag false marks "not editing", so the first tap on the edit label turns on
            // editing; onViewClickEvent flips it on each tap.
            mEditPriceTv.setTag(false);

            setTextViewText(mDescTv, doctorServiceBaseOpenInfoForDoctorVO.serviceIntroduce);
            setTextViewText(mHeaderCenterTv, doctorServiceBaseOpenInfoForDoctorVO.servicePackageName);

            // A closed main service starts with an empty field and a hint; otherwise the price is
            // shown with no decimals, for example 150.0 as "150" and 99.6 as "100".
            if (doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus == 0) {
                mPriceEt.setText("");
                mPriceEt.setHint("请输入服务金额");
            } else {
                setEditTextText(mPriceEt, String.format(Locale.getDefault(), "%.0f", doctorServiceBaseOpenInfoForDoctorVO.price));
            }
            // TYPE_NULL keeps the keyboard from typing into the main price until the edit label
            // switches the field to TYPE_CLASS_NUMBER.
            mPriceEt.setInputType(InputType.TYPE_NULL);
            mEditPriceTv.setText("修改");
            mTvUnit.setVisibility(View.VISIBLE);
            switch (doctorServiceBaseOpenInfoForDoctorVO.cutType) {
                case 0: //不抽成
                    tvCutType.setVisibility(View.GONE);
                    break;
                case 1: //按百分比抽成
                    tvCutType.setVisibility(View.VISIBLE);
                    // cutValue is a fraction here: 0.1 gives "10%". The value is rounded to a
                    // whole percent, so 0.125 gives 13.
                    tvCutType.setText("平台将会在您的费用中抽取" + Math.round(doctorServiceBaseOpenInfoForDoctorVO.cutValue * 100) + "%的服务费。");
                    break;
                case 2: //按金额抽成
                    tvCutType.setVisibility(View.VISIBLE);
                    // The fixed amount is appended exactly as stored, with no rounding or
                    // formatting.
                    tvCutType.setText("平台将会在您的费用中抽取" + doctorServiceBaseOpenInfoForDoctorVO.cutValue + "元的服务费。");
                    break;
            }

            // Status 0 and 1 differ only in the button text and the field's input type; status 2
            // also disables the button and hides the edit and clear controls so nothing can be
            // changed.
            switch (doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus) {
                case 0:  //未开启
                    mSubmitBtn.setText("开启服务");
                    mSubmitBtn.setSelected(true);
                    // Because status 0 has just emptied the field, this branch sets
                    // TYPE_CLASS_PHONE, which lets a price be typed before the service is opened.
                    if (TextUtils.isEmpty(mPriceEt.getText().toString())) {
                        mPriceEt.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else {
                        mPriceEt.setInputType(InputType.TYPE_NULL);
                    }
                    mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                    break;
                case 1: //已开启
                    mSubmitBtn.setText("关闭服务");
                    mSubmitBtn.setSelected(true);
                    mPriceEt.setInputType(InputType.TYPE_NULL);
                    mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                    break;
                case 2: //审核中
                    mSubmitBtn.setText("审核中");
                    mSubmitBtn.setEnabled(false);
                    mSubmitBtn.setSelected(true);
                    mEditPriceTv.setVisibility(View.GONE);
                    mClearPriceIv.setVisibility(View.GONE);
                    mPriceEt.setInputType(InputType.TYPE_NULL);
                    mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                    break;
            }

            //初始化价格
            if (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList != null && doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.size() == 2) {
                initServiceFriendView(doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(0), mDescSwitchTv1, mSwitchToggle1, mPriceEt1, mEditPriceTv1,
                        mDescTv1, mTvCutType1, mClearPriceIv1);
                initServiceFriendView(doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(1), mDescSwitchTv2, mSwitchToggle2, mPriceEt2, mEditPriceTv2,
                        mDescTv2, mTvCutType2, mClearPriceIv2);
            } else {
                mSwitchToggle1.setEnabled(false);
                mSwitchToggle2.setEnabled(false);
                mEditPriceTv1.setVisibility(View.GONE);
                mEditPriceTv2.setVisibility(View.GONE);
            }

            //初始化折扣
            try {
                // The stored discount is a fraction string; values from 0 to 10 are shown times
                // ten, so "0.8" shows as "8.0折". A null or non-numeric string throws, the
                // exception is caught, and the label keeps its layout text.
                double discount = Double.valueOf(doctorServiceBaseOpenInfoForDoctorVO.friendsCircleDiscount);
                if (discount >= 0 && discount <= 10)
                    mDiscount.setText((discount * 10) + "折");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws one sub-row from its list entry; it runs at start and again after a successful
     * request, so every setting here must be safe to repeat.
     */
    private void initServiceFriendView(DoctorServiceBaseOpenInfoForDoctorVO vo, TextView descSwitchTv, ToggleButton switchToggle, EditText priceEt
            , TextView editPriceTv, TextView servceDesTv, TextView tvCutType, ImageView clearPiceIv) {
        setTextViewText(descSwitchTv, vo.servicePackageName);
        //开关
        switch (vo.serviceOpenStatus) {
            case 0:
                switchToggle.setChecked(false);
                // Both branches use TYPE_CLASS_NUMBER, so a closed sub-service still accepts a
                // typed price; opening it needs that price, because doOperateDoctorServiceRequest
                // rejects an empty field.
                priceEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                servceDesTv.setTextColor(getResources().getColor(R.color.textDisableOnly));
                descSwitchTv.setTextColor(getResources().getColor(R.color.textDisableOnly));
                priceEt.setTextColor(getResources().getColor(R.color.textDisableOnly));
                tvCutType.setTextColor(getResources().getColor(R.color.textDisableOnly));
                editPriceTv.setVisibility(View.GONE);
                clearPiceIv.setVisibility(View.GONE);

                priceEt.setHint("请输入服务金额");
                break;
            case 1:
                switchToggle.setChecked(true);
                priceEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                // When a row is shown as open, the keyboard is hidden and focus cleared before the
                // saved price is written back, which drops any edit in progress.
                hideSoftInput();
                priceEt.clearFocus();
                descSwitchTv.setTextColor(getResources().getColor(R.color.textSecondary));
                servceDesTv.setTextColor(getResources().getColor(R.color.textSecondary));
                priceEt.setTextColor(getResources().getColor(R.color.textPrimary));
                setEditTextText(priceEt, String.format(Locale.getDefault(), "%.0f", vo.price));
                tvCutType.setTextColor(getResources().getColor(R.color.textSecondary));
                editPriceTv.setVisibility(View.VISIBLE);
                clearPiceIv.setVisibility(View.GONE);
                break;
        }

        // Every redraw resets the row's edit label to the non-editing state, whatever tap state it
        // had before.
        editPriceTv.setTag(false);
        editPriceTv.setText("修改");
        setTextViewText(servceDesTv, vo.serviceIntroduce);
        switch (vo.cutType) {
            case 0: //不抽成
                tvCutType.setVisibility(View.GONE);
                break;
            case 1: //按百分比抽成
                tvCutType.setVisibility(View.VISIBLE);
                tvCutType.setText("平台将会在您的费用中抽取" + Math.round(vo.cutValue * 100) + "%的服务费。");
                break;
            case 2: //按金额抽成
                tvCutType.setVisibility(View.VISIBLE);
                tvCutType.setText("平台将会在您的费用中抽取" + vo.cutValue + "元的服务费。");
                break;
        }
    }

    /**
     * Registers the layout listener before handing over mWindowStatusChange, which then receives
     * the window-state changes.
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        registerLayoutChangeListener();
        setWindowStatusChange(mWindowStatusChange);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * Each text change re-evaluates the main clear icon with the same non-empty and focused test
     * as the window callback, minus the input-open check.
     */
    @OnTextChanged(R.id.price_et)
    protected void onPriceTextChanged(CharSequence s, int start, int before, int count) {
        mClearPriceIv.setVisibility(s.length() > 0 && mPriceEt.isFocused() ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(R.id.price_et1)
    protected void onPriceTextChanged1(CharSequence s, int start, int before, int count) {
        // Same rule for sub-row 1, guarded by the list size because the entry is read by index.
        if (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList != null && doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.size() >= 2) {
            mClearPriceIv1.setVisibility(s.length() > 0 && mPriceEt1.isFocused() && (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(0).serviceOpenStatus == 1) ? View.VISIBLE : View.GONE);
        }
    }

    @OnTextChanged(R.id.price_et2)
    protected void onPriceTextChanged2(CharSequence s, int start, int before, int count) {
        if (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList != null && doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.size() >= 2) {
            mClearPriceIv2.setVisibility(s.length() > 0 && mPriceEt2.isFocused() && (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(1).serviceOpenStatus == 1) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * By the time this handler runs the ToggleButton has already flipped, so isChecked is the
     * state the user just chose.
     */
    @OnClick({R.id.switch_toggle1, R.id.switch_toggle2})
    protected void onOnClick(final View view) {
        final ToggleButton compoundButton = (ToggleButton) view;
        // Toggle 1 is paired with entry 0, field 1 and edit label 1; the other toggle with entry
        // 1, field 2 and edit label 2.
        boolean isChecked = compoundButton.isChecked();
        EditText editText;
        TextView editPriceTv;
        DoctorServiceBaseOpenInfoForDoctorVO vo;
        if (view.getId() == R.id.switch_toggle1) {
            vo = doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(0);
            editText = mPriceEt1;
            editPriceTv = mEditPriceTv1;
        } else {
            vo = doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(1);
            editText = mPriceEt2;
            editPriceTv = mEditPriceTv2;
        }
        // Switching off asks first: confirming sends a close request (applyType 0), while
        // cancelling the dialog puts the toggle back to checked.
        if (!isChecked) {
            //弹出确认弹层
            final DoctorServiceBaseOpenInfoForDoctorVO modle = vo;
            final EditText finalEditText = editText;
            final TextView finalEditPriceTv = editPriceTv;
            ConfirmDialog.showDialog(context, "您确定关闭" + vo.servicePackageName + "服务吗？关闭服务后，请记得完成已经购买过患者的服务。", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doOperateDoctorServiceRequest(0, modle, finalEditText, finalEditPriceTv);
                }
            }, new DialogInterface.OnCancelListener() {
                // Only a cancel of the dialog restores the toggle; the toggle is redrawn from the
                // entry's status when initServiceFriendView runs after a successful request.
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    ((ToggleButton) view).setChecked(true);
                }
            });
        } else {
            // The toggle shows checked again only once the open request succeeds.
            compoundButton.setChecked(false);
            doOperateDoctorServiceRequest(1, vo, editText, editPriceTv);
        }
    }

    /**
     * Handles the submit button, the three edit labels, the three clear icons and the discount
     * row.
     */
    @OnClick({R.id.submit_btn, R.id.edit_price_tv, R.id.edit_price_tv1, R.id.edit_price_tv2, R.id.clear_price_iv, R.id.clear_price_iv1, R.id.clear_price_iv2, R.id.rl_discount})
    protected void onViewClickEvent(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:  //开启或关闭服务
                // Status 2 ignores the tap; status 1 closes the service and any other status opens
                // it with the price in mPriceEt.
                if (doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus != 2) {
                    if (doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus == 1) { //关闭服务
                        // Only without a team id does closing show a confirmation; with a team id
                        // the close request is sent directly.
                        if (TextUtils.isEmpty(doctorTeamId)) {
                            ConfirmDialog.showDialog(context, "您确定关闭" + doctorServiceBaseOpenInfoForDoctorVO.servicePackageName + "服务吗？关闭服务后，请记得完成已经购买过患者的服务。", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    doOperateDoctorServiceRequest(0, doctorServiceBaseOpenInfoForDoctorVO, mPriceEt, mEditPriceTv);
                                }
                            });
                        } else {
                            doOperateDoctorServiceRequest(0, doctorServiceBaseOpenInfoForDoctorVO, mPriceEt, mEditPriceTv);
                        }
                    } else {
                        doOperateDoctorServiceRequest(1, doctorServiceBaseOpenInfoForDoctorVO, mPriceEt, mEditPriceTv);
                    }
                }
                break;
            case R.id.clear_price_iv:
                mPriceEt.setText("");
                break;
            case R.id.edit_price_tv:  //修改或保存价格
                // The tag is true while editing: that tap shows "修改" and saves, while a tap with
                // tag false shows "保存" and starts editing. For example false→tap→"保存", keyboard
                // up, tag true→tap→"修改", request sent, tag false.
                boolean isEditFirst = (boolean) view.getTag();
                setTextViewText(mEditPriceTv, isEditFirst ? "修改" : "保存");
                // Saving sends a request only when the service is open (status 1), so for a closed
                // service the second tap only resets the label.
                if (isEditFirst) {
                    if (doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus == 1) {
                        doOperateDoctorServiceRequest(doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus, doctorServiceBaseOpenInfoForDoctorVO, mPriceEt, mEditPriceTv);
                    }
                } else {
                    // Focus and keyboard come first, then the input type is switched from
                    // TYPE_NULL to numeric, and the current trimmed text is set again.
                    showSoftInput(mPriceEt);
                    mPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    setEditTextText(mPriceEt, mPriceEt.getText().toString().trim());
                }
                // The tag is flipped even when the save request aborts, for example on an empty
                // price, so the next tap starts a new edit.
                view.setTag(!isEditFirst);
                break;
            case R.id.rl_discount:
                setDiscount();
                break;
            case R.id.clear_price_iv1:
                mPriceEt1.setText("");
                break;
            case R.id.edit_price_tv1:  //修改或保存价格
                // Unlike edit label 2, this branch checks only for a null list, not its size,
                // before reading entry 0.
                if (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList != null) {
                    boolean isEditFirst1 = (boolean) view.getTag();
                    setTextViewText(mEditPriceTv1, isEditFirst1 ? "修改" : "保存");
                    if (isEditFirst1) {
                        DoctorServiceBaseOpenInfoForDoctorVO vo1 = doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(0);
                        if (vo1.serviceOpenStatus == 1) {
                            doOperateDoctorServiceRequest(vo1.serviceOpenStatus, vo1, mPriceEt1, mEditPriceTv1);
                        }
                    } else {
                        showSoftInput(mPriceEt1);
                        mPriceEt1.setInputType(InputType.TYPE_CLASS_NUMBER);
                        setEditTextText(mPriceEt1, mPriceEt1.getText().toString().trim());
                    }
                    view.setTag(!isEditFirst1);
                }
                break;
            case R.id.clear_price_iv2:
                mPriceEt2.setText("");
                break;
            case R.id.edit_price_tv2:  //修改或保存价格
                if (doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList != null && doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.size() >= 2) {
                    boolean isEditFirst2 = (boolean) view.getTag();
                    setTextViewText(mEditPriceTv2, isEditFirst2 ? "修改" : "保存");
                    if (isEditFirst2) {
                        DoctorServiceBaseOpenInfoForDoctorVO vo2 = doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList.get(1);
                        if (vo2.serviceOpenStatus == 1) {
                            doOperateDoctorServiceRequest(vo2.serviceOpenStatus, vo2, mPriceEt2, mEditPriceTv2);
                        }
                    } else {
                        showSoftInput(mPriceEt2);
                        mPriceEt2.setInputType(InputType.TYPE_CLASS_NUMBER);
                        setEditTextText(mPriceEt2, mPriceEt2.getText().toString().trim());
                    }
                    view.setTag(!isEditFirst2);
                }
                break;
        }
    }

    /**
     * Opens the discount wheel preset to the stored discount; only a confirm while the main
     * service is open updates the label and sends the new discount.
     */
    private void setDiscount() {
        try {
            // Parsing happens before the builder is created, so an unparsable stored discount
            // throws into the catch below and the wheel never opens.
            double discount = Double.valueOf(doctorServiceBaseOpenInfoForDoctorVO.friendsCircleDiscount);
            DiscountWheelFragment.FragmentBuilder builder =
                    DiscountWheelFragment.createBuilder(this, getSupportFragmentManager())
                            .setDiscount(discount)
                            .setInterceptor(true)
                            .setCancelableOnTouchOutside(true)
                            .setCenterTitle("请选择折扣")
                            .setCancelTitle("取消")
                            .setConfirmTitle("确定");
            // The chosen value is shown as-is with "折" and passed to the discount overload, which
            // divides it by ten before sending.
            builder.getCalendarFragment().setDiscountWheelListener(new DiscountWheelFragment.DiscountWheelListener() {
                @Override
                public void onConfirm(Double discount) {
                    if (doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus == 1) {
                        mDiscount.setText("" + discount + "折");
                        doOperateDoctorServiceRequest(doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus,
                                doctorServiceBaseOpenInfoForDoctorVO, discount, mPriceEt);
                    }
                }
            });
            builder.showFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes the field focusable in touch mode and focuses it before asking InputMethodManager to
     * show the keyboard, with flags 0.
     */
    private void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imManager.showSoftInput(editText, 0);
    }

    /**
     * Uses the window token of whichever view has focus; with no focused view nothing happens.
     * HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
     */
    private void hideSoftInput() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 开启或关闭服务请求
     */
    private void doOperateDoctorServiceRequest(int applyType, final DoctorServiceBaseOpenInfoForDoctorVO vo, EditText editText, TextView editPriceTv) {
        // applyType 0 closes and sends no price; applyType 1 opens or changes the price and must
        // pass the empty, parse and minimum-price checks. Either way the command then gets the
        // class and team id.
        final ModifyDoctorServiceCommand command = new ModifyDoctorServiceCommand();
        // Closing clears the given price field right away and shows the hint, before any request
        // is sent.
        if (applyType == 0) {
            editText.setText("");
            editText.setHint("请输入服务金额");
        }
        //关闭服务,没有价格参数
        if (applyType == 1) {  //开启服务,修改服务
            String priceStr = editText.getText().toString().trim();
            // An empty price aborts before any request is made, and the label is set back to "修改".
            if (TextUtils.isEmpty(priceStr)) {
                showToast("请输入正确的服务价格.");
                setTextViewText(editPriceTv, "修改");
                return;
            }
            try {
                command.price = Double.valueOf(priceStr);
            } catch (Exception e) {
                showToast("请输入正确的服务金额.");
                return;
            }

            // The typed price is written into vo only after the server accepts it.

            //判断是否高于最小价格
            double minPrice = vo.minPrice == null ? 1.0d : vo.minPrice;
            // A null minimum falls back to 1.0, so a typed "0" shows "不能低于1元" in a dialog and
            // sends nothing; a price equal to the minimum is accepted.
            if (command.price < minPrice) {
                ConfirmDialog.showDialog(context, String.format(Locale.getDefault(), "对不起, %s不能低于%.0f元", vo.servicePackageName, minPrice), true, null);
                return;
            }
            // The opening or price-change command carries the package's current discount
            // unchanged.
            command.friendsCircleDiscount = vo.friendsCircleDiscount;
        }
        command.applyType = applyType;
        command.serviceClass = vo.serviceClass;
        command.doctorTeamId = doctorTeamId;
        // For this fixed team id no request is made: the command is posted on RingBus under the
        // add filter and the screen closes.
        if (!TextUtils.isEmpty(doctorTeamId) && doctorTeamId.equals("12345678987654321")) {
            RingBus.registerFilter("SERVICE_SETTING_REFRESH_FILTER_ADD", command);
            finish();
        } else {
            doPutDoctorServiceRequest(command, vo);
        }
    }

    /**
     * Discount variant used only from the wheel; it sends the discount together with the current
     * text of the given price field.
     */
    private void doOperateDoctorServiceRequest(int applyType, final DoctorServiceBaseOpenInfoForDoctorVO vo, double discount, EditText editText) {
        final ModifyDoctorServiceCommand command = new ModifyDoctorServiceCommand();
        if (applyType == 1) {  //开启服务,修改服务
            // Locale.US forces a dot as the decimal sign so Double.valueOf can parse the text. For
            // example 8.5 becomes 0.85 and is sent as "0.85"; two decimals are kept, so 8.25 gives
            // "0.83" under the default HALF_EVEN rule.
            DecimalFormat pf = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            command.friendsCircleDiscount = "" + Double.valueOf(pf.format(discount / 10));
            // The new discount is written into the view object before the server answers, so a
            // failed request still leaves it changed locally.
            vo.friendsCircleDiscount = command.friendsCircleDiscount;
            try {
                // An empty or unparsable price is only logged, and the command keeps whatever
                // price it was created with.
                command.price = Double.valueOf(editText.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        command.applyType = applyType;
        command.serviceClass = vo.serviceClass;
        command.doctorTeamId = doctorTeamId;
        if (!TextUtils.isEmpty(doctorTeamId) && doctorTeamId.equals("12345678987654321")) {
            RingBus.registerFilter("SERVICE_SETTING_REFRESH_FILTER_ADD", command);
            finish();
        } else {
            doPutDoctorServiceRequest(command, vo);
        }
    }

    /**
     * The refresh flag is posted after the activity is finished and only if some request succeeded
     * on this screen.
     */
    @Override
    public void finish() {
        super.finish();
        if (isChage) {
            RingBus.registerFilter("SERVICE_SETTING_REFRESH_FILTER", true);
        }
    }

    /**
     * 提交开启或称关闭服务请求
     *
     * @param command 请求命令实体对象
     */
    private void doPutDoctorServiceRequest(final ModifyDoctorServiceCommand command, final DoctorServiceBaseOpenInfoForDoctorVO doctorServiceBaseOpenInfoForDoctorVO) {
        // A null command is ignored, so no progress dialog opens without a call.
        if (null == command) {
            return;
        }
        // The dialog is dismissed in both success and failed, so every path out of openInfo closes
        // it.
        showProgressDialog("设置折扣中...");
        doctorServiceApi.openInfo(command, new RpcServiceDoctorCallbackAdapter<String>(context) {
            @Override
            public void success(String response) {
                // Success marks the screen changed; applyType 1 also stores the sent price in the
                // object that was edited, main package or list entry.
                isChage = true;
                if (command.applyType == 1) {
                    doctorServiceBaseOpenInfoForDoctorVO.price = command.price;
                }
                // For a friend-class service whose open status is about to change (close 1→0 or
                // open 0→1) the screen closes; a price or discount change on an already open
                // service falls through to a redraw.
                if (command.serviceClass == ServicesClass.SERVICE_CLASS_FRIEND && doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus != command.applyType) {
                    finish();
                } else {
                    doctorServiceBaseOpenInfoForDoctorVO.serviceOpenStatus = command.applyType;
                    // Inside this callback the parameter has the field's name, so the outer
                    // instance is named explicitly to reach the main package's list.
                    ArrayList<DoctorServiceBaseOpenInfoForDoctorVO> rows = ServiceFriendTurnOnActivity.this.doctorServiceBaseOpenInfoForDoctorVO.doctorServiceBaseOpenInfoForDoctorList;
                    if (rows != null && rows.size() >= 2) {
                        DoctorServiceBaseOpenInfoForDoctorVO vo0 = rows.get(0);
                        // The updated object's serviceClass picks the sub-row: a match with entry
                        // 0 redraws row 1, any other class redraws row 2, including when the main
                        // package itself was updated.
                        if (vo0.serviceClass == doctorServiceBaseOpenInfoForDoctorVO.serviceClass) {
                            initServiceFriendView(vo0, mDescSwitchTv1, mSwitchToggle1, mPriceEt1, mEditPriceTv1,
                                    mDescTv1, mTvCutType1, mClearPriceIv1);
                        } else {
                            initServiceFriendView(rows.get(1),
                                    mDescSwitchTv2, mSwitchToggle2, mPriceEt2, mEditPriceTv2,
                                    mDescTv2, mTvCutType2, mClearPriceIv2);
                        }
                    }
                }
                dismissProgressDialog();
            }

            // The adapter's own failure handling runs first, then the dialog closes; no local
            // state has been changed on this path.
            @Override
            public void failed(String code, String msg) {
                super.failed(code, msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Starts the screen with only the package, so no team id is added to the intent.
     */
    public static void startActivity(Context context, DoctorServiceBaseOpenInfoForDoctorVO vo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(vo);
        intentClass.bindIntent(context, ServiceFriendTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Same as above but also passes a team id, which removes the close confirmation and enables
     * the fixed-id RingBus shortcut.
     */
    public static void startActivity(Context context, DoctorServiceBaseOpenInfoForDoctorVO vo, String doctorTeamId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(vo);
        intentClass.addString(doctorTeamId);
        intentClass.bindIntent(context, ServiceFriendTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
