/*
 * Shows one doctor service passed in through the intent and lets the doctor open it, close it, or
 * change its price. initExtraIntentData reads the service info and optional team id, and
 * initTopBarViews fills the texts, flow image, fee note and button state from serviceOpenStatus.
 * Clicks route through onViewClickEvent into applyServiceStatus, which validates the price and
 * builds a ModifyDoctorServiceCommand. That command goes to doctorServiceApi.openInfo through
 * sendModifyRequest, or, for one fixed team id, is posted on RingBus while the screen closes. The
 * price field's input type doubles as its edit state, with TYPE_NULL meaning locked, and the clear
 * icon follows it.
 */
package com.obribex.doctor.module.service.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.WindowStatusChange;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.ui.activity.schedule.DoctorScheduleActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceBaseOpenInfoForDoctorVO;
import com.obribex.doctor.ui.entity.doctorservice.ModifyDoctorServiceCommand;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 开启/关闭服务
 */

public class ServiceTurnOnActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.price_et)
    EditText mPriceEt;
    @BindView(R.id.clear_price_iv)
    ImageView mClearPriceIv;
    @BindView(R.id.edit_price_tv)
    TextView mEditPriceTv;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.desc_detail_iv)
    SimpleDraweeView mDescDetailIv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.tv_CutType)
    TextView tvCutType;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;

    /**
     * Filled by the RpcBind companion class, which assigns a DoctorServiceApi_Rpc on bind and
     * clears it on unbind.
     */
    @RpcService
    DoctorServiceApi doctorServiceApi;

    /**
     * Read once from the intent; null makes initExtraIntentData close the screen. Its
     * serviceOpenStatus (0 closed, 1 open, 2 under review, as the button labels show) decides both
     * the layout and which command a click sends.
     */
    private DoctorServiceBaseOpenInfoForDoctorVO serviceInfo;
    /**
     * Null or empty when started through launch; the close confirmation dialog appears only then,
     * and the value is copied into every command.
     */
    private String doctorTeamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_turn_on);
        // View fields stay null until bound, so binding must come before initSteps and anything it
        // reaches that touches them.
        ButterKnife.bind(this);
        initSteps();

    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The serializable and the string are read in the same order launch and launchForTeam add
        // them.
        serviceInfo = (DoctorServiceBaseOpenInfoForDoctorVO) mIntentClass.getSerializable();
        doctorTeamId = mIntentClass.getString();
        if (serviceInfo == null) {
            showToast("未查询到医生服务信息,请重试");
            // finish() does not leave the caller, so setup code that runs afterwards must still
            // check serviceInfo for null, as initTopBarViews does.
            finish();
            return;
        }
        if (serviceInfo.serviceClass == 25) {
            mPriceEt.setHint("请输入服务金额");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (serviceInfo != null) {
            // The tag holds the edit state of the 修改/保存 toggle; onViewClickEvent casts it to
            // boolean, so it must be set before the first click, and false means not yet editing.
            mEditPriceTv.setTag(false);
            setTextViewText(mDescTv, serviceInfo.serviceIntroduce);
            setTextViewText(mHeaderCenterTv, serviceInfo.servicePackageName);
            String url = serviceInfo.serviceFlowUrl;
            if (!TextUtils.isEmpty(url)) {
                // The flow image is fetched only when a URL exists; on failure or cancel the view
                // is left unchanged.
                ImagePipelineConfigFactory.fetchImage(url, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(), new ImagePipelineConfigFactory.FPLoadCallback() {
                    @Override
                    public void success(Uri iamgURL, Object result) {
                        setFlowImage(iamgURL, (Bitmap) result);
                    }

                    @Override
                    public void onFailure(Uri url, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Uri url) {

                    }

                    public void setFlowImage(Uri uri, Bitmap bitmap) {
                        // Sizing the view to the bitmap's ratio keeps it undistorted, e.g. a
                        // 1080x2160 bitmap gives 0.5.
                        mDescDetailIv.setAspectRatio((float) bitmap.getWidth() / bitmap.getHeight());
                        mDescDetailIv.setImageBitmap(bitmap);
                    }
                });
            }
            if (serviceInfo.serviceOpenStatus == 0) {
                mPriceEt.setText("");
                mPriceEt.setHint("请输入服务金额");
            } else {
                // An open or pending service shows its stored price with no decimals, e.g. 49.6
                // shows as 50 and 50.0 as 50.
                setEditTextText(mPriceEt, String.format(Locale.getDefault(), "%.0f", serviceInfo.price));
            }
            // Number input is only the default; the status switch below replaces it for statuses
            // 0, 1 and 2.
            mPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditPriceTv.setText("修改");
            mTvUnit.setVisibility(serviceInfo.serviceClass == 22 ? View.VISIBLE : View.GONE);

            // For cutType 1, cutValue is a fraction: 0.25 shows 25%, and it is rounded, so 0.53
            // shows 53%. For cutType 2 it is a fixed amount. Any other value leaves the label's
            // visibility as the layout set it.
            switch (serviceInfo.cutType) {
                case 0:
                    tvCutType.setVisibility(View.GONE);
                    break;
                case 1:

                    tvCutType.setVisibility(View.VISIBLE);
                    tvCutType.setText("平台将会在您的费用中抽取" + Math.round(serviceInfo.cutValue * 100) + "%的服务费。");
                    break;
                case 2:
                    tvCutType.setVisibility(View.VISIBLE);
                    tvCutType.setText("平台将会在您的费用中抽取" + (serviceInfo.cutValue) + "元的服务费。");
                    break;
            }

            switch (serviceInfo.serviceOpenStatus) {
                case 0:
                    mSubmitBtn.setText("开启服务");
                    mSubmitBtn.setSelected(true);
                    // An empty field stays typable, while a prefilled one is locked with TYPE_NULL
                    // until 修改 is tapped.
                    if (TextUtils.isEmpty(mPriceEt.getText().toString())) {
                        mPriceEt.setInputType(InputType.TYPE_CLASS_PHONE);
                    } else {
                        mPriceEt.setInputType(InputType.TYPE_NULL);
                    }
                    mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                    break;
                case 1:
                    // Open service: the price is locked until 修改 is tapped, and the submit button
                    // now sends a close.
                    mSubmitBtn.setText("关闭服务");
                    mSubmitBtn.setSelected(true);
                    mPriceEt.setInputType(InputType.TYPE_NULL);
                    mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);

                    break;
                case 2:
                    mSubmitBtn.setText("审核中");
                    // Under review: the button is disabled and the edit and clear controls are
                    // hidden, so no click path can change the service.
                    mSubmitBtn.setEnabled(false);
                    mSubmitBtn.setSelected(true);
                    mEditPriceTv.setVisibility(View.GONE);
                    mClearPriceIv.setVisibility(View.GONE);
                    mPriceEt.setInputType(InputType.TYPE_NULL);
                    mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);

                    break;
            }

        }

        // Only serviceClass 11 gets the schedule entry in the header's right slot; otherwise that
        // view keeps its layout visibility.
        if(serviceInfo != null && serviceInfo.serviceClass == 11) {
            headerRightTv.setText("排班");
            headerRightTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_left_corner_00d672));
            headerRightTv.setTextColor(getResources().getColor(R.color.white));
            headerRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DoctorScheduleActivity.startActivity(ServiceTurnOnActivity.this.context);
                }
            });
            headerRightTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        registerLayoutChangeListener();
        setWindowStatusChange(windowStatusChange);
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnTextChanged(R.id.price_et)
    protected void onPriceTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon needs text and an editable field, so a price locked with TYPE_NULL never
        // shows it.
        mClearPriceIv.setVisibility(s.length() > 0 && mPriceEt.getInputType() != InputType.TYPE_NULL ? View.VISIBLE : View.GONE);
    }

    private WindowStatusChange windowStatusChange = new WindowStatusChange() {
        @Override
        public void windowChange(boolean enable) {
            // Registered in initOthers. Unlike onPriceTextChanged this trims, so a field of spaces
            // counts as empty, and it also needs the field focused and enable true.
            boolean isEmpty = TextUtils.isEmpty(mPriceEt.getText().toString().trim());
            mClearPriceIv.setVisibility(enable && !isEmpty && mPriceEt.isFocused() ? View.VISIBLE : View.GONE);
        }
    };

    @OnClick({R.id.clear_price_iv, R.id.edit_price_tv, R.id.submit_btn})
    protected void onViewClickEvent(View view) {
        switch (view.getId()) {
            case R.id.clear_price_iv:
                mPriceEt.setText("");
                break;
            case R.id.edit_price_tv:
                // With tag false, editing starts: the label becomes 保存, the keyboard opens and the
                // field takes number input. With tag true, editing ends: the label returns to 修改,
                // and for an open service the new price is sent through applyServiceStatus(1). The
                // flag is flipped afterwards either way.
                boolean tag = (boolean) view.getTag();
                setTextViewText(mEditPriceTv, tag ? "修改" : "保存");
                if (tag) {
                    if (serviceInfo.serviceOpenStatus == 1) {
                        applyServiceStatus(serviceInfo.serviceOpenStatus);
                    }
                } else {//开启修改编辑
                    showSoftInput(mPriceEt);
                    mPriceEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    setEditTextText(mPriceEt, mPriceEt.getText().toString().trim());
                }
                view.setTag(!tag);
                break;
            case R.id.submit_btn:
                // Status 2 does nothing. Status 1 sends a close (0) and asks for confirmation
                // first only when there is no team id. Status 0 sends an open (1), which validates
                // the price.
                if (serviceInfo.serviceOpenStatus != 2) {
                    if (serviceInfo.serviceOpenStatus == 1) {//关闭服务
                        if (TextUtils.isEmpty(doctorTeamId)) {
                            ConfirmDialog.showDialog(context, "您确定关闭" + serviceInfo.servicePackageName + "服务吗？关闭服务后，请记得完成已经购买过患者的服务。", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    applyServiceStatus(0);
                                }
                            });
                        } else {
                            applyServiceStatus(0);
                        }
                    } else {
                        applyServiceStatus(1);
                    }
                }
                break;
        }
    }

    private void showSoftInput(EditText editText) {
        // Focus flags are set before requestFocus so the field can take focus and the keyboard has
        // a target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void hideSoftInput() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 申请-开启-关闭服务
     */
    private void applyServiceStatus(int applyType) {
        // applyType 0 closes and 1 opens or re-prices; only 1 checks and sets the price, so a
        // close command carries no price set here.
        ModifyDoctorServiceCommand command = new ModifyDoctorServiceCommand();
        if (applyType == 1) {
            //检查价格
            String priceString = mPriceEt.getText().toString().trim();
            if (TextUtils.isEmpty(priceString)) {
                showToast("请输入正确的服务价格.");
                setTextViewText(mEditPriceTv, "保存");
                return;
            }
            try {
                // Text such as 1.2.3 throws NumberFormatException here, which shows a toast and
                // sends nothing.
                command.price = Double.valueOf(priceString);
            } catch (Exception e) {
                showToast("请输入正确的服务金额.");
                return;
            }
            // A missing minimum defaults to 1. Example: minPrice null and input 0.5 gives 0.5 < 1,
            // so the dialog says the price cannot be below 1元 and nothing is sent.
            double minPrice = serviceInfo.minPrice == null ? 1 : serviceInfo.minPrice;
            if (command.price < minPrice) {
                ConfirmDialog.showDialog(context, String.format(Locale.getDefault(), "对不起, %s不能低于%.0f元",
                        serviceInfo.servicePackageName,
                        minPrice), true, null);
                return;
            }

        }
        command.applyType = applyType;
        command.serviceClass = serviceInfo.serviceClass;
        command.doctorTeamId = doctorTeamId;
        // For this one fixed team id nothing is sent through the API; the command is posted on
        // RingBus under the ADD filter and the screen closes.
        if (!TextUtils.isEmpty(doctorTeamId) && doctorTeamId.equals("12345678987654321")) {
            RingBus.registerFilter("SERVICE_SETTING_REFRESH_FILTER_ADD", command);
            finish();
        } else {
            sendModifyRequest(command);
        }
    }

    /**
     * 发送修改服务请求
     */
    private void sendModifyRequest(final ModifyDoctorServiceCommand command) {
        if (command != null) {
            doctorServiceApi.openInfo(command, new RpcServiceDoctorCallbackAdapter(context) {

                @Override
                public void success(Object result) {
                    handleSuccess((String) result);
                }

                public void handleSuccess(String result) {
                    dismissProgressDialog();
                    // A changed status means the service was opened or closed, so the screen
                    // closes. An equal one means a price edit on an open service. finish() does
                    // not return, so the lines below still run in both cases.
                    if (serviceInfo.serviceOpenStatus != command.applyType) {
                        finish();
                    }
                    mPriceEt.setInputType(InputType.TYPE_NULL);
                    hideSoftInput();
                    mClearPriceIv.setVisibility(View.GONE);
                    // Posted after every success, including when the screen is closing.
                    RingBus.registerFilter("SERVICE_SETTING_REFRESH_FILTER", true);//刷新列表
                }

                @Override
                public void failed(String systemExpMsg, String bizExpMsg) {
                    super.failed(systemExpMsg, bizExpMsg);
                    // On failure the progress dialog still closes, but the field's input type and
                    // the edit label keep their current state.
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * @param context           context
     * @param doctorServiceInfo 服务信息
     */
    public static void launch(Context context, DoctorServiceBaseOpenInfoForDoctorVO doctorServiceInfo) {
        // No string is added, so doctorTeamId is whatever getString returns without one; the
        // isEmpty checks treat null and empty alike.
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(doctorServiceInfo);
        intentClass.bindIntent(context, ServiceTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * @param context           context
     * @param doctorServiceInfo 服务信息
     * @param teamId            团队id
     */
    public static void launchForTeam(Context context, DoctorServiceBaseOpenInfoForDoctorVO doctorServiceInfo, String teamId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(doctorServiceInfo);
        // The team id goes in after the serializable, matching the order initExtraIntentData reads
        // them.
        intentClass.addString(teamId);
        intentClass.bindIntent(context, ServiceTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }


}
