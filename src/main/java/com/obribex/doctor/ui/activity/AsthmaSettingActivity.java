/*
 * Screen where a doctor turns an asthma-management service on or off and picks a package to apply
 * for. One fetch fills the cached response, the toggle and the package list. Pull-to-refresh and
 * every successful request run that fetch again. Tapping the toggle row or a package row opens
 * dialogs, or a popup, whose confirmations send a request with applicationType 0 (close) or 1
 * (open).
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.request.DoctorAsthmaServiceInfoReq;
import com.obribex.commons.entity.response.DoctorAsthmaServiceInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ConfirmWithCloseDialog;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.AsthmaSettingRVAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

public class AsthmaSettingActivity extends EBBaseActivity {
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;

    @BindView(R.id.asthma_setting_tgb)
    ToggleButton mAsthmaSettingTgb;
    @BindView(R.id.asthma_setting_tv)
    TextView mAsthmaSettingTv;
    @RpcService
    DoctorApi mDoctorApi;
    @BindView(R.id.asthma_setting_ll)
    LinearLayout mAsthmaSettingLl;
    @BindView(R.id.asthma_setting_rl)
    RelativeLayout mAsthmaSettingRl;
    private AsthmaSettingRVAdapter mAsthmaSettingRVAdapter;
    /**
     * Latest successful response, null until the first fetch succeeds. The toggle row's click
     * handler reads it to pick its branch.
     */
    private DoctorAsthmaServiceInfo mDoctorAsthmaServiceInfo;

    /**
     * Built on the first package tap and reused after that; mPopupView is its content and is
     * looked up again on each show.
     */
    private PopupWindow mPopupWindow;
    private View mPopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initSteps, because the views used by initTopBarViews and
        // initOthers come from it.
        setContentView(R.layout.activity_asthma_setting);
        initSteps();

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderRightTv.setText("了解详情");
        mHeaderCenterTv.setText("哮喘管理设置");
        mHeaderRightTv.setVisibility(View.GONE);

    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The refresh frame and adapter are set up before the first fetch because its success
        // callback uses both.
        initPtrFrameLayout();
        initRecyclerView();
        initDoctorAsthmaServiceTgbClick();
        doGetDoctorAsthmaServiceInfo(true);
    }

    private void initDoctorAsthmaServiceTgbClick() {
        mAsthmaSettingLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the toggle is off, a tap only turns it on and shows the package list
                // locally; no request is sent until a package is opened.
                if (!mAsthmaSettingTgb.isChecked()) {
                    mAsthmaSettingTgb.setChecked(true);
                    mHealthPolicyRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // Before the first response arrives, tapping an enabled toggle does nothing.
                    if (mDoctorAsthmaServiceInfo == null) {
                        return;
                    }
                    // Status 2 means a package is already open. Closing it takes two
                    // confirmations: this dialog names the open package, and the next one says
                    // closing must be reviewed.
                    if (mDoctorAsthmaServiceInfo.provideServiceStatus != null && mDoctorAsthmaServiceInfo.provideServiceStatus == 2) {
                        ConfirmDialog dialog = new ConfirmDialog(context, getOpeningAsthmaServiceTips(mDoctorAsthmaServiceInfo));
                        dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmDialog.showDialog(context, "关闭哮喘管理服务需要先经过晨光平台团队的审核，请耐心等候.", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DoctorAsthmaServiceInfoReq req = new DoctorAsthmaServiceInfoReq();
                                        // 0 is the value this closing path sends;
                                        // openAsthmaService sends 1 for the same call.
                                        req.applicationType = 0;
                                        req.asthmaPackageId = getAsthmaPackageId(mDoctorAsthmaServiceInfo);
                                        mDoctorApi.doPutDoctorAsthmaServiceInfo(req, new RpcServiceDoctorCallbackAdapter<String>(context) {
                                            @Override
                                            public void success(String resp) {
                                                // Refetch without a progress dialog so the toggle
                                                // and list show the status the server now reports.
                                                doGetDoctorAsthmaServiceInfo(false);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        dialog.show();
                    } else if (mDoctorAsthmaServiceInfo.provideServiceStatus == null || mDoctorAsthmaServiceInfo.provideServiceStatus == 0) {
                        mAsthmaSettingTgb.setChecked(false);
                        mHealthPolicyRecyclerView.setVisibility(View.GONE);
                    } else if (mDoctorAsthmaServiceInfo.provideServiceStatus == 1) {
                        // Status 1 means an application is under review, so the toggle stays on
                        // and only a toast is shown.
                        showToast("您的套餐服务正在审核中，请耐心等候晨光平台团队的审核");
                    }
                }
            }
        });
    }

    /**
     * Takes the name of the first info entry whose status is 2 and puts it into the closing
     * prompt. If no entry matches, or the name is empty, the generic "package service" wording is
     * used instead.
     */
    private String getOpeningAsthmaServiceTips(DoctorAsthmaServiceInfo doctorAsthmaServiceInfo) {
        String asthmaServiceName = null;
        if (doctorAsthmaServiceInfo != null && doctorAsthmaServiceInfo.infos != null && doctorAsthmaServiceInfo.infos.size() > 0) {
            for (DoctorAsthmaServiceInfo.InfoBean infoBean : doctorAsthmaServiceInfo.infos) {
                if (infoBean.provideServiceStatus == 2) {
                    asthmaServiceName = infoBean.asthmaServiceName;
                    break;
                }
            }
        }
        return String.format("您已经开通了%s，关闭后会停止套餐服务，确定要关闭吗？", TextUtils.isEmpty(asthmaServiceName) ? "套餐服务" : asthmaServiceName);
    }

    /**
     * Searches the same way as getOpeningAsthmaServiceTips but returns the asthmaServiceId of the
     * first entry with status 2. That id is sent as asthmaPackageId in the close request.
     */
    private String getAsthmaPackageId(DoctorAsthmaServiceInfo doctorAsthmaServiceInfo) {
        String asthmaServiceId = "您已经开通了套餐服务，关闭后会停止套餐服务，确定要关闭吗？";
        if (doctorAsthmaServiceInfo != null && doctorAsthmaServiceInfo.infos != null && doctorAsthmaServiceInfo.infos.size() > 0) {
            for (DoctorAsthmaServiceInfo.InfoBean infoBean : doctorAsthmaServiceInfo.infos) {
                if (infoBean.provideServiceStatus == 2) {
                    asthmaServiceId = infoBean.asthmaServiceId;
                    break;
                }
            }
        }
        return asthmaServiceId;
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initPtrFrameLayout() {
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // The header's "last updated" time is tracked per this activity; after a pull the header
        // takes 800 ms to close.
        header.setLastUpdateTimeRelateObject(this);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull-to-refresh header is the loading indicator here, so no progress dialog
                // is shown.
                doGetDoctorAsthmaServiceInfo(false);
            }
        });

    }

    private void initRecyclerView() {
        mAsthmaSettingRVAdapter = new AsthmaSettingRVAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHealthPolicyRecyclerView.setLayoutManager(linearLayoutManager);
        mHealthPolicyRecyclerView.setAdapter(mAsthmaSettingRVAdapter);

        // Rows carry their InfoBean as the view tag; a tap on anything else is ignored.
        mAsthmaSettingRVAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof DoctorAsthmaServiceInfo.InfoBean) {
                    showAsthmaServicePopupWindow((DoctorAsthmaServiceInfo.InfoBean) tag);
                }
            }
        });
        // The list starts hidden and is shown only when the toggle turns on or a fetch reports
        // status 1 or 2.
        mHealthPolicyRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The progress dialog appears only on the first load from initOthers; refreshes after a pull
     * or a request pass false.
     */
    private void doGetDoctorAsthmaServiceInfo(final boolean isShowLoading) {
        if (isShowLoading) {
            showProgressDialog("");
        }
        mDoctorApi.getDoctorAsthmaServiceInfo(new RpcServiceDoctorCallbackAdapter<DoctorAsthmaServiceInfo>(context) {
            @Override
            public void success(DoctorAsthmaServiceInfo doctorAsthmaServiceInfo) {
                // Callbacks that arrive after the activity starts finishing are dropped, so its
                // views are not touched.
                if (!isFinishing()) {
                    if (mPtrFrameLayout != null) {
                        mPtrFrameLayout.refreshComplete();
                    }
                    mDoctorAsthmaServiceInfo = doctorAsthmaServiceInfo;
                    // Status 1 (under review) and 2 (open) both turn the toggle on and show the
                    // list. Any other value turns both off, and a null status leaves them as they
                    // were.
                    if (doctorAsthmaServiceInfo != null && doctorAsthmaServiceInfo.provideServiceStatus != null) {
                        boolean isOpen = false;
                        Integer provideServiceStatus = doctorAsthmaServiceInfo.provideServiceStatus;
                        if (provideServiceStatus == 1 || provideServiceStatus == 2) {
                            isOpen = true;
                        }
                        mAsthmaSettingTgb.setChecked(isOpen);
                        mHealthPolicyRecyclerView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                    }
                    mHeaderRightTv.setVisibility(View.VISIBLE);
                    // A null response passes null to the adapter; otherwise its infos list does.
                    mAsthmaSettingRVAdapter.setObject(doctorAsthmaServiceInfo != null ? doctorAsthmaServiceInfo.infos : null);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                if (!isFinishing()) {
                    if (mPtrFrameLayout != null) {
                        mPtrFrameLayout.refreshComplete();
                    }
                }
            }
        });
    }

    @OnClick({R.id.header_right_tv})
    protected void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.header_right_tv:
                ConfirmWithCloseDialog.show(context, true, null);
        }
    }

    private void showAsthmaServicePopupWindow(final DoctorAsthmaServiceInfo.InfoBean infoBean) {
        // The popup is anchored to the activity's content view and shown full-screen from the
        // bottom.
        final View parentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Window setup and the close listener run only when the popup is first created.
        if (mPopupWindow == null) {
            mPopupView = LayoutInflater.from(this).inflate(R.layout.popup_window_asthma_detail, null);
            mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mPopupWindow.setBackgroundDrawable(dw);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
            if (mPopupWindow.isShowing()) {
                return;
            }
            mPopupWindow.setAnimationStyle(R.style.AnimationPreview1);
            mPopupView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }
        // The submit listener is replaced on each show so it acts on the row just tapped.
        final Button submitBtn = (Button) mPopupView.findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPopupWindowSubmitHandler(infoBean);
                mPopupWindow.dismiss();
            }
        });
        final Integer provideServiceStatus = infoBean.provideServiceStatus;
        // For status 1 or 2 the button is greyed and made unclickable, reading "under review" or
        // "opened". Any other status gets the active style and an "open <name>'s service" label.
        if (provideServiceStatus == 1 || provideServiceStatus == 2) {
            submitBtn.setClickable(false);
            submitBtn.setBackgroundResource(R.drawable.bg_gray_btn_invalid_v2);
            if (provideServiceStatus == 1) {
                submitBtn.setText("审核中");
            } else {
                submitBtn.setText("已开通");
            }
        } else {
            submitBtn.setClickable(true);
            submitBtn.setBackgroundResource(R.drawable.bg_main_color_light_nc);
            if (!TextUtils.isEmpty(infoBean.asthmaServiceName)) {
                submitBtn.setText(String.format("开通%s的服务", infoBean.asthmaServiceName));
            }
        }
        if (!TextUtils.isEmpty(infoBean.asthmaServiceName)) {
            ((TextView) mPopupView.findViewById(R.id.asthma_title_tv)).setText(infoBean.asthmaServiceName);
        }
        // One row per detail entry is added to the service container.
        initPopupWindowContainer(this, (LinearLayout) mPopupView.findViewById(R.id.service_container_ll), infoBean.detailInfos);
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void doPopupWindowSubmitHandler(final DoctorAsthmaServiceInfo.InfoBean infoBean) {
        // Only packages with status 0 can be opened. For any other status, submit just closes the
        // popup.
        if (infoBean != null && infoBean.provideServiceStatus == 0) {
            if (SettingUtil.isFirstAsthmaOpening()) {
                ConfirmWithCloseDialog.show(context, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAsthmaService(infoBean);
                    }
                });
            } else {
                openAsthmaService(infoBean);
            }
        }
    }

    private void openAsthmaService(final DoctorAsthmaServiceInfo.InfoBean infoBean) {
        // This notice has only an OK button; the request is sent when it is confirmed.
        ConfirmDialog dialog = new ConfirmDialog(this, "开通" + infoBean.asthmaServiceName + "需要先经过晨光平台团队的审核，请耐心等候.");
        dialog.setHiddenCancelBtn(true);
        dialog.setConfirmStr("确定");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorAsthmaServiceInfoReq req = new DoctorAsthmaServiceInfoReq();
                // 1 is the value this opening path sends, paired with the tapped package's
                // asthmaServiceId.
                req.applicationType = 1;
                req.asthmaPackageId = infoBean.asthmaServiceId;
                mDoctorApi.doPutDoctorAsthmaServiceInfo(req, new RpcServiceDoctorCallbackAdapter<String>(context) {
                    @Override
                    public void success(String resp) {
                        doGetDoctorAsthmaServiceInfo(false);
                        // After a successful open, the first-opening extra dialog is not shown
                        // again.
                        SettingUtil.setFirstAsthmaOpening();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * The container is cleared and filled again on each call. Name and description are rendered as
     * HTML.
     */
    private void initPopupWindowContainer(Context context, ViewGroup containerLl, List<DoctorAsthmaServiceInfo.InfoBean.DetailInfoBean> infoBeanList) {
        if (context == null || containerLl == null || infoBeanList == null || infoBeanList.size() == 0) {
            return;
        }
        containerLl.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(context);
        for (DoctorAsthmaServiceInfo.InfoBean.DetailInfoBean infoBean : infoBeanList) {
            View view = mInflater.inflate(R.layout.item_asthma_service_layout, null);
            if (!TextUtils.isEmpty(infoBean.serviceName)) {
                ((TextView) view.findViewById(R.id.service_name_tv)).setText(Html.fromHtml(infoBean.serviceName));
            }
            // %.0f shows the price as a whole number after the currency sign, so 128.4 shows as
            // ￥128 and 99.5 as ￥100.
            if (infoBean.discountServicePrice != null) {
                ((TextView) view.findViewById(R.id.service_price_tv)).setText(String.format("\uffe5%.0f", infoBean.discountServicePrice));
            }
            if (!TextUtils.isEmpty(infoBean.serviceDescription)) {
                ((TextView) view.findViewById(R.id.service_summary_tv)).setText(Html.fromHtml(infoBean.serviceDescription));
            }
            containerLl.addView(view);
        }
    }

    /**
     * Builds an IntentClass aimed at this activity and hands it to ActivityHelper to launch.
     */
    public static void startActivity(Context context) {
        IntentClass ic = new IntentClass();
        ic.bindIntent(context, AsthmaSettingActivity.class);
        ActivityHelper.startActivity(ic);
    }


}
