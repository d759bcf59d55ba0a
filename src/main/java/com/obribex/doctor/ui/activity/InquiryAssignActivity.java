/*
 * Lists related doctors so one can be picked as assistant for an inquiry, then sends the
 * assignment. onCreate reads the inquiry id from the "sessionId" extra and sets up the pull list.
 * For a logged-in user it loads the cached doctor list, shows it if non-empty and calls
 * listView.refresh(). onRefresh fetches the list with ReqEnum.QUERYRELEVANCE and gives it to the
 * adapter. The right title-bar button submits the adapter's current doctor with
 * ReqEnum.CREATEASSIGN and closes with RESULT_OK on success.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.ContactRelateAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint("HandlerLeak")
public class InquiryAssignActivity extends EBBaseActivity implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {

    private CustomTitleBar                  titleBar;
    private String                          inquiryStreamFormId;
    /**
     * Uses the action name of ReqEnum.QUERYRELEVANCE, the request loadDataFromNet sends, as the
     * cache key read in loadDataFromCache.
     */
    private static final String             cacheName = ReqEnum.QUERYRELEVANCE.actionName;
    private VPullListView                   listView;
    private ContactRelateAdapter            adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_assign);
        parseIntentBundle();
        initViews();
        loadDataFromCache();
    }

    private void parseIntentBundle() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                inquiryStreamFormId = bundle.getString("sessionId");
            }
        }
    }

    /**
     * Called on a title-bar double click; the null check covers calls made before initViews has
     * set listView.
     */
    public void goTop() {
        if(listView != null) {
            listView.goTop();
        }
    }

    private void initViews() {
        titleBar = ((CustomTitleBar) findViewById(R.id.common_titleBar));
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        listView.lockLoadMore();
        adapter = new ContactRelateAdapter(this);
        adapter.setAssgin(true);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;

            case R.id.title_bar_right:
                submit();
                break;
        }
    }

    private void submit() {
        // A null current doctor stops submit with a prompt dialog and sends no request.
        EBDoctor doctor = adapter.getCurrent();
        if (doctor == null) {
            showDialog("选择助手");
            return;
        }
        showProgressDialog("正在指派.....");
        RequestParams params = new RequestParams();
        params.addRequestParameter("id", inquiryStreamFormId);
        params.addRequestParameter("type", "1");
        // The assistant is sent by both id and name, each read from the selected EBDoctor.
        params.addRequestParameter("doctorId", doctor.getDoctorId());
        params.addRequestParameter("doctorName", doctor.getName());
        ReqManager.getInstance(this).sendRequest(ReqEnum.CREATEASSIGN, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String msg) {
                dismissProgressDialog();
                showToast(msg);
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onReqFailed(String errMsg) {
                dismissProgressDialog();
            }
        }, params);
    }

    private void loadDataFromNet() {
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYRELEVANCE, new ReqCallBack<List<EBDoctor>>() {
            @Override
            public void onReqSuccess(List<EBDoctor> result, String msg) {
                // Both callbacks call onRefreshComplete, so the list leaves its refreshing state
                // whether the request succeeds or fails.
                listView.onRefreshComplete();
                adapter.setDatas(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errMsg) {
                listView.onRefreshComplete();
            }
        }, true);
    }

    private void loadDataFromCache() {
        // When the user is not logged in, nothing is loaded and the list stays empty.
        if (checkIsLogin()) {
            TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBDoctor>>() {
                @Override
                public void onCacheStringFinish(List<EBDoctor> result) {
                    // An empty or null cache result leaves the adapter untouched, yet
                    // listView.refresh() below is still called in both cases.
                    if (result != null && !result.isEmpty()) {
                        adapter.setDatas(result);
                        adapter.notifyDataSetChanged();
                    }
                    listView.refresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Without a login the refresh is ended at once and no request is sent.
        if (!checkIsLogin()) {
            listView.onRefreshComplete();
            return;
        }
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {

    }
}
