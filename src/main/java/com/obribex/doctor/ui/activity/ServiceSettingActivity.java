/*
 * Shows the doctor's service open-info in a RecyclerView inside a pull-to-refresh frame, and
 * reloads it on a pull or on a bus notice. doctorServiceApi is assigned by
 * ServiceSettingActivity_Thunder.bind, and the @Ring method receives
 * SERVICE_SETTING_REFRESH_FILTER events while the activity is registered with RingBus between
 * onCreate and onDestroy. Every load, whether the first one from initOthers, a pull or a notice,
 * goes through doGetDoctorScheduleRequest. That method hands the response to
 * ServiceSettingRVAdapter and closes the refresh header on both outcomes.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.DoctorServiceApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.adapter.ServiceSettingRVAdapter;
import com.obribex.doctor.ui.entity.doctorservice.DoctorServiceAllOpenInfosForDoctorVO;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import thunder.annotations.RpcService;

public class ServiceSettingActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Assigned by ServiceSettingActivity_Thunder.bind and set back to null by its unbind, so
     * requests depend on bind having run first.
     */
    @RpcService
    DoctorServiceApi doctorServiceApi;

    private ServiceSettingRVAdapter mServiceSettingRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_setting);
        // Paired with the unregister in onDestroy so the bus stops calling into this activity once
        // it is destroyed.
        RingBus.register(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("服务设置");
    }

    @Override
    protected void initOthers() {
        super.initOthers();

        // Pull-to-refresh and the adapter are set up before the first load, because that load's
        // callbacks use both. This load is not an autoRefresh, so no header shows, yet
        // refreshComplete is still called when it returns.
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        initServiceSettingAdapter();

        doGetDoctorScheduleRequest();
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    private void initPtrFrameLayout(final Context showPtr, PtrClassicFrameLayout ptrClassicFrameLayout, RecyclerView recyclerView) {
        // Any null argument skips the setup, leaving the frame without a header or handler.
        if (showPtr != null && ptrClassicFrameLayout != null && recyclerView != null) {
            PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(showPtr);
            ptrClassicFrameLayout.setHeaderView(header);
            ptrClassicFrameLayout.addPtrUIHandler(header);
            // The header takes 800 ms to close after refreshComplete.
            ptrClassicFrameLayout.setDurationToCloseHeader(800);
            header.setLastUpdateTimeRelateObject(this);

            ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only when the library's default check says the
                    // content can be pulled down.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    doGetDoctorScheduleRequest();
                }
            });
        }
    }

    private void initServiceSettingAdapter() {
        mServiceSettingRVAdapter = new ServiceSettingRVAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHealthPolicyRecyclerView.setLayoutManager(linearLayoutManager);
        mHealthPolicyRecyclerView.setAdapter(mServiceSettingRVAdapter);
    }

    private void doGetDoctorScheduleRequest() {
        // Both callbacks call refreshComplete, so the pull header does not stay open; on failure,
        // RpcServiceDoctorCallbackAdapter's own failed handling runs first.
        doctorServiceApi.getServiceOpenInfo(null, false, new RpcServiceDoctorCallbackAdapter<DoctorServiceAllOpenInfosForDoctorVO>(context) {

            @Override
            public void success(DoctorServiceAllOpenInfosForDoctorVO response) {
                mServiceSettingRVAdapter.setDoctorServiceAllOpenInfosForDoctorVO(response);
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Ring(filter = "SERVICE_SETTING_REFRESH_FILTER")
    protected void receiveServiceSettingRefreshNotice(Boolean sendMsg) {
        // Only Boolean.TRUE triggers a refresh, while null and false are ignored. autoRefresh
        // opens the header and leads to onRefreshBegin, which reloads the data.
        if (sendMsg != null && sendMsg) {
            mPtrFrameLayout.autoRefresh();
        }
    }

    /**
     * Launches this activity through IntentClass and ActivityHelper without extras.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, ServiceSettingActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
