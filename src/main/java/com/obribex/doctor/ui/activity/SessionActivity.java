/*
 * Lists the message sessions of one team, read from the local database, and keeps the list
 * current. The intent supplies a team id, a display name and a team name; the name forms the
 * title, and the id scopes both the database query and the item clicks handed to SessionManager.
 * MVCCommonUltraHelper drives pull-to-refresh and paging. A refresh first asks AppSyncManager for
 * messages changed since the database's last modify time, then reloads page 0 from the database
 * whether or not the sync succeeded. Later pages come from the database only. Each resume starts a
 * sync, and push messages arriving while registered trigger either a new sync or a database
 * reload.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.listener.OnItemClickLitener;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.SessionTeamAdapter;
import com.obribex.doctor.ui.manager.SessionManager;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 会话消息界面
 */
public class SessionActivity extends EBBaseActivity implements EBPushMsgMananger.ReceiveMsgListener{


    @BindView(R.id.common_titleBar)
    CustomTitleBar commonTitlebar;
    @BindView(R.id.ptrFrameLayout)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.recyclerView)
    EBRecyclerView mRecyclerView;


    SessionTeamAdapter sessionAdapter;
    /**
     * Page size is passed to the helper and used as the query limit, so both must agree on when a
     * page is full.
     */
    private int pageSize = 50;
    /**
     * Paging starts at 0, which is also the page that every refresh reloads.
     */
    private int firstPage = 0;

    private MVCCommonUltraHelper<ArrayList<SessionInfo>, SessionInfo> mMVCHelper;
    String teamId;
    String name;
    String teamName;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_messages);

        parseIntentBundle();
        commonTitlebar.setTitle(name + "消息");
        commonTitlebar.getB_left().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));	// 可以是 Linear,Grid,等任意 RecyclerView 支持的 LayoutManager
        sessionAdapter = new SessionTeamAdapter(context);
        mRecyclerView.setAdapter(sessionAdapter);
        // When isRefresh is true, messages are first synced from the network and page 0 is then
        // reloaded from the database. When false, the requested page is read from the local
        // database only.
        mMVCHelper = new MVCCommonUltraHelper<ArrayList<SessionInfo>, SessionInfo>(ptrFrameLayout, pageSize, firstPage, new MVCCommonUltraHelper.IloadDatas() {
            @Override
            public void loadDatas(int page, boolean isRefresh) {
                if (isRefresh){
                    loadSessionFormNet();
                }else{
                    loadSessionFormDB(page,isRefresh);
                }
            }
        }, sessionAdapter,context);
        mMVCHelper.setNeedShowNodata(false);
        sessionAdapter.setOnItemClickListener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new SessionManager is built for each click, carrying the team id and name, and
                // it opens the tapped session.
                SessionManager sessionManager = new SessionManager(context,teamId,teamName);
                sessionManager.startActivity(sessionAdapter.getItem(position));
            }
        });
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The keys differ in case ("teamid" and "TEAMNAME"); senders must use them
                // exactly.
                teamId = bundle.getString("teamid");
                name = bundle.getString("name");
                teamName = bundle.getString("TEAMNAME");
            }
        }
    }

    //头部按钮
    @OnClick(R.id.headerRight)
    protected void onClickHeaderTv(View view) {
        // 滚动到列表顶部
        mRecyclerView.smoothScrollToPosition(0);
    }
    /**
     * Reads one page for this team in doInBackground, then passes the list and the refresh flag to
     * dealData in onPostExecute.
     */
    private void loadSessionFormDB(int page,boolean isRefresh){
        Task<Object, String, ArrayList<SessionInfo>> load = new Task<Object, String, ArrayList<SessionInfo>>() {
            @Override
            protected ArrayList<SessionInfo> doInBackground(Object... params) {
                return EBDBManager.getInstance(context).queryTeamSessionList(teamId, page, pageSize);
            }
            @Override
            protected void onPostExecute(ArrayList<SessionInfo> result) {
                super.onPostExecute(result);
                dealData(result,isRefresh);
            }
        };
        load.setPriority(TaskPriority.UI_TOP);
        load.executeOnExecutor(TaskManager.getExecutor());
    }
    private void loadSessionFormNet(){
        Task<Object, String, Long> load = new Task<Object, String, Long>() {
            @Override
            protected Long doInBackground(Object... params) {
                // The database's last modify time marks the point from which the sync asks for
                // newer messages.
                return EBDBManager.getInstance(context).getLastModifyTime();
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                // Both outcomes reload page 0 as a refresh, so the list shows local data even when
                // the sync fails.
                AppSyncManager.getInstance(context).fetchMessagesSince(result,new ReqCallBack() {
                    @Override
                    public void onReqSuccess(Object result, String actionTag) {
                        loadSessionFormDB(0,true);
                    }

                    @Override
                    public void onReqFailed(String errString) {
                        loadSessionFormDB(0,true);
                    }
                });
            }
        };
        load.setPriority(TaskPriority.UI_TOP);
        load.executeOnExecutor(TaskManager.getExecutor());
    }

    private  void dealData(ArrayList<SessionInfo> result,boolean isRefresh){
        // When logged out, the refresh indicator stops and the loaded list is discarded.
        if(!LoginManager.getInstance().isLogin()){
            mMVCHelper.showRefreshComplete();
        }else{
            // A null result counts as zero items, so the helper treats it as an empty page.
            mMVCHelper.onReqSuccess(result==null?0:result.size(),result,isRefresh);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A sync starts on every resume, so the list also catches up on changes made while the
        // screen was hidden.
        loadSessionFormNet();
        TaskManager.getInstance(context).setSessionId("");

        // 在消息更新之前登记过的Activity, 会执行此方法
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, EBPushMsgMananger.RECEIVETYPE_MESSAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }
    // 最新消息
    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        if(msgInfo != null){
            // A PULL record means the server holds new data, so a sync runs; any other record is
            // already stored, so only page 0 is reloaded from the database.
            if (msgInfo.getRecordType() == MsgInfoFactory.RecordType.PULL){
                loadSessionFormNet();
            }else {
                loadSessionFormDB(0,true);
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Back always opens EBMainActivity instead of just returning to the previous screen.
        turnToActivity(EBMainActivity.class);
    }
    @Override
    public void finish() {
        // Clears the stored team-point flag each time this screen finishes.
        SettingUtil.saveShowteampoint(false);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The typed listener is removed before super.onDestroy, so no message reaches a destroyed
        // activity.
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this, EBPushMsgMananger.RECEIVETYPE_MESSAGE);
        super.onDestroy();
    }
}
