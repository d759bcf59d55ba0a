/*
 * Shows a web page that describes one doctor service package and lets the doctor turn that service
 * on or off. The static starters pack a DoctorScheduleBean, an optional service type and an
 * optional editable flag into an intent. initExtraIntentData reads them back, and the title,
 * button label and page URL are then built from that bean. The page reports price edits through
 * JSInvokeServiceEvent, which writes into the same shared bean. On submit, team types (80 inquiry,
 * 81 booking) hand the new state back over RingBus filters and close. A direct service instead
 * passes price checks and a PUT request, which on success broadcasts a refresh and closes.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.listener.WebViewCallback;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.UrlUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.common.bean.request.DoctorServiceInfoBean;
import com.obribex.doctor.common.bean.response.DoctorScheduleBean;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import java.util.Collections;
import java.util.Locale;

import thunder.annotations.RpcService;

/**
 * 开启服务窗口
 */
public class ServiceTurnOnActivity extends BaseWebViewActivity implements WebViewCallback {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.container_ll)
    LinearLayout mContainerLl;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Bean shared by the page callback, the submit handler and the request builder: the page
     * overwrites its price, and team inquiry flips its provideService flag in place.
     */
    private DoctorScheduleBean mDoctorScheduleBean;
    /**
     * Null or -1 means a direct service that is saved by a server request; 80 and 81 mean the
     * result goes back over RingBus instead.
     */
    private Integer mServiceType;
    /**
     * Null counts as editable, both for the submit button's visibility and for the amountCanModify
     * flag in the URL.
     */
    private Boolean mEditable = false;
    @RpcService
    DoctorApi mDoctorApi;
    private static final int TEAM_INQUIRY_TYPE = 80;
    private static final int TEAM_BOOKING_TYPE = 81;

    @Override
    protected int provideActivityLayoutRes() {
        return R.layout.activity_turn_on_service;
    }

    @Override
    protected int provideWebViewContainer() {
        return R.id.container_ll;
    }

    @Override
    protected Object getJavaScriptInterface() {
        return new JSInvokeServiceEvent();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Values are read back in the order the starters add them: bean, then type, then editable
        // flag. The first starter adds only the bean, and the null checks below then treat the
        // screen as direct and editable.
        mDoctorScheduleBean = (DoctorScheduleBean) mIntentClass.getSerializable();
        mServiceType = mIntentClass.getInteger();
        mEditable = mIntentClass.getBoolean();
        // The button hides only when the flag is explicitly false.
        mSubmitBtn.setVisibility(mEditable==null||mEditable ? View.VISIBLE : View.GONE);
        if (mDoctorScheduleBean == null) {
            finish();
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // 头部TextView
        mHeaderCenterTv.setText(mDoctorScheduleBean.servicePackageName != null ? mDoctorScheduleBean.servicePackageName : "服务");
        // The label shows the current state; a click always requests the opposite state.
        mSubmitBtn.setText(mDoctorScheduleBean.provideService ? "已开启,可点击关闭" : "开启服务");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // If the bean has no description URL, rebuildRequestUrl returns null, and that null is
        // what webViewLoadUrl receives.
        webViewLoadUrl(rebuildRequestUrl(mDoctorScheduleBean));
        mScrollView.setSmoothScrollingEnabled(true);
        // Registered here and removed in onDestroy; keep the two calls paired.
        registerLayoutChangeListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLayoutChangeListener();
    }

    /**
     * 重新构建请求地址
     */
    private String rebuildRequestUrl(DoctorScheduleBean scheduleBean) {
        String requestUrl = null;
        if (scheduleBean != null && !TextUtils.isEmpty(scheduleBean.serviceDescUrl)) {
            // The int cast drops the fraction, so a price of 29.9 is sent as amount=29.
            int price = (int) scheduleBean.price;
            // Example: desc URL ".../desc", service on, price 30, editable, gives
            // ".../desc?state=open&amount=30&&amountCanModify=1" before UrlUtil rewrites it.
            String url = String.format(Locale.getDefault(), "%s?state=%s&amount=%d&&amountCanModify=%s", scheduleBean.serviceDescUrl, scheduleBean.provideService ? "open" : "close", price,mEditable==null||mEditable ? "1" : "0");
            requestUrl = UrlUtil.rebuildUrl(context, url, false);
        }
        return requestUrl;
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @OnClick(R.id.submit_btn)
    protected void onViewClickHandler(View view) {
        if (mDoctorScheduleBean != null) {
            // Any type other than null or -1 takes the team path, which closes the screen without
            // calling the server.
            if (mServiceType != null && mServiceType != -1) {
                //跳群咨询逻辑
                if (mServiceType == TEAM_INQUIRY_TYPE) {
                    // Team inquiry rejects a price under 1 before changing anything; for example
                    // 0.5 shows a toast and leaves the screen open.
                    if(mDoctorScheduleBean.price<1d){
                        showToast("服务价格不能低于1元");
                        return;
                    }
                    // Inquiry flips the flag on the shared bean and posts the whole bean. Booking,
                    // below, posts only the requested new state and leaves the bean unchanged.
                    mDoctorScheduleBean.provideService = !mDoctorScheduleBean.provideService;
                    RingBus.registerFilter("TEAM_INQUIRY_FILTER", mDoctorScheduleBean);
                } else if (mServiceType == TEAM_BOOKING_TYPE){
                    RingBus.registerFilter("BOOKING_SERVICE_FILTER", !mDoctorScheduleBean.provideService);
                }
                finish();
            } else {
                // A direct service asks the server for the opposite of its current state.
                doOperateDoctorServiceRequest(!mDoctorScheduleBean.provideService);
            }
        }
    }

    private void doOperateDoctorServiceRequest(boolean provideService) {
        DoctorServiceInfoBean doctorServiceInfoBean = new DoctorServiceInfoBean();
        doctorServiceInfoBean.price = mDoctorScheduleBean.price;
        // Price rules apply only when turning the service on; turning it off sends whatever price
        // the bean holds.
        if (provideService) {
            if (doctorServiceInfoBean.price == null) {
                ConfirmDialog.showDialog(context, "请输入金额", true, null);
                return;
            }
            // The minimum defaults to 1 when the bean has none. Example: minimum 10 and price 8
            // opens a dialog that shows "10元" (via %.0f), and no request is sent.
            Double allowMinPrice = mDoctorScheduleBean.allowMinPrice == null ? 1d : mDoctorScheduleBean.allowMinPrice;
            if (doctorServiceInfoBean.price < allowMinPrice) {
                ConfirmDialog.showDialog(context, String.format(Locale.getDefault(), "对不起, %s不能低于%.0f元", mDoctorScheduleBean.servicePackageName, allowMinPrice), true, null);
                return;
            }
        }
        // Identifying fields are copied from the bean so the server can tell which service and
        // price entry to update.
        doctorServiceInfoBean.provideService = provideService;
        doctorServiceInfoBean.servicePriceId = mDoctorScheduleBean.servicePriceId;
        doctorServiceInfoBean.serviceClass = mDoctorScheduleBean.serviceClass;
        doctorServiceInfoBean.serviceClassId = mDoctorScheduleBean.serviceClassId;
        doctorServiceInfoBean.servicePackageName = mDoctorScheduleBean.servicePackageName;
        doctorServiceInfoBean.id = mDoctorScheduleBean.id;
        doPutDoctorServiceRequest(doctorServiceInfoBean);
    }

    private class JSInvokeServiceEvent{
        /**
         * 接收网页设置的服务价格
         */
        @JavascriptInterface
        public void orderServerAmountOfConsulting(String amount) {
            if (mDoctorScheduleBean != null){
                try{
                    if (!TextUtils.isEmpty(amount)) {
                        // Text that is not a number makes Double.valueOf throw
                        // NumberFormatException, which the catch below turns into a toast; the
                        // stored price then stays unchanged.
                        mDoctorScheduleBean.price = Double.valueOf(amount);
                        // A price change is pushed at once only for a direct (non-team) service
                        // that is already on, and on the main thread, as it may show a dialog.
                        // Otherwise the price waits for the submit click.
                        if ((mServiceType == null || mServiceType == -1) && mDoctorScheduleBean.provideService) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doOperateDoctorServiceRequest(true);
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showToast("输入价格格式有误,请重试");
                }
            }
        }
    }

    // 开启或关闭服务
    private void doPutDoctorServiceRequest(DoctorServiceInfoBean doctorServiceInfoBean) {
        if (doctorServiceInfoBean != null) {
            // The API takes a list, so the single bean is wrapped in a one-element list.
            mDoctorApi.doPutDoctorServiceInfo(Collections.singletonList(doctorServiceInfoBean), new RpcServiceDoctorCallbackAdapter<String>(context) {
                @Override
                public void success(String resultModel) {
                    // On success the progress dialog closes, listeners of the refresh filter are
                    // told to reload, and the screen closes.
                    ServiceTurnOnActivity.this.dismissProgressDialog();
                    RingBus.registerFilter("SERVICE_SETTING_REFRESH_FILTER", true);
                    ServiceTurnOnActivity.this.finish();
                }

                @Override
                public void failed(String errorCode, String errorMsg) {
                    super.failed(errorCode, errorMsg);
                    // On failure the screen stays open, so the doctor can fix the price and try
                    // again.
                    ServiceTurnOnActivity.this.dismissProgressDialog();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the submit click handler through
        // ServiceTurnOnActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 跳转到服务开启窗口
     */
    public static void startActivity(Context context, DoctorScheduleBean scheduleBean) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(scheduleBean)
                .bindIntent(context, ServiceTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Passing editable as false hides the submit button and marks the amount as not modifiable in
     * the page URL.
     */
    public static void startActivity(Context context, DoctorScheduleBean scheduleBean,  boolean editable) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(scheduleBean)
                .addBoolean(editable)
                .bindIntent(context, ServiceTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * 跳转到服务开启窗口 ， 开启后返回信息
     */
    public static void startActivityForResult(Context context, int requestCode, DoctorScheduleBean scheduleBean) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(scheduleBean)
                .addBoolean(true)
                .bindIntent(context, ServiceTurnOnActivity.class);
        ActivityHelper.startActivityForResult(requestCode, intentClass);
    }

    /**
     * Opens in team inquiry mode: the choice is posted on TEAM_INQUIRY_FILTER and no server call
     * is made.
     */
    public static void startInquiryService(Context context, DoctorScheduleBean scheduleBean,  boolean editable) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(scheduleBean)
                .addInteger(TEAM_INQUIRY_TYPE)
                .addBoolean(editable)
                .bindIntent(context, ServiceTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Opens in team booking mode: only the requested on/off state is posted on
     * BOOKING_SERVICE_FILTER.
     */
    public static void startBookingService(Context context, DoctorScheduleBean scheduleBean,  boolean editable) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable(scheduleBean)
                .addInteger(TEAM_BOOKING_TYPE)
                .addBoolean(editable)
                .bindIntent(context, ServiceTurnOnActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
