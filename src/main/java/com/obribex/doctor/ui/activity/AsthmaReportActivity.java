/*
 * Shows one patient's weekly asthma report as a list made of a header row, chart rows and symptom
 * statistics rows, with sticky headers and pull-to-refresh. Every load goes through
 * queryRecoveryReportWeek with a day string. Its response either rebuilds the whole list in
 * DealData or replaces it with a single no-data row in dealNoDate. DealData remembers the week it
 * shows, and pull-to-refresh reloads that week, while the header row's week and plan callbacks
 * start new queries with their own dates.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.doctor.R;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.adapter.HealthWeekDataManagerAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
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

import thunder.annotations.RpcService;

public class AsthmaReportActivity extends EBBaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the rows built by DealData or dealNoDate, and each of those clears it before adding
     * rows.
     */
    HealthWeekDataManagerAdapter adapter;
    String userId;
    List<BaseHealthData> list;
    /**
     * Week of the last successful response, which pull-to-refresh requests again.
     */
    private Date mFirstDayOfWeek;
    /**
     * Overwritten in every DealData with the response's id, and then used to pick the chart rows.
     */
    private String recoveryPlanStreamFormId;
    /**
     * Filled by AsthmaReportActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    RecoveryApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asthma_report);
        // Views must be bound before any code touches txtTitle, recyclerView or ptrFrameLayout.
        ButterKnife.bind(this);
        initSteps();
    }


    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads the string0 slot that startActivity fills with the patient id.
        userId = mIntentClass.getString0();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("哮喘报表");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HealthWeekDataManagerAdapter(context);
        recyclerView.setAdapter(adapter);
        // The decoration reads header data from the same adapter, so it follows whatever rows the
        // adapter holds.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);

        PtrClassicDefaultHeader header1 = new PtrClassicDefaultHeader(context);
        header1.setLastUpdateTimeRelateObject(this);
        // After refreshComplete, the pull header takes 800 ms to close.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header1);
        ptrFrameLayout.addPtrUIHandler(header1);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
            }
        });
        // The first load passes a null day, and the week actually shown is taken from the
        // response's firstDayOfWeek.
        queryRecoveryReportWeek(null);

    }

    /* 查询报表 */
    public void queryRecoveryReportWeek(String day) {
        // The second argument is always null here. Every outcome ends the refresh animation: a
        // null result is treated as empty data and a failure as an error, and both replace the
        // list with the no-data row.
        api.userRecoveryReportWeek(day, null, userId, new RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate>(context) {
            @Override
            public void success(UserRecoveryWeekReportEvaluate result) {
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                if (result != null) {
                    DealData(result);
                } else {
                    dealNoDate(false);
                }
            }


            @Override
            public void failed(String errCode, String message) {
                super.failed(errCode, message);
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                dealNoDate(true);
                dismissProgressDialog();
            }
        });

    }

    /**
     * Clearing the adapter and removing the RecyclerView's child views first ensures that no rows
     * from the previous week remain.
     */
    private void DealData(UserRecoveryWeekReportEvaluate result) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        mFirstDayOfWeek = result.firstDayOfWeek;
        recoveryPlanStreamFormId = result.recoveryPlanStreamFormId;
        Header header = new Header();
        if (result.user != null) {
            header.setUser(result.user);
        }
        header.setFirstDayOfWeek(result.firstDayOfWeek);
        header.setFirstRecoveryPlanStreamForm(result.firstRecoveryPlanStreamForm);
        header.setLastRecoveryPlanStreamForm(result.lastRecoveryPlanStreamForm);
        header.setNextRecoveryPlanStreamFormFirstDay(result.nextRecoveryPlanStreamFormFirstDay);
        header.preRecoveryPlanStreamFormId = result.preRecoveryPlanStreamFormId;
        header.nextRecoveryPlanStreamFormId = result.nextRecoveryPlanStreamFormId;
        // The user block is hidden on this screen even when result.user is set.
        header.showUser = false;
        header.latestActExamMarkLevel = result.latestActExamMarkLevel;
        header.latestActExamMark = result.latestActExamMark;
        // backWeek and nextWeek simply load whatever date the header passes in. switchRecovery
        // stores the chosen plan id before loading, but DealData replaces it with the response's
        // id once the answer arrives.
        header.setSwitchWeek(new Header.SwitchWeek() {
            @Override
            public void backWeek(Date firstDayOfWeek) {
                queryRecoveryReportWeek(DateUtil.getDateString(firstDayOfWeek));
            }

            @Override
            public void nextWeek(Date firstDayOfWeek) {
                queryRecoveryReportWeek(DateUtil.getDateString(firstDayOfWeek));
            }

            @Override
            public void switchRecovery(String recoveryPlanStreamFormId, Date firstDayOfWeek) {
                AsthmaReportActivity.this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
                queryRecoveryReportWeek(DateUtil.getDateString(firstDayOfWeek));
            }
        });
        // The row order here is the display order: header first, then charts, then symptom
        // statistics. Each block is skipped when its list is null.
        list.add(header);
        if (result.chartList != null)
            list.addAll(result.chartList.getList(recoveryPlanStreamFormId, DateUtil.getDateString(mFirstDayOfWeek)));
        if (result.symptomForStatisticsList != null) list.addAll(result.symptomForStatisticsList);
        adapter.addAll(list);
    }

    /**
     * Passing true (request failed) sets error type 0, and false (empty result) sets 1; for
     * example, a null success result shows type 1.
     */
    private void dealNoDate(boolean erron) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        HealthNoData noData = new HealthNoData();
        // The placeholder is sized to the list's current height so it fills the visible area.
        // Before the first layout pass this height is 0.
        noData.setHeight(recyclerView.getHeight());
        noData.setErrorType(erron ? 0 : 1);
        list.add(noData);
        adapter.addAll(list);
    }


    public static void startActivity(Context context, String userId) {
        IntentClass ic = new IntentClass();
        // The patient id goes in the string0 slot that initExtraIntentData reads.
        ic.addString0(userId);
        ic.bindIntent(context, AsthmaReportActivity.class);
        ActivityHelper.startActivity(ic);
    }

}
