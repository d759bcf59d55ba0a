/*
 * Manages one doctor service passed in through the intent, in one of two layouts chosen by its
 * service class. Class 7 hides the single switch and shows a pull-to-refresh list of schedule
 * entries loaded through DoctorApi; toggling a row posts that entry to UPDATEDOCTORSERVICEPRICE.
 * Any other class hides the list and shows one switch for the service itself, which posts the
 * whole service to the same request. When that request fails, the switch is set back to its
 * previous state. Leaving by the back key or the header's left icon always finishes with
 * RESULT_OK.
 */
package com.obribex.doctor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.EBDoctorService;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.JsonUtils;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorApi;
import com.obribex.doctor.common.bean.response.DoctorScheduleDetailBean;
import com.obribex.doctor.ui.adapter.DiseaseManageRVAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import thunder.annotations.RpcService;

/**
 * 针对慢病管理以及其他的
 */
public class DiseaseManageActivity extends EBBaseActivity {


    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.disease_management_tv)
    TextView mDiseaseManagementTv;
    @BindView(R.id.disease_management_status_tgb)
    ToggleButton mDiseaseManagementStatusTgb;
    @BindView(R.id.doctor_asthma_setting_rl)
    RelativeLayout mDiseaseManagementRl;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Service read from the intent under "SERIALIZABLE"; when it is null or has an empty package
     * name, neither layout is set up.
     */
    private EBDoctorService mEBDoctorService;
    private boolean mChanged = false;
    private DiseaseManageRVAdapter mDiseaseManageRVAdapter;
    @RpcService
    DoctorApi mDoctorApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_manage);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mEBDoctorService = (EBDoctorService) mIntentClass.getSerializable("SERIALIZABLE");
        if (mEBDoctorService != null && !TextUtils.isEmpty(mEBDoctorService.getServicePackageName())) {
            // Service class 7 selects list mode with a fixed title; any other class selects
            // single-switch mode titled with the package name.
            if (mEBDoctorService.getServiceClass() != null && mEBDoctorService.getServiceClass() == 7) {
                mHeaderCenterTv.setText("慢病管理");
                mDiseaseManagementRl.setVisibility(View.GONE);
                mPtrFrameLayout.setVisibility(View.VISIBLE);
            } else {
                mHeaderCenterTv.setText(mEBDoctorService.getServicePackageName());
                mPtrFrameLayout.setVisibility(View.GONE);
                mDiseaseManagementTv.setText(mEBDoctorService.getServicePackageName() == null ? "服务" : mEBDoctorService.getServicePackageName());
                mDiseaseManagementRl.setVisibility(View.VISIBLE);
                // Set before setChecked so that, when it is true, the first checked-change event
                // after this is treated as programmatic and skipped.
                mPrimitiveStatus = mEBDoctorService.isProvideService();
                mDiseaseManagementStatusTgb.setChecked(mEBDoctorService.isProvideService());
            }
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initPtrFrameLayout();
        initRecyclerView();
        // Only list mode loads schedule data on open; the single switch takes its state from the
        // intent.
        if(mEBDoctorService != null && mEBDoctorService.getServiceClass() != null && mEBDoctorService.getServiceClass() == 7){
            doGetDoctorScheduleRequest(mEBDoctorService.getServiceClass(), false);
        }
    }

    /**
     * True means the next change event on the single switch comes from code, not the user; the
     * handler clears it and sends nothing.
     */
    private boolean mPrimitiveStatus = true;

    @OnCheckedChanged(R.id.disease_management_status_tgb)
    protected void onDiseaseManagementCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mEBDoctorService != null){
            // Consumes the flag once: one event is skipped, and later events update the service
            // and send the request.
            if (mPrimitiveStatus) {
                mPrimitiveStatus = false;
            } else {
                mEBDoctorService.setProvideService(isChecked);
                doChangeOfflineServiceRequest(mEBDoctorService);
            }
        }
    }

    private void doChangeOfflineServiceRequest(final EBDoctorService service) {
        if (service != null) {
            // A null price is sent as 0.0 rather than left out.
            if (service.getPrice() == null) {
                service.setPrice(0.0f);
            }
            showProgressDialog("正在提交.....");
            RequestParams params = new RequestParams();
            // The body wraps this one service in a doctorServices array, giving
            // {"doctorServices":[{...service JSON...}]}.
            params.setStringParams("{\"doctorServices\":[" + JsonUtils.objectToJson(service) + "]}");
            ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void data, String msg) {
                    mChanged = true;
                    dismissProgressDialog();
                }

                @Override
                public void onReqFailed(String error) {
                    dismissProgressDialog();
                    // setProvideService already holds the new value, so flipping it gives back the
                    // value from before the tap.
                    boolean restored = !service.isProvideService();
                    service.setProvideService(restored);
                    // Sets the flag before setChecked so the change event it fires is skipped
                    // instead of sending a second request; if the switch already shows the
                    // restored value, no event fires and the flag stays unset.
                    if (mDiseaseManagementStatusTgb.isChecked() != restored) {
                        mPrimitiveStatus = true;
                        mDiseaseManagementStatusTgb.setChecked(restored);
                    }
                }
            }, params);
        }

    }

    /**
     * List-mode version: the row's entry is read from the toggled button's tag, and nothing is
     * sent when the tag is null.
     */
    private void doChangeOfflineServiceRequest(CompoundButton buttonView) {
        final DoctorScheduleDetailBean doctorService = (DoctorScheduleDetailBean) buttonView.getTag();
        if (doctorService == null) {
            return;
        }
        showProgressDialog("正在提交.....");
        RequestParams params = new RequestParams();
        params.setStringParams("{\"doctorServices\":[" + JsonUtils.objectToJson(doctorService) + "]}");
        ReqManager.getInstance(this).sendRequest(ReqEnum.UPDATEDOCTORSERVICEPRICE, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void data, String msg) {
                dismissProgressDialog();
            }

            @Override
            public void onReqFailed(String error) {
                mChanged = true;
                dismissProgressDialog();
                // Flips the entry's provideService and redraws the list so the row shows its
                // flipped value again.
                doctorService.provideService = !doctorService.provideService;
                mDiseaseManageRVAdapter.notifyDataSetChanged();
            }
        }, params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always reports RESULT_OK, whether or not any change was sent.
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.header_left_iv)
    protected void onClickHeaderLeftIv(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public static void startActivity(Context context, EBDoctorService serializable) {
        IntentClass Intentclass = new IntentClass();
        Intentclass.addSerializable("SERIALIZABLE", serializable);
        Intentclass.bindIntent(context, DiseaseManageActivity.class);
        ActivityHelper.startActivityForResult(Intentclass);
    }

    /**
     * 初始化PtrFrameLayout的基本数据
     */
    private void initPtrFrameLayout() {

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        // The pull-to-refresh header takes 800 ms to close after a refresh ends.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mEBDoctorService != null) {
                    int serviceClass = mEBDoctorService.getServiceClass();
                    doGetDoctorScheduleRequest(serviceClass, false);
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mDiseaseManageRVAdapter = new DiseaseManageRVAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mHealthPolicyRecyclerView.setLayoutManager(layoutManager);
        mHealthPolicyRecyclerView.setAdapter(mDiseaseManageRVAdapter);
        // Errors thrown while building or sending the row request are printed and dropped, so a
        // bad row does not crash the screen.
        mDiseaseManageRVAdapter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    doChangeOfflineServiceRequest(buttonView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 网络请求数据
     */
    private void doGetDoctorScheduleRequest(final int serviceClass, boolean showProgressDlg) {
        // Both callers pass false, so no dialog is shown for these loads.
        if (showProgressDlg) {
            showProgressDialog("");
        }
        mDoctorApi.getDoctorScheduleDetail(serviceClass, new RpcServiceDoctorCallbackAdapter<List<DoctorScheduleDetailBean>>(context) {
            @Override
            public void success(List<DoctorScheduleDetailBean> list) {
                if (list != null && list.size() > 0) {
                    // With data, class 7 keeps its fixed title; other classes take the first
                    // entry's non-empty serviceName.
                    if (serviceClass == 7) {
                        mHeaderCenterTv.setText("慢病管理");
                    } else if (!TextUtils.isEmpty(list.get(0).serviceName)) {
                        mHeaderCenterTv.setText(list.get(0).serviceName);
                    }
                }

                // Ends the pull animation for both the first load and a manual pull; the null
                // check covers a missing layout.
                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                }
                // The list goes to the adapter even when it is null or empty.
                mDiseaseManageRVAdapter.setObject(list);
            }

            @Override
            public void failed(String errorCode, String message) {
                // Failure keeps the current rows and only stops the refresh animation.
                super.failed(errorCode, message);

                if (mPtrFrameLayout != null) {
                    mPtrFrameLayout.refreshComplete();
                }
            }
        });
    }

}
