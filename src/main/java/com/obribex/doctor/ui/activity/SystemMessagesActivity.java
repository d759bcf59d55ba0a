/*
 * Shows the signed-in user's system messages in a pull-to-refresh list backed by a local database.
 * onCreate, onNewIntent and a pull refresh all call loadDataFromNet. That method reads the latest
 * stored modify time in the background and then asks the server for messages. Any messages
 * returned go to conformSysMsg, which confirms them with the server and saves them. The success,
 * empty and failed paths all end by reloading page 0 from the database. Loading more pages reads
 * only from the database. Each loader runs on TaskManager's executor, and when no user is logged
 * in it only ends the refresh indicator.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.EBSystemCache;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCCommonUltraHelper;
import com.obribex.doctor.R;
import com.obribex.doctor.api.MessageApi;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;
import com.obribex.doctor.ui.adapter.SystemMessagesAapter;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class SystemMessagesActivity extends EBBaseActivity{
    SystemMessagesAapter adapter;
    @RpcService
    MessageApi mMessageApi;
    private String cacheName = ReqEnum.QUERYSYSMSG.actionName;
    boolean readState = false;
    private SystemMessagesActivity context = this;
    PtrFrameLayout ptrFrameLayout;
    EBRecyclerView<EBSystemCache> recyclerView;
    /**
     * Drives the pull-to-refresh paging. It receives page results through onReqSuccess and calls
     * back into loadDatas.
     */
    private MVCCommonUltraHelper<ArrayList<EBSystemCache>,EBSystemCache> mMVCHelper;
    /**
     * The number of database rows requested for each cache page, which is also passed to the
     * paging helper.
     */
    private int pageSize = 50;
    private int firstPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_messages);
        // populateUI must run before loadDataFromNet, because that method uses adapter and
        // mMVCHelper.
        populateUI();
        bindUI();
        loadDataFromNet();
    }

    @Override
    protected void populateUI() {
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        recyclerView =(EBRecyclerView<EBSystemCache>)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives whatever mMessageApi holds at this moment, so the Thunder binding
        // must have assigned it before populateUI runs.
        adapter = new SystemMessagesAapter(context,mMessageApi);
        recyclerView.setAdapter(adapter);
        mMVCHelper = new MVCCommonUltraHelper<>(ptrFrameLayout, pageSize, firstPage,
                new MVCCommonUltraHelper.IloadDatas() {
                    @Override
                    public void loadDatas(int page, boolean isRefresh) {
                        // A refresh fetches from the network. Loading more only reads the
                        // requested page from the database.
                        if(isRefresh)
                            loadDataFromNet();
                        else
                            loadDataFromCache(page, isRefresh);
                    }
                },
                adapter, context);
        mMVCHelper.setNeedShowNodata(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity triggers a fresh network load.
        loadDataFromNet();
    }
    @Override
    protected void bindUI() {
        setTitle("系统消息");
    }

    public void loadDataFromNet(){
        if(!LoginManager.getInstance().isLogin()){
            mMVCHelper.showRefreshComplete();
            return;
        }
        // This is captured before the background task runs. It is true when the list is still
        // empty. For example, with no rows shown the first argument below is null; otherwise it is
        // 0.
        final boolean finalReadState = adapter.getDataCount()<=0;
        Task<Object, String, Long> task = new Task<Object, String, Long>() {

            @Override
            protected Long doInBackground(Object... params) {
                // Runs off the UI thread. The stored last modify time is passed to the server as
                // the starting point for the query.
                return EBDBManager.getInstance(context).getSystemMessageLastModifyTime();
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                mMessageApi.getSystMessage(finalReadState ? null : 0, null, result, new RpcServiceDoctorCallbackAdapter<List<EBSystemCache>>(context) {
                    @Override
                    public void success(List<EBSystemCache> ebSystemCaches) {
                        // New messages must be confirmed and saved before the reload. With none
                        // returned, the cached page 0 is shown at once.
                        if(ebSystemCaches!=null && !ebSystemCaches.isEmpty()) {
                            conformSysMsg(ebSystemCaches,finalReadState);
                        }else{
                            loadDataFromCache(0, true);
                        }
                    }

                    @Override
                    public void failed(String code, String error) {
                        super.failed(code, error);
                        // The cached messages are still displayed when the server call fails.
                        loadDataFromCache(0, true);
                    }
                });
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());

    }

    private void conformSysMsg(final List<EBSystemCache> systemMsgs, boolean markRead) {
        Task<Object, String, java.lang.Void> task = new Task<Object, String, java.lang.Void>() {

            @Override
            protected java.lang.Void doInBackground(Object... params) {
                RequestParams requestParams = new RequestParams();
                // The ids are collected in the list's order. For example, three messages produce a
                // three-element msgIds array.
                String[] msgIds = new String[systemMsgs.size()];
                int index = 0;
                for (EBSystemCache cache : systemMsgs) {
                    msgIds[index] = cache.getSysMsgId();
                    index++;
                }
                requestParams.addRequestParameter("msgIds", msgIds);
                requestParams.addRequestParameter("scene","0");
                ReqManager.getInstance(SystemMessagesActivity.this).sendRequest(ReqEnum.CONFIRMSYSMSG, null, requestParams);
                // The messages are saved here, in the background, so that the page 0 reload in
                // onPostExecute can already find them.
                EBDBManager.getInstance(context).saveSystemCacheLists(systemMsgs);
                return null;
            }

            @Override
            protected void onPostExecute(java.lang.Void aVoid) {
                super.onPostExecute(aVoid);
                loadDataFromCache(0,true);
            }
        };
        task.setPriority(TaskPriority.UI_TOP);
        task.executeOnExecutor(TaskManager.getExecutor());
    }

    /**
     * Reads one page of pageSize rows from the database and passes it to the helper. resultRefresh
     * tells the helper whether the page replaces the list or extends it.
     */
    private void loadDataFromCache(final int page,final boolean resultRefresh) {
        if(!LoginManager.getInstance().isLogin()){
            mMVCHelper.showRefreshComplete();
            return;
        }
        Task<Object, String, ArrayList<EBSystemCache>> task = new Task<Object, String, ArrayList<EBSystemCache>>() {

            @Override
            protected ArrayList<EBSystemCache> doInBackground(Object... params) {
                return EBDBManager.getInstance(context).queryAllSystemTeamCacheLists(page,pageSize);
            }

            @Override
            protected void onPostExecute(ArrayList<EBSystemCache> ebSystemMsgs) {
                super.onPostExecute(ebSystemMsgs);
                // A null query result is reported as zero items instead of failing.
                mMVCHelper.onReqSuccess(ebSystemMsgs == null ? 0 : ebSystemMsgs.size(), ebSystemMsgs, resultRefresh);
            }
        };
        task.setPriority(TaskPriority.UI_NORMAL);
        task.executeOnExecutor(TaskManager.getExecutor());
    }
}
