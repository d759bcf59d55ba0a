/*
 * Shows one week of a user's recovery health data in a pull-to-refresh list with sticky headers.
 * newInstance packs a session id and a user id into the arguments, and onCreate reads them back.
 * onCreateView binds the views and RecoveryApi, then loads with a null date. Every response
 * replaces the whole list: a report becomes a Header row plus chart and symptom rows, while a null
 * result or a failure becomes a single no-data row. Pull-to-refresh and the Header's week-switch
 * callbacks all call queryRecoveryReportWeek again, and mFirstDayOfWeek from the last report
 * decides which week a refresh reloads.
 */
package com.obribex.doctor.ui.fragment.recovery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthDataWeekFragment extends EBBaseFragment {

    /**
     * Bundle keys: param1 carries the session id and param2 the user id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    HealthWeekDataManagerAdapter adapter;
    /**
     * Set by Thunder.bind in onCreateView and cleared by Thunder.unbind in onDestroyView, so
     * queries outside that span find it null.
     */
    @RpcService
    RecoveryApi api;
    String sessionId;
    String userId;
    /**
     * First day of the week now shown. It stays null until the first report arrives and is
     * replaced by each later report.
     */
    private Date mFirstDayOfWeek;

    public HealthDataWeekFragment() {
    }

    View view;
    /**
     * Rows last handed to the adapter, rebuilt from scratch on every response.
     */
    List<BaseHealthData> list;

    /**
     * @param param1 sessionid
     * @param param2 用户id
     * @return A new instance of fragment HealthDataWeekFragment.
     */
    public static HealthDataWeekFragment newInstance(String param1, String param2) {
        HealthDataWeekFragment fragment = new HealthDataWeekFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both ids stay null and queries are sent with a null userId.
        if (getArguments() != null) {
            sessionId = getArguments().getString(ARG_PARAM1);
            userId = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_data_manager, container, false);
        // ButterKnife binding has to come first, because the setup below dereferences recyclerView
        // and ptrFrameLayout.
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new HealthWeekDataManagerAdapter(context);
        recyclerView.setAdapter(adapter);

        // The decoration reads its headers from the same adapter, so headers and rows stay in
        // step.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete is called.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the week recorded by the last report, taken from mFirstDayOfWeek.
                queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
            }
        });
        // The first load passes no date. DealData then records the week that the response reports.
        queryRecoveryReportWeek(null);
        return view;
    }


    /**
     * Requests the week report for the given date string (or null) and userId. In both callback
     * paths the refresh and the progress dialog are ended; the result is then routed to DealData
     * or dealNoDate.
     */
    public void queryRecoveryReportWeek(String firstDayOfWeek) {
        api.userRecoveryReportWeek(firstDayOfWeek, null, userId, new RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate>(context) {
            @Override
            public void success(UserRecoveryWeekReportEvaluate result) {
                ptrFrameLayout.refreshComplete();
                dismissProgressDialog();
                // A null result counts as an empty week (error type 1), not as a network failure.
                if (result != null) {
                    DealData(result);
                } else {
                    dealNoDate(false);
                }
            }

            @Override
            public void failed(String code, String message) {
                super.failed(code, message);
                // ptrFrameLayout is null once the view bindings are cleared, so it is checked
                // before the refresh is ended.
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                }
                // true selects error type 0, the network-failure variant of the no-data row.
                dealNoDate(true);
                dismissProgressDialog();
            }
        });
    }


    /**
     * 没有数据的处理
     */
    private void dealNoDate(boolean isNetWorkDisAble) {
        // Does nothing when the view bindings are gone, so a reply that arrives late changes no
        // UI.
        if (recyclerView != null) {
            list = new ArrayList<>();
            adapter.clear();
            // Empties the adapter and detaches the current child views before the single
            // placeholder row is added.
            recyclerView.removeAllViews();
            HealthNoData noData = new HealthNoData();
            // 高度与列表一致，占满当前界面
            noData.setHeight(recyclerView.getHeight());
            // 0 marks a network failure and 1 an empty result.
            noData.setErrorType(isNetWorkDisAble ? 0 : 1);
            list.add(noData);
            adapter.addAll(list);
        }
    }

    /**
     * Rebuilds the list from a report. The Header row comes first, then the chart rows for the
     * report's plan and week, then the symptom statistics rows. A null chart list or symptom list
     * is simply left out.
     */
    private void DealData(UserRecoveryWeekReportEvaluate result) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        // Remembered so that a later pull-to-refresh reloads this same week.
        mFirstDayOfWeek = result.firstDayOfWeek;
        Header header = new Header();
        if (result.user != null)
            header.setUser(result.user);
        header.setFirstDayOfWeek(result.firstDayOfWeek);
        header.setFirstRecoveryPlanStreamForm(result.firstRecoveryPlanStreamForm);
        header.setLastRecoveryPlanStreamForm(result.lastRecoveryPlanStreamForm);
        header.setNextRecoveryPlanStreamFormFirstDay(result.nextRecoveryPlanStreamFormFirstDay);
        header.preRecoveryPlanStreamFormId = result.preRecoveryPlanStreamFormId;
        header.nextRecoveryPlanStreamFormId = result.nextRecoveryPlanStreamFormId;
        // Hides the user block in this header.
        header.showUser=false;
        // Going back a week, going forward a week and switching plans each send a new query. Its
        // response rebuilds this list, including a fresh Header.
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
            public void switchRecovery(String recoveryPlanStreamFormId, Date weekMonday) {
                // Stores the chosen plan id in sessionId, then queries the week that starts at
                // weekMonday.
                sessionId = recoveryPlanStreamFormId;
                queryRecoveryReportWeek(DateUtil.getDateString(weekMonday));
            }
        });
        list.add(header);
        if (result.chartList != null)
            list.addAll(result.chartList.getList(result.recoveryPlanStreamFormId, DateUtil.getDateString(mFirstDayOfWeek)));
        if (result.symptomForStatisticsList != null)
            list.addAll(result.symptomForStatisticsList);
        adapter.addAll(list);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the RecoveryApi client bound in onCreateView; api is null afterwards.
        Thunder.unbind(this);

    }
}
