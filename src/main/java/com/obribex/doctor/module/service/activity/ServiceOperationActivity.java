/*
 * Shows one service package of a doctor team, lets the user change its price and open or close it,
 * and passes the updated service on. launch packs the service bean, team id and two flags into an
 * IntentClass, which initExtraIntentData unpacks. initTopBarViews then fills the screen from
 * serviceInfo and decides which controls can be used. Typing in the price field writes into the
 * shared serviceInfo, while the edit toggle and the submit button both end in submitServiceStatus.
 * Depending on fromLocal, that method either hands serviceInfo straight to RingBus, or first sends
 * a CreateDoctorTeamCommand through doctorTeamApi and copies the returned status back.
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
import android.widget.LinearLayout;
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
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.api.DoctorTeamApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.doctorteam.CreateDoctorTeamCommand;
import com.obribex.doctor.ui.entity.doctorteam.DoctorTeamDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 服务上架界面
 */

public class ServiceOperationActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.clear_price_iv)
    ImageView mClearPriceIv;
    @BindView(R.id.price_et)
    EditText mPriceEt;
    @BindView(R.id.edit_price_tv)
    TextView mEditPriceTv;
    @BindView(R.id.desc_tv)
    TextView mDescTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.desc_detail_iv)
    SimpleDraweeView mDescDetailIv;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;

    /**
     * The bean that every handler reads and writes. Its price, provideService and
     * serviceOpenStatus are changed in place, and this same object is what gets passed to RingBus.
     */
    private DoctorTeamDetailVO.ServiceInfoBean serviceInfo;
    /**
     * Taken from the canModifyPrice launch argument. When false, initTopBarViews locks the price
     * and submit controls whatever the open status is.
     */
    private boolean editable;
    private String doctorTeamId;
    private boolean fromLocal;//为true时只在本地回传数据，不请求服务端

    @RpcService
    DoctorApi doctorApi;
    @RpcService
    DoctorTeamApi doctorTeamApi;

    public static void launch(Context context,
                              String doctorTeamId,
                              DoctorTeamDetailVO.ServiceInfoBean serviceInfo,
                              boolean fromLocal,
                              boolean canModifyPrice) {

        launchInternal(context, doctorTeamId, serviceInfo, fromLocal, canModifyPrice);
    }

    /**
     * The order of the add calls must match the getters in initExtraIntentData. canModifyPrice
     * goes into the boolean0 slot and is read back as editable, and fromLocal goes into the plain
     * boolean slot.
     */
    public static void launchInternal(Context context,
                                      String doctorTeamId,
                                      DoctorTeamDetailVO.ServiceInfoBean serviceInfo,
                                      boolean fromLocal,
                                      boolean canModifyPrice) {

        IntentClass ic = new IntentClass();
        ic.addSerializable(serviceInfo)
                .addString(doctorTeamId)
                .addBoolean(fromLocal)
                .addBoolean0(canModifyPrice)
                .bindIntent(context, ServiceOperationActivity.class);
        ActivityHelper.startActivity(ic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_team_service);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        editable = mIntentClass.getBoolean0();
        doctorTeamId = mIntentClass.getString();
        fromLocal = mIntentClass.getBoolean();
        serviceInfo = (DoctorTeamDetailVO.ServiceInfoBean) mIntentClass.getSerializable();

        if (serviceInfo == null) {
            finish();
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // onViewClickEvent casts this tag to boolean, so it must be set before the first click;
        // false means the next tap starts editing.
        mEditPriceTv.setTag(false);//当前不在编辑状态
        //填充数据
        setTextViewText(mDescTv, serviceInfo.serviceIntroduce);
        setTextViewText(mHeaderCenterTv, serviceInfo.servicePackageName);

        //加载服务流程图
        String serviceFlowUrl = serviceInfo.serviceFlowUrl;
        if (!TextUtils.isEmpty(serviceFlowUrl)) {
            ImagePipelineConfigFactory.fetchImage(serviceFlowUrl, DisplayUtil.getScreenHeight(), DisplayUtil.getScreenWidth(), new ImagePipelineConfigFactory.FPLoadCallback() {
                @Override
                public void success(Uri uri, Object value) {
                    showBitmap(uri, (Bitmap) value);
                }

                public void showBitmap(Uri uri, Bitmap bitmap) {
                    // Width over height. For example, a 1080 x 2160 bitmap gives 0.5, so the view
                    // is laid out twice as tall as it is wide, matching the image's proportions.
                    float i = bitmap.getWidth() / (float) bitmap.getHeight();
                    mDescDetailIv.setAspectRatio(i);
                    mDescDetailIv.setImageBitmap(bitmap);
                }

                // A failed or cancelled load leaves the detail image empty without any notice to
                // the user.
                @Override
                public void onFailure(Uri uri, Throwable throwable) {

                }

                @Override
                public void onCancel(Uri uri) {

                }
            });
        }

        // %.0f prints no fraction digits, so a price of 199.0 shows as "199".
        setEditTextText(mPriceEt, String.format(Locale.getDefault(), "%.0f", serviceInfo.price));

        // Status 0 shows the open action and leaves the price typable only while the field is
        // empty. Status 1 shows the close action with the price locked. Status 2 disables the
        // button and hides the edit and clear controls. Any other value leaves the layout
        // defaults.
        switch (serviceInfo.serviceOpenStatus) {
            case 0:
                mSubmitBtn.setText("开启服务");
                mSubmitBtn.setSelected(true);
                if (TextUtils.isEmpty(mPriceEt.getText().toString())) {
                    mPriceEt.setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    // TYPE_NULL keeps the field from being typed into until the edit toggle
                    // switches it back to TYPE_CLASS_PHONE.
                    mPriceEt.setInputType(InputType.TYPE_NULL);
                }
                mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                break;
            case 1:
                mSubmitBtn.setText("关闭服务");
                mSubmitBtn.setSelected(true);
                mPriceEt.setInputType(InputType.TYPE_NULL);
                mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                break;
            case 2:
                mSubmitBtn.setText("审核中");
                mSubmitBtn.setEnabled(false);
                mSubmitBtn.setSelected(true);
                mEditPriceTv.setVisibility(View.GONE);
                mClearPriceIv.setVisibility(View.GONE);
                mPriceEt.setInputType(InputType.TYPE_NULL);
                mSubmitBtn.setBackgroundResource(R.drawable.selector_white_solid_round_corner);
                break;
        }

        // Runs after the switch, so a non-editable launch overrides whatever the status case
        // enabled.
        if (!editable) {
            mPriceEt.setInputType(InputType.TYPE_NULL);
            mEditPriceTv.setVisibility(View.GONE);
            mClearPriceIv.setVisibility(View.GONE);
            mSubmitBtn.setEnabled(false);
            mSubmitBtn.setSelected(false);
            mSubmitBtn.setBackgroundResource(R.drawable.selector_invalid_strok_white_solid_round_corner);
        }
        //是否显示每次时间的单位
        mTvUnit.setVisibility(serviceInfo.serviceClass == 22 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        registerLayoutChangeListener();
        setWindowStatusChange(windowStatusListener);
    }

    /**
     * Created with the activity and registered in initOthers. It hides the clear icon again
     * whenever the keyboard closes.
     */
    private WindowStatusChange windowStatusListener = new WindowStatusChange() {
        @Override
        public void windowChange(boolean isShowKeyboard) {
            boolean hasPrice = !TextUtils.isEmpty(mPriceEt.getText().toString().trim());
            //当键盘显示，并且有输入内容、价格输入框有焦点的情况显示
            mClearPriceIv.setVisibility(isShowKeyboard && hasPrice && mPriceEt.isFocused() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnClick({R.id.clear_price_iv, R.id.edit_price_tv, R.id.submit_btn})
    protected void onViewClickEvent(View view) {
        switch (view.getId()) {
            case R.id.clear_price_iv:
                mPriceEt.setText("");
                break;
            case R.id.edit_price_tv:
                // The tag is true while editing. From false, the tap only unlocks the field and
                // opens the keyboard. From true, it submits with provideService true, which also
                // runs the price check. The tag flips after either branch.
                boolean isEdit = (boolean) view.getTag();
                //未编辑时点击进入编辑并显示“保存”，编辑中点击则提交并显示“修改”
                setTextViewText(mEditPriceTv, isEdit ? "修改" : "保存");
                if (isEdit) {
                    //进行保存的数据请求
                    submitServiceStatus(true);
                } else {
                    showKeyboard(mPriceEt);
                    mPriceEt.setInputType(InputType.TYPE_CLASS_PHONE);
                    // Rewrites the text trimmed, e.g. " 80 " becomes "80".
                    setEditTextText(mPriceEt, mPriceEt.getText().toString().trim());
                }
                view.setTag(!isEdit);
                break;
            case R.id.submit_btn:
                // Status 1 sends false to close the service; 0 or any other value sends true to
                // open it.
                submitServiceStatus(serviceInfo.serviceOpenStatus == 1 ? false : true);//反值选中的状态
                break;
        }
    }

    /**
     * requestFocus does nothing on a view that is not focusable, so focusability is set first;
     * showSoftInput is then called with no flags.
     */
    private void showKeyboard(EditText et) {
        //设置可获得焦点
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求获得焦点
        et.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }

    @OnTextChanged(value = R.id.price_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onPriceTextChanged(CharSequence s, int start, int before, int count) {
        String priceStr = s.toString().trim();
        mClearPriceIv.setVisibility(priceStr.length() > 0 ? View.VISIBLE : View.GONE);
        // Runs on every keystroke and keeps serviceInfo.price in step with the field. Text that
        // does not parse, such as an empty field or "1a", leaves the previous price in place, so
        // submitServiceStatus parses the text again rather than trusting this value.
        try {
            serviceInfo.price = Double.valueOf(priceStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 进行申请上线，或者，保存数据的操作
     */
    private void submitServiceStatus(final boolean provideService) {
        // Only an opening request for a service whose serviceClass is not 11 is price-checked;
        // closing, or class 11, goes straight to the update.
        if (provideService && serviceInfo.serviceClass != 11) {
            //对当前的服务进行价格上的校验
            String priceStr = mPriceEt.getText().toString().trim();
            if (TextUtils.isEmpty(priceStr)) {
                showToast("请输入服务价格.");
                return;
            }
            try {
                serviceInfo.price = Double.valueOf(priceStr);
            } catch (Exception e) {
                showToast("请输入正确的服务金额.");
                return;
            }
            // Falls back to 1 when no minimum is given. With no minimum, an input of "0" parses to
            // 0.0, fails 0.0 < 1, and shows the dialog with the minimum printed as "1".
            double allowMinPrice = serviceInfo.allowMinPrice == null ? 1 : serviceInfo.allowMinPrice;

            if (serviceInfo.price == null || serviceInfo.price < allowMinPrice) {
                ConfirmDialog.showDialog(context, String.format(Locale.getDefault(), "对不起, %s不能低于%.0f元", serviceInfo.servicePackageName, allowMinPrice), true, null);
                return;
            }
        }

        // Set before either branch, so the object handed to RingBus carries the requested state.
        serviceInfo.provideService = provideService;
        //选择通知用的过滤器
        final String filterName;
        // The name chosen here is the key under which the updated serviceInfo is handed to RingBus
        // in both branches.
        if (serviceInfo.serviceClass == 11) {
            filterName = "BOOKING_SERVICE_FILTER";
        } else {
            filterName = "TEAM_INQUIRY_FILTER";
        }
        if (fromLocal) {//本地数据传递
            // No server call is made: the open status comes from the request alone, 1 for open and
            // 0 for closed, before the hand-off and finish.
            serviceInfo.serviceOpenStatus = provideService ? 1 : 0;
            RingBus.registerFilter(filterName, serviceInfo);
            finish();
        } else {
            CreateDoctorTeamCommand command = new CreateDoctorTeamCommand();
            command.doctorTeamId = doctorTeamId;
            // Only classes 0 and 11 put service fields into the command. Class 0 carries both
            // price and status, class 11 only the status, and any other class sends just the team
            // id.
            if (serviceInfo.serviceClass == 0) {
                command.inquiryPrice = serviceInfo.price;
                command.inquiryStatus = provideService ? 1 : 0;
            } else if (serviceInfo.serviceClass == 11) {
                command.onlineAppointment = provideService ? 1 : 0;
            }
            // On success, the stored status is the value from the response, not the request. A
            // null response leaves the screen open and hands nothing to RingBus.
            doctorTeamApi.modifyDoctorTeam(command, new RpcServiceDoctorCallbackAdapter(context) {
                @Override
                public void success(Object entity) {
                    handleResult((DoctorTeamDetailVO) entity);
                }

                public void handleResult(DoctorTeamDetailVO detailVO) {
                    if (detailVO != null) {
                        if (serviceInfo.serviceClass == 0) {
                            serviceInfo.serviceOpenStatus = detailVO.inquiryStatus;
                        } else if (serviceInfo.serviceClass == 11) {
                            serviceInfo.serviceOpenStatus = detailVO.onlineAppointment;
                        }
                        RingBus.registerFilter(filterName, serviceInfo);
                        finish();
                    }
                }
            });
        }
    }
}
