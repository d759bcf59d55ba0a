/*
 * Shows a doctor's service settings and lets the doctor switch two priced services on or off. The
 * service list is fetched through ReqManager on create, on a pull in either the PtrFrameLayout or
 * the list, and when an edit screen returns OK. Each result is stored in mDoctorDTOs, written into
 * the status and price views by doRefreshDoctorServiceInfo, and handed to the list adapter. Row
 * clicks find a service in mDoctorDTOs by its service class number. The inquiry and doctor rows
 * change that stored object in place, post it as JSON, and restore it if the request fails; the
 * other rows open other screens with the service.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.EditTextDialog;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorServiceListAdapter;
import com.obribex.doctor.ui.entity.EBDoctorServiceQuery;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * 医生服务管理
 */
@SuppressLint("HandlerLeak")
public class DoctorServiceManageActivity extends EBBaseActivity implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {
    /**
     * Request code for ArrangeJobQueryActivity; onActivityResult reloads the list when that screen
     * returns RESULT_OK.
     */
    public static final int RETURN_EDIT = 1000;
    /**
     * The cache key is the query request's action name, so cached and fetched data share one key;
     * only loadDataFromCache reads it.
     */
    private static final String cacheName = ReqEnum.QUERYDOCTORSERVICECATEGORY.actionName;
    @BindView(R.id.common_titleBar)
    CustomTitleBar mCommonTitlebar;
    @BindView(R.id.inquiry_tgb)
    ToggleButton mInquiryTgb;
    @BindView(R.id.doctor_tgb)
    ToggleButton mDoctorTgb;
    @BindView(R.id.offline_status_tv)
    TextView mOfflineStatusTv;
    @BindView(R.id.plus_status_tv)
    TextView mPlusStatusTv;
    @BindView(R.id.inquiry_price_tv)
    TextView mInquiryPriceTv;
    @BindView(R.id.doctor_price_tv)
    TextView mDoctorPriceTv;
    @BindView(R.id.disease_management_status_tv)
    TextView mDiseaseManagementStatusTv;
    @BindView(R.id.offline_status_iv)
    ImageView mOfflineStatusIv;
    /**
     * Found by findViewById under the same id that mCommonTitlebar is bound to; initViews uses
     * this reference for title clicks and register-flow changes.
     */
    private CustomTitleBar titleBar;
    /**
     * Same view as mComPullListview. onDestroy nulls it, and the request callbacks check it for
     * null before stopping its refresh.
     */
    private VPullListView listView;
    private DoctorServiceListAdapter adapter;
    private boolean mIsInquiryCanceled = false;
    /**
     * Read from the boolean extra "data"; stays false when the intent has no extras or no such
     * key.
     */
    private boolean isRegister = false;  //是否注册流程
    /**
     * refreshDoctorServiceInfo keeps this false while the toggles are set from loaded data, and
     * sets it true afterwards.
     */
    private boolean mInquiryShouldUpdate = false;  //是否触发 离线问诊服务价格改变事件标志
    private boolean mDoctorShouldUpdate = false;//是否触发  医生客服服务价格改变事件标志

    /**
     * Null until the first load succeeds, so row clicks before then find no service and do
     * nothing, except the two rows that open DiseaseManageActivity with null. Each load replaces
     * the list, and the toggle requests change its entries in place.
     */
    private List<EBDoctorService> mDoctorDTOs; //服务列表数据
    /**
     * Service class numbers compared with getServiceClass() in getTargetService: inquiry 0, doctor
     * 3, offline 4, plus 5, disease management 7.
     */
    private final int INQUIRY_TYPE = 0;
    private final int PLUS_TYPE = 5;
    private final int DOCTOR_TYPE = 3;
    private final int OFFLINE_TYPE = 4;
    private final int DISEASE_MANAGEMENT_TYPE = 7;

    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.com_pull_listview)
    VPullListView mComPullListview;
    /**
     * Set by DoctorServiceManageActivity_Thunder.bind and cleared by unbind; this class makes its
     * requests through ReqManager instead.
     */
    @RpcService
    DoctorApi mDoctorApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicemanage);
        mInquiryShouldUpdate = false;
        mDoctorShouldUpdate = false;
        // Must run before initViews, which reads isRegister to choose the title and the right
        // button.
        parseIntentBundle();
        initViews();
        initPtrFrameLayout();
        loadDataFromNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With these fields null, a request callback that arrives after destroy skips the views
        // and does not apply the data.
        listView = null;
        mPtrFrameLayout = null;
    }


    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                isRegister = extras.getBoolean("data");
            }
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);

        if (isRegister) { //注册流程
            // In the register flow the right button is shown, and onClick finishes the activity
            // for it the same way as for the back button.
            titleBar.getEtv_title().setText("管理医生服务2/2");
            titleBar.getB_right().setVisibility(View.VISIBLE);
        }

        listView = (VPullListView) findViewById(R.id.com_pull_listview);

        // Paging is off, which matches the empty onLoadMore; one request returns the whole list.
        listView.lockLoadMore();
        listView.setOnRefreshListener(this);
        adapter = new DoctorServiceListAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initPtrFrameLayout() {
        // The header stores its last update time keyed on this activity.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDataFromNet();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both title buttons finish without setting a result.
            case R.id.title_bar_left://返回
            case R.id.title_bar_right:
                finish();
                break;
        }
    }

    private void loadDataFromNet() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYDOCTORSERVICECATEGORY, new ReqCallBack<EBDoctorServiceQuery>() {
            @Override
            public void onReqSuccess(EBDoctorServiceQuery result, String ext) {
                // Both refresh indicators are stopped, whichever view started the refresh.
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                // The data is applied only while the activity is alive, which is when
                // mPtrFrameLayout is still set. A null result keeps the previous data on screen.
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                    if (result != null) {
                        mDoctorDTOs = result.getDoctorServices();
                        refreshDoctorServiceInfo(); //刷新 问诊服务 客服服务 offline服务 等等信息
                        adapter.setDatas(result.getDoctorServices());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
        }, true);
    }

    //刷新 问诊服务 客服服务 offline服务 等等信息
    private void refreshDoctorServiceInfo() {
        // The update flags are false while the loaded state is written into the toggles, then set
        // true again.
        mInquiryShouldUpdate = false;
        mDoctorShouldUpdate = false;
        doRefreshDoctorServiceInfo();
        mInquiryShouldUpdate = true;
        mDoctorShouldUpdate = true;
    }


    /**
     * Runs only when logged in. A cache hit is applied the same way as a network result; the list
     * refresh runs whether or not the cache had data.
     */
    private void loadDataFromCache() {
        if (LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(DoctorServiceManageActivity.this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<EBDoctorServiceQuery>() {
                @Override
                public void onCacheStringFinish(EBDoctorServiceQuery doctorServiceQuery) {
                    if (doctorServiceQuery != null) {
                        mDoctorDTOs = doctorServiceQuery.getDoctorServices();
                        refreshDoctorServiceInfo(); //刷新 问诊服务 客服服务 offline服务 等等信息
                        adapter.setDatas(doctorServiceQuery.getDoctorServices());
                        adapter.notifyDataSetChanged();
                    }
                    // Starts a list refresh after the cache read, which then leads to onRefresh
                    // and a network load.
                    listView.refresh();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after an OK return for RETURN_EDIT or for request code 256; any other request
        // code or result code is ignored.
        if (resultCode == RESULT_OK && (requestCode == RETURN_EDIT || requestCode == 256)) {
            loadDataFromNet();
        }
    }

    @Override
    public void onRefresh() {
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {

    }

    @OnClick({R.id.inquiry_rl, R.id.doctor_rl, R.id.offline_rl, R.id.plus_rl, R.id.doctor_asthma_setting_rl})
    protected void onItemLayoutClick(View v) {
        switch (v.getId()) {
            case R.id.inquiry_rl:
                EBDoctorService inquiryService = getTargetService(INQUIRY_TYPE);
                doHandleInquiryToggleButton(inquiryService, mInquiryTgb);
                break;
            case R.id.doctor_rl:
                EBDoctorService doctorService = getTargetService(DOCTOR_TYPE);
                doHandleDoctorToggleButton(doctorService, mDoctorTgb);
                break;
            case R.id.offline_rl:
                DiseaseManageActivity.startActivity(this, getTargetService(OFFLINE_TYPE));
                break;
            case R.id.plus_rl:
                EBDoctorService plusService = getTargetService(PLUS_TYPE);
                if (plusService != null) {  //跳转到 管理安排(智能排班) 界面(arrange)
                    Intent it = new Intent(context, ArrangeJobQueryActivity.class);
                    Bundle bl = new Bundle();
                    bl.putSerializable("service", plusService);
                    it.putExtras(bl);
                    // Uses RETURN_EDIT so that an OK return triggers a reload.
                    startActivityForResult(it, RETURN_EDIT);
                }
                break;
            case R.id.doctor_asthma_setting_rl:
                DiseaseManageActivity.startActivity(this, getTargetService(DISEASE_MANAGEMENT_TYPE));
                break;
        }
    }

    /**
     * Returns the first service whose class equals serviceClass, found by a linear scan. Returns
     * null when nothing has loaded or there is no match.
     */
    private EBDoctorService getTargetService(int serviceClass) {
        if (mDoctorDTOs != null) {
            for (EBDoctorService eBDoctorService : mDoctorDTOs) {
                if (eBDoctorService.getServiceClass() == serviceClass) {
                    return eBDoctorService;
                }
            }
        }
        return null;
    }

    //将首个分隔符之前的文字着色
    private void factorSpannableString(TextView text, String wholeStr, String abb) {
        if (text != null && wholeStr != null && abb != null) {
            int startIndex = wholeStr.indexOf(abb);
            SpannableString sp = new SpannableString(wholeStr);
            if (startIndex >= 0) {
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#39bfad")), 0, startIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setText(sp);
        }
    }

    //处理问诊服务按钮切换
    private void doHandleInquiryToggleButton(final EBDoctorService inquiryService, final CompoundButton buttonView) {
        if (inquiryService != null) {
            // For example, a stored price of 30.0 is sent as "30.0" with the service turned off; a
            // null price is sent as null.
            if (buttonView.isChecked()) { //当前已开启--> 关闭服务, 无需填写金额
                String price = null;
                if (inquiryService.getPrice() != null) price = String.valueOf(inquiryService.getPrice());
                doInquiryHandleRequest(price, false);
            } else { //当前已关闭--> 开启服务, 必须填写金额
                String price = null;
                // The dialog starts with the price cut to a whole number (30.5 becomes "30"), or
                // "0" when there is no price.
                if (inquiryService.getPrice() != null)
                    price = String.valueOf((int) inquiryService.getPrice().floatValue());
                final EditTextDialog ed = new EditTextDialog(DoctorServiceManageActivity.this);
                ed.setTitle("问诊服务价格（元）")
                        .setInputPrice(TextUtils.isEmpty(price) ? "0" : price)
                        .setDialogCanceledOnTouchOutside(false)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View tag) {
                                // The entered price is read from the tag of the clicked view.
                                String price = (String) tag.getTag();
                                // Empty input only shows a toast, and no request is sent.
                                if (!TextUtils.isEmpty(price)) { //做网络请求
                                    doInquiryHandleRequest(price, true);
                                } else { //提示没有输入金钱
                                    Toast.makeText(context, "请输入服务价格", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                ed.show();
            }
        }
    }


    //处理医生服务按钮切换
    private void doHandleDoctorToggleButton(final EBDoctorService inquiryService, final CompoundButton buttonView) {
        if (inquiryService != null) {
            if (buttonView.isChecked()) { //当前已开启--> 关闭服务, 无需填写金额
                String price = null;
                if (inquiryService.getPrice() != null) price = String.valueOf(inquiryService.getPrice());
                doDoctorInquiryHandleRequest(price, false);
            } else { //当前已关闭--> 开启服务, 必须填写金额
                String price = null;
                if (inquiryService.getPrice() != null)
                    price = String.valueOf((int) inquiryService.getPrice().floatValue());
                final EditTextDialog ed = new EditTextDialog(DoctorServiceManageActivity.this);
                ed.setTitle("医生咨询服务价格（元）")
                        .setDialogCanceledOnTouchOutside(false)
                        .setInputPrice(TextUtils.isEmpty(price) ? "" : price)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View tag) {
                                String price = (String) tag.getTag();
                                if (!TextUtils.isEmpty(price)) { //做网络请求
                                    // The toggle is checked before the request is sent; a parse
                                    // error or a failed request unchecks it again.
                                    mDoctorTgb.setChecked(true);
                                    doDoctorInquiryHandleRequest(price, true);
                                } else { //提示没有输入金钱
                                    Toast.makeText(context, "请输入服务价格", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                ed.show();
            }
        }
    }

    /**
     * Posts one service inside a doctorServices array. Both callbacks only close the progress
     * dialog, so no view or stored state is updated here.
     */
    private void doChangeOfflineServiceRequest(EBDoctorService inquiryService) {
        showProgressDialog("正在提交.....");
        RequestParams requestParams = new RequestParams();
        // The body has the form {"doctorServices":[<service as JSON>]}, with a single element.
        String jsonBody = "{\"doctorServices\":[" + JsonUtils.objectToJson(inquiryService) + "]}";
        requestParams.setStringParams(jsonBody); //json参数请求
        ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String sms) {
                dismissProgressDialog();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        }, requestParams);
    }

    /**
     * A null view is ignored. The "on" state uses the same fixed accent color as
     * factorSpannableString, and the "off" state uses gray.
     */
    private void resetTextViewStatus(TextView tv, boolean isProvided) {
        if (tv != null) {
            tv.setText(isProvided ? "已开启" : "已关闭");
            tv.setTextColor(isProvided ? Color.parseColor("#39bfad") : Color.parseColor("#868686"));
        }
    }

    //刷新 问诊服务 客服服务 offline服务 等等信息
    private void doRefreshDoctorServiceInfo() {
        // Each section is skipped when its service is missing from the list, so those views keep
        // their earlier text and state.
        if (mDoctorDTOs != null) {
            //1.离线服务的开启与关闭
            EBDoctorService offlineService = getTargetService(OFFLINE_TYPE);
            if (offlineService != null) {
                resetTextViewStatus(mOfflineStatusTv, offlineService.isProvideService());
            }

            //2.医生咨询服务 开关与价格
            EBDoctorService doctorService = getTargetService(DOCTOR_TYPE);
            if (doctorService != null) {
                boolean isProvidedDoctor = doctorService.isProvideService();
                mDoctorTgb.setChecked(isProvidedDoctor);
                String newDoctorPrice;
                String doctorPrice;
                if (doctorService.getPrice() == null) {
                    // Four spaces keep the gap for a missing price, so the label reads "     元/次".
                    doctorPrice = "    ";

                } else {
                    doctorPrice = String.valueOf(doctorService.getPrice());
                }
                // The price is colored only when the service is on and priced; for example 30.0
                // gives "30.0 元/次" with "30.0" colored.
                if (isProvidedDoctor && doctorService.getPrice() != null) {
                    newDoctorPrice = doctorPrice + " 元/次";
                    factorSpannableString(mDoctorPriceTv, newDoctorPrice, " ");
                } else {
                    mDoctorPriceTv.setText(doctorPrice + " 元/次");
                }
            }

            //3.加强版离线服务 状态
            EBDoctorService plusService = getTargetService(PLUS_TYPE);
            if (plusService != null) {
                if (plusService.isProvideService()) {
                    mPlusStatusTv.setText("已开启");
                    // The plus status uses color resources, unlike resetTextViewStatus, which uses
                    // fixed colors.
                    mPlusStatusTv.setTextColor(getResources().getColor(R.color.top_bar_color));
                } else {
                    mPlusStatusTv.setText("已关闭");
                    mPlusStatusTv.setTextColor(getResources().getColor(R.color.gray));
                }
            }

            //4.问诊服务 适配
            EBDoctorService inquiryService = getTargetService(INQUIRY_TYPE);
            if (inquiryService != null) {
                boolean isProvided = inquiryService.isProvideService();
                mInquiryTgb.setChecked(isProvided);
                String newInquiryPrice;
                String inquiryPrice;
                if (inquiryService.getPrice() == null) {
                    inquiryPrice = "    ";

                } else {
                    inquiryPrice = String.valueOf(inquiryService.getPrice());
                }
                // Same rule as the doctor service: the price is colored only when the service is
                // on and has a price.
                if (isProvided && inquiryService.getPrice() != null) {
                    newInquiryPrice = inquiryPrice + " 元/次";
                    factorSpannableString(mInquiryPriceTv, newInquiryPrice, " ");
                } else {
                    mInquiryPriceTv.setText(inquiryPrice + " 元/次");
                }
            }

            //5.哮喘管理设置 状态
            EBDoctorService diseaseService = getTargetService(DISEASE_MANAGEMENT_TYPE);
            if (diseaseService != null) {
                resetTextViewStatus(mDiseaseManagementStatusTv, diseaseService.isProvideService());
            }
        }
    }


    //开启/关闭 问诊服务
    private void doInquiryHandleRequest(final String price, final boolean isProvideService) {
        final EBDoctorService inquiryService = getTargetService(INQUIRY_TYPE);
        if (inquiryService != null) {
            showProgressDialog("正在提交.....");
            // The old state is captured before any change so that onReqFailed can restore both the
            // switch and the price.
            final boolean oldProvideService = inquiryService.isProvideService();
            final Float oldPrice = inquiryService.getPrice();
            // The service object inside mDoctorDTOs is changed in place before the request,
            // because the JSON body is built from it; a failed request restores it and a later
            // load replaces it.
            inquiryService.setProvideService(isProvideService); //更新服务开关状态

            //开启服务且填写了价格时更新价格; 未填写价格且原价格为空时置为0
            if (isProvideService && !TextUtils.isEmpty(price)) {
                // Input that does not parse, such as "abc", restores the switch state and returns
                // before any request. The price is unchanged because setPrice was never reached.
                try {
                    inquiryService.setPrice(Float.valueOf(price));
                } catch (NumberFormatException e) {
                    inquiryService.setProvideService(oldProvideService);
                    dismissProgressDialog();
                    Toast.makeText(context, "请输入服务价格", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (TextUtils.isEmpty(price) && inquiryService.getPrice() == null) {
                // Turning off with no stored price sets the price to 0, so the posted object and
                // the label both carry 0.
                inquiryService.setPrice(0f);
            }
            RequestParams requestParams = new RequestParams();
            String jsonBody = "{\"doctorServices\":[" + JsonUtils.objectToJson(inquiryService) + "]}";
            requestParams.setStringParams(jsonBody); //json参数请求

            // Computed after the changes above, so an entered "30" becomes Float 30.0 and shows as
            // "30.0"; a null price shows as "0".
            final String priceStr = (inquiryService.getPrice() == null || inquiryService.getPrice().equals("null")) ? "0" : String.valueOf(inquiryService.getPrice());
            ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String sms) {
                    // On success only the toggle and the label are updated; mDoctorDTOs already
                    // holds the new values because the service object was changed in place.
                    if (isProvideService) { //开启
                        mInquiryTgb.setChecked(true);
                        factorSpannableString(mInquiryPriceTv, priceStr + " 元/次", " ");
                    } else {//关闭
                        mInquiryTgb.setChecked(false);
                        mInquiryPriceTv.setText(priceStr + " 元/次");
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // On failure the toggle returns to its state before the click, and the label
                    // shows the price stored before the click rather than priceStr.
                    inquiryService.setProvideService(oldProvideService);
                    inquiryService.setPrice(oldPrice);
                    // Redraws the list after the service object is restored.
                    adapter.notifyDataSetChanged();
                    mInquiryPriceTv.setText((oldPrice == null ? "    " : String.valueOf(oldPrice)) + " 元/次");
                    // Sets the toggle to the opposite of the requested state, which undoes a check
                    // made before the request.
                    mInquiryTgb.setChecked(!isProvideService);
                    dismissProgressDialog();
                }
            }, requestParams);
        }
    }

    //开启/关闭 医生咨询服务
    private void doDoctorInquiryHandleRequest(final String price, final boolean isProvideService) {
        // Works like doInquiryHandleRequest, except that turning off never fills in a price of 0.
        // A parse error also unchecks the toggle, because the dialog checked it before this call.
        final EBDoctorService doctorService = getTargetService(DOCTOR_TYPE);
        if (doctorService != null) {
            showProgressDialog("正在提交.....");
            final boolean oldProvideService = doctorService.isProvideService();
            final Float oldPrice = doctorService.getPrice();
            doctorService.setProvideService(isProvideService); //更新服务开关状态

            if (isProvideService) {//开启服务时若填写了价格则更新价格属性
                if (!TextUtils.isEmpty(price)) {
                    try {
                        doctorService.setPrice(Float.valueOf(price));
                    } catch (NumberFormatException e) {
                        doctorService.setProvideService(oldProvideService);
                        // Needed because the dialog path checked mDoctorTgb before calling this
                        // method.
                        mDoctorTgb.setChecked(oldProvideService);
                        dismissProgressDialog();
                        Toast.makeText(context, "请输入服务价格", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Turning off with no stored price shows "0" in the label, while the stored price
            // stays null in the posted object.
            final String priceStr = (doctorService.getPrice() == null || doctorService.getPrice().equals("null")) ? "0" : String.valueOf(doctorService.getPrice());
            String jsonBody = "{\"doctorServices\":[" + JsonUtils.objectToJson(doctorService) + "]}";
            RequestParams requestParams = new RequestParams();
            requestParams.setStringParams(jsonBody); //json参数请求
            ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String sms) {
                    // The toggle is set to match the request; mDoctorDTOs already reflects the
                    // change.
                    if (isProvideService) { //开启
                        mDoctorTgb.setChecked(true);
                        factorSpannableString(mDoctorPriceTv, priceStr + " 元/次", " ");
                    } else {//关闭
                        mDoctorTgb.setChecked(false);
                        mDoctorPriceTv.setText(priceStr + " 元/次");
                    }
                    dismissProgressDialog();
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // Failure shows the price stored before the click and returns the toggle to
                    // its state before the click.
                    doctorService.setProvideService(oldProvideService);
                    doctorService.setPrice(oldPrice);
                    adapter.notifyDataSetChanged();
                    mDoctorPriceTv.setText((oldPrice == null ? "    " : String.valueOf(oldPrice)) + " 元/次");
                    // Undoes the check made in the dialog, or rechecks the toggle when a request
                    // to turn the service off fails.
                    mDoctorTgb.setChecked(!isProvideService);
                    dismissProgressDialog();
                }
            }, requestParams);
        }
    }
}
