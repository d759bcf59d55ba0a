/*
 * Shows a patient's weekly recovery report for a chat session in a pull-to-refresh list, and
 * passes that session's pending messages to a companion chat fragment. onCreateView reads the
 * session arguments, sets up the list and refresh header, then calls queryRecoveryIm, which
 * fetches the session detail, stores its recovery form id and chains into queryRecoveryReportWeek.
 * That week request ends either in DealData, which rebuilds the list as a header followed by chart
 * and symptom rows, or in dealNoDate, which shows a single placeholder. The form id and
 * mFirstDayOfWeek are shared state that later refreshes and the header's week and plan switches
 * reuse.
 */
package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.doctor.R;
import com.obribex.doctor.api.RecoveryApi;
import com.obribex.doctor.ui.activity.HealthDataManagerActivity;
import com.obribex.doctor.ui.adapter.HealthWeekDataManagerAdapter;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.entity.healthdata.BaseHealthData;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportEvaluate;
import com.obribex.doctor.ui.entity.healthdata.UserRecoveryWeekReportHelp;
import com.obribex.doctor.ui.entity.healthdata.week.Header;
import com.obribex.doctor.ui.entity.healthdata.week.HealthNoData;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthDataManagerFragment extends EBBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @RpcService
    RecoveryApi api;


    /**
     * Rebuilt from scratch by DealData and dealNoDate on every response, so it holds exactly the
     * rows last handed to the adapter.
     */
    List<BaseHealthData> list;
    HealthWeekDataManagerAdapter adapter;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;

    View view;
    /**
     * Stays empty until queryRecoveryIm succeeds with a non-null detail, and while it is empty a
     * pull-to-refresh repeats that detail request instead of a week request. The header's plan
     * switch also replaces it.
     */
    private String recoveryPlanStreamFormId;
    /**
     * Set from each successful week report; pull-to-refresh reloads the week that starts on this
     * date.
     */
    private Date mFirstDayOfWeek;
    HealthDataManagerActivity healthDataManagerActivity;


    ChatForInquiryFragment chatForInquiryFragment;
    String sessionId;
    String avatarImagePath;
    /**
     * Starts from the isfinish argument; for team-help sessions queryRecoveryIm overwrites it from
     * the server status before the chat messages load.
     */
    boolean isFinish;
    String userId;
    /**
     * Read from the chatType argument, compared against 16 and passed along when confirming
     * received messages.
     */
    private int sessionType;


    /**
     * The activity and chat fragment are kept only in fields, not in the argument bundle, so only
     * instances built here have them.
     */
    public static HealthDataManagerFragment newInstance(HealthDataManagerActivity healthDataManagerActivity, Bundle bundle,ChatForInquiryFragment chatForInquiryFragment) {
        HealthDataManagerFragment fragment = new HealthDataManagerFragment();
        fragment.healthDataManagerActivity=healthDataManagerActivity;
        fragment.setArguments(bundle);
        fragment.chatForInquiryFragment=chatForInquiryFragment;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_health_data_manager, container, false);
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        // getArguments is used without a check, so the fragment must be created with a bundle, as
        // newInstance does.
        sessionId = getArguments().getString("sessionId");
        avatarImagePath = getArguments().getString("img_url");
        isFinish = getArguments().getBoolean("isfinish");
        userId = getArguments().getString("senderId");
        sessionType = getArguments().getInt("chatType");

        LinearLayoutManager layoutMananger = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutMananger);
        adapter = new HealthWeekDataManagerAdapter(context);
        recyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        // The header ties its last-update time to this fragment and takes 800 ms to close after
        // refreshComplete.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout in_ptrFrameLayout, View content, View header) {
                // A refresh may start only when the list can no longer scroll up, as decided by
                // the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(in_ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout in_ptrFrameLayout) {
                // Without a form id there is no plan to query by week, so the whole detail request
                // runs again; otherwise the week last shown is reloaded.
                if (TextUtils.isEmpty(recoveryPlanStreamFormId))
                    queryRecoveryIm();
                else {
                    queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
                }

            }
        });
        // This is the initial load; the progress dialog it opens is closed only by the later
        // success or failure paths.
        queryRecoveryIm();
        return view;
    }

    /**
     * Fetches the session detail, passing the session id and the last modification time stored
     * locally for it. On success the week report is requested with no day, so the progress dialog
     * stays up until that second call ends.
     */
    private void queryRecoveryIm() {
        showProgressDialog("加载中");
        api.getRecoveryInquiryDoctorDetail(sessionId, null,false, EBDBManager.getInstance(context)
                .getLastModifyTimeById(sessionId), new RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportHelp>(context) {

            @Override
            public void success(UserRecoveryWeekReportHelp userRecoveryInquiryDoctorDetail) {
                if (userRecoveryInquiryDoctorDetail != null) {
                    recoveryPlanStreamFormId = userRecoveryInquiryDoctorDetail.recoveryPlanStreamFormId;
                }
                // The view binding's unbind nulls ptrFrameLayout, so null means the view is gone;
                // the chained week request is then skipped and only the dialog is closed.
                if (ptrFrameLayout != null) {
                    queryRecoveryReportWeek(null);
                    ptrFrameLayout.refreshComplete();
                } else {
                    dismissProgressDialog();
                }
                if (userRecoveryInquiryDoctorDetail != null) {
                    // 16 is the team-help session type
                    if (sessionType==16) {
                        healthDataManagerActivity.chageStateForTEAM_HELP(userRecoveryInquiryDoctorDetail.status);
                        // isFinish becomes false for status 3, 4 or 5 and true for any other
                        // status; for example, status 2 gives true.
                        isFinish =! (userRecoveryInquiryDoctorDetail.status == 3||userRecoveryInquiryDoctorDetail.status==4||userRecoveryInquiryDoctorDetail.status==5);
                    }
                    // This runs after isFinish is updated, so the chat fragment receives the value
                    // derived from the server.
                    dealUnReceiveMessage(userRecoveryInquiryDoctorDetail.recordDetailDTOList);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                dismissProgressDialog();
                if (ptrFrameLayout != null) {
                    ptrFrameLayout.refreshComplete();
                    // A failed detail request shows the network-error placeholder, which also
                    // loads the chat from the database.
                    dealNoDate(true);
                }
            }
        });
    }



    /**
     * Public so callers can reload a given week; day is a formatted date string or null, and the
     * current form id and userId are sent with it. It opens no dialog of its own, and each
     * response path closes the one opened earlier.
     */
    public void queryRecoveryReportWeek(String day) {
        api.userRecoveryReportWeek(day, recoveryPlanStreamFormId, userId, new RpcServiceDoctorCallbackAdapter<UserRecoveryWeekReportEvaluate>(context) {
            @Override
            public void success(UserRecoveryWeekReportEvaluate data) {
                dismissProgressDialog();
                // After closing the dialog it stops when the view is gone, so no adapter or view
                // work runs on cleared bindings.
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.refreshComplete();
                if (data != null) {
                    DealData(data);
                } else {
                    // A null body counts as an empty result, shown with error type 1, which keeps
                    // it distinct from a failed call.
                    dealNoDate(false);
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                super.failed(errorCode, errorMessage);
                if (ptrFrameLayout!=null){
                    ptrFrameLayout.refreshComplete();
                    dealNoDate(true);
                }
                dismissProgressDialog();

            }
        });
    }
    /**
     * Replaces all rows with one HealthNoData row as tall as the list, so the placeholder fills
     * it. netWork true marks a failed request (type 0) and false an empty result (type 1). It also
     * loads the chat from the database, passing true as the finish flag.
     */
    private void dealNoDate(boolean netWork){
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
        HealthNoData noData = new HealthNoData();
        noData.setHeight(recyclerView.getHeight());
        noData.setErrorType(netWork?0:1);
        list.add(noData);
        adapter.addAll(list);
        chatForInquiryFragment.loadMsgFormDB(avatarImagePath,sessionId, true);

    }

    /**
     * Sorts the pushed messages by PushMsg's own ordering, then has TaskManager convert them into
     * stored messages. If the list is null or empty, or nothing converts, the chat loads straight
     * from the database; otherwise the converted messages are written first so that they appear in
     * that load.
     */
    private void dealUnReceiveMessage(List<PushMsg> pushMsgList) {
        if (pushMsgList != null && pushMsgList.size() > 0) {
            Collections.sort(pushMsgList);
            List<MsgInfo> convert = TaskManager.getInstance(context).dealUnReceiveMessage(pushMsgList);
            if (convert == null || convert.isEmpty()) {
                chatForInquiryFragment.loadMsgFormDB(avatarImagePath,sessionId, isFinish);
            } else {
                insertMsgToDB(convert);
            }
        }else {
            if (chatForInquiryFragment!=null)
            chatForInquiryFragment.loadMsgFormDB(avatarImagePath,sessionId, isFinish);
        }
    }

    /**
     * Writes the messages on TaskManager's executor at top UI priority; the background step
     * returns nothing.
     */
    private void insertMsgToDB(final List<MsgInfo> msgInfoArrayList) {
        Task<Object, String, List<MsgInfo>> task = new Task<Object, String, List<MsgInfo>>() {
            @Override
            protected List<MsgInfo> doInBackground(Object... args) {
                EBDBManager.getInstance(context).insertMsgInfoList(msgInfoArrayList);
                return null;
            }

            @Override
            protected void onPostExecute(List<MsgInfo> msgInfoList) {
                //确认信息已收到
                TaskManager.getInstance(context).confirmReceiveMsgInfo(msgInfoArrayList, sessionType);
                // The reload comes after the insert has finished, so the chat shows the newly
                // stored messages.
                chatForInquiryFragment.loadMsgFormDB(avatarImagePath,sessionId, isFinish);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }




    /**
     * Rebuilds the list from a week report as one Header, then chart rows for the current form id
     * and week start, then symptom statistics rows, adding each group only when present. Storing
     * firstDayOfWeek here is what lets pull-to-refresh reload the same week.
     */
    private void DealData(UserRecoveryWeekReportEvaluate data) {
        list = new ArrayList<>();
        adapter.clear();
        recyclerView.removeAllViews();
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
        // Every header navigation goes back through queryRecoveryReportWeek, so each switch ends
        // again in DealData or dealNoDate.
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
                // The outer field has to be named explicitly because the parameter shadows it; the
                // new form id then applies to this request and to every later one.
                HealthDataManagerFragment.this.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
                queryRecoveryReportWeek(DateUtil.getDateString(mFirstDayOfWeek));
            }
        });
        list.add(header);
        if(data.chartList!=null)
        list.addAll(data.chartList.getList(recoveryPlanStreamFormId, DateUtil.getDateString(mFirstDayOfWeek)));
        if (data.symptomForStatisticsList != null)
            list.addAll(data.symptomForStatisticsList);
        adapter.addAll(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment from the RPC layer and nulls api.
        Thunder.unbind(this);
    }

}
