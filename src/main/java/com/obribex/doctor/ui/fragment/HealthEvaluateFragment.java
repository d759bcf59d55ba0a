/*
 * Shows a patient's weekly recovery report in a pull-to-refresh list, using the same layout,
 * adapter and row types as HealthDataManagerFragment. onCreateView reads the arguments, sets up
 * the list and refresh header and requests a week with no day given. Each response goes either to
 * DealData, which rebuilds the rows and records the week start, or to dealNoDate, which shows one
 * placeholder. The header's week buttons and pull-to-refresh call queryRecoveryReportWeek again,
 * so mFirstDayOfWeek and sessionId are the state carried between requests; in outpatient-report
 * mode no form id is sent.
 */
package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.adapter.HealthWeekDataManagerAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.ModifyPlanControlInfoCommand;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportEvaluate;
import com.obribex.doctor.ui.entity.healthdata.week.Header;
import com.obribex.doctor.ui.entity.healthdata.week.HealthNoData;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 患者恢复及档案界面
 */

public class HealthEvaluateFragment extends EBBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @RpcService
    RecoveryApi api;
    @RpcService
    MessageApi messageApi;

    List<BaseHealthData> list;
    HealthWeekDataManagerAdapter adapter;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;

    View view;
    /**
     * Week start from the last successful report; pull-to-refresh reloads that week.
     */
    private Date mFirstDayOfWeek;
    /**
     * Starts as the sessionId argument and is sent as the recovery form id. The header's plan
     * switch replaces it, and it is used as the plan control id when a modify command is sent.
     */
    String sessionId;
    String avatarImagePath;
    boolean isFinish;
    UserRecoveryWeekReportEvaluate userRecoveryWeekReportVO;
    private String userId;
    /**
     * When true, week requests send null in place of sessionId.
     */
    private boolean mIsOutpatientReport = false;

    /**
     * Writes the flag into the caller's bundle before attaching it. putBoolean takes a primitive,
     * so the Boolean is unboxed and must not be null.
     */
    public static HealthEvaluateFragment newInstance(Bundle bundle, Boolean isOutpatientReport) {
        HealthEvaluateFragment fragment = new HealthEvaluateFragment();
        bundle.putBoolean("isOutpatientReport", isOutpatientReport);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_data_manager, container, false);
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        // getArguments is used without a check, so the fragment must be created through
        // newInstance or with some other bundle.
        sessionId = getArguments().getString("sessionId");
        mIsOutpatientReport = getArguments().getBoolean("isOutpatientReport");
        avatarImagePath = getArguments().getString("img_url");
        userId = getArguments().getString("senderId");
        isFinish = getArguments().getBoolean("isfinish");

        LinearLayoutManager layoutMananger = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutMananger);
        adapter = new HealthWeekDataManagerAdapter(context);
        recyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout in_ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(in_ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout in_ptrFrameLayout) {
                // Reloads the week that DealData last recorded.
                queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));

            }
        });
        queryRecoveryReportWeek(null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
    }

    /**
     * Opens a progress dialog on every call, header navigation included, and each response path
     * closes it. For example, with mIsOutpatientReport false and sessionId set to a chosen plan,
     * that plan's id is sent as the form id; with it true, null is sent instead.
     */
    public void queryRecoveryReportWeek(String day) {
        showProgressDialog("加载中");
        api.userRecoveryReportWeek(day, mIsOutpatientReport ? null : sessionId, userId, new RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate>(context) {
            @Override
            public void success(UserRecoveryWeekReportEvaluate data) {
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                if (data != null) {
                    DealData(data);
                } else {
                    dealNoDate(false);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                // When the view field has been cleared, this null check skips the list update
                // after a late failure.
                if (ptrFrameLayout!=null){
                    ptrFrameLayout.refreshComplete();
                    dealNoDate(true);
                }
                dismissProgressDialog();

            }
        });
    }
    /**
     * Replaces every row with one HealthNoData row as tall as the list; type 0 marks a failed
     * request and type 1 an empty result. Unlike the session screen, no chat messages are loaded
     * here.
     */
    private void dealNoDate(boolean netWork){
        list = new ArrayList<>();
        adapter.clear();
        HealthNoData noData = new HealthNoData();
        noData.setErrorType(netWork?0:1);
        noData.setHeight(recyclerView.getHeight());
        list.add(noData);
        adapter.addAll(list);
    }

    /**
     * Rebuilds the rows as a Header, then charts built from the response's own form id and the
     * week start string, then symptom statistics, skipping any group that is absent.
     */
    private void DealData(UserRecoveryWeekReportEvaluate data) {
        list = new ArrayList<>();
        adapter.clear();
        mFirstDayOfWeek = data.firstDayOfWeek;
        Header header = new Header();
        if (data.user != null)
            header.setUser(data.user);
        header.setFirstDayOfWeek(data.firstDayOfWeek);

        header.setFirstRecoveryPlanStreamForm(data.firstRecoveryPlanStreamForm);
        header.setLastRecoveryPlanStreamForm(data.lastRecoveryPlanStreamForm);
        header.setNextRecoveryPlanStreamFormFirstDay(data.nextRecoveryPlanStreamFormFirstDay);
        header.preRecoveryPlanStreamFormId = data.preRecoveryPlanStreamFormId;
        header.nextRecoveryPlanStreamFormId = data.nextRecoveryPlanStreamFormId;
        header.setSwitchWeek(new Header.SwitchWeek() {
            @Override
            public void backWeek(Date mFirstDayOfWeek) {
                queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
            }

            @Override
            public void nextWeek(Date mFirstDayOfWeek) {
                queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
            }

            @Override
            public void switchRecovery(String recoveryPlanStreamFormId, Date mFirstDayOfWeek) {
                // The chosen plan's id replaces sessionId, so this request, later requests and any
                // modify command all target that plan.
                sessionId = recoveryPlanStreamFormId;
                queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
            }
        });
        list.add(header);
        if (data.chartList != null)
            list.addAll(data.chartList.getList(data.recoveryPlanStreamFormId, DateUtil.getDateString(mFirstDayOfWeek)));
        if (data.symptomForStatisticsList != null)
            list.addAll(data.symptomForStatisticsList);
        adapter.addAll(list);
    }

    /**
     * Sets the plan control id to the current sessionId and sends the command. Success shows a
     * confirmation dialog whose OK button closes the hosting activity; failure shows a short toast
     * after the adapter's default handling.
     */
    private void modifyPlanControlInfoCommand(ModifyPlanControlInfoCommand modifyPlanControlInfoCommand) {
        modifyPlanControlInfoCommand.planControlInfoId = sessionId;
        api.ModifyPlanControlInfoCommand(modifyPlanControlInfoCommand, new RpcServiceDoctorCallbackAdapter<String>(context) {
            @Override
            public void success(String data) {
                new OkDialogFragment(context, "发送成功", new OkDialogFragment.OnButtonListener() {
                    @Override
                    public void OkListener(OkDialogFragment okDialogFragment) {
                        context.finish();
                    }
                });
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                ToastUtil.toastShortShow(context, "发送失败");
            }
        });
    }
}
