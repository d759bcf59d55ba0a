/*
 * Shows the doctors recommended to the logged-in user in a pull-to-refresh list. On startup,
 * cached data stored under the QUERYRECOMMENDDOCTOR action name fills the list when it is present.
 * Each refresh calls onRefresh, which fetches the list from the server and replaces the adapter's
 * data. Load-more is locked, so onLoadMore does nothing, and logged-out users see no cached data.
 */
package com.obribex.doctor.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorListAdapter;
import com.obribex.doctor.ui.entity.EBDoctor;

import java.util.List;

/**
 * 别人推荐的
 */
public class DoctorRecomActivity extends EBBaseActivity implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {

    private CustomTitleBar titleBar;
    private VPullListView listView;
    private DoctorListAdapter adapter;

    /**
     * The cache is looked up by the same action name that the network request uses.
     */
    private static final String cacheName = ReqEnum.QUERYRECOMMENDDOCTOR.actionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_recomented);
        initView();
        loadDataFromCache();
    }

    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        listView = (VPullListView) findViewById(R.id.com_pull_listview);

        listView.setOnRefreshListener(this);
        // The list comes from a single request, so loading more pages is turned off and onLoadMore
        // is left empty.
        listView.lockLoadMore();

        adapter = new DoctorListAdapter(this);
        listView.setAdapter(adapter);
        // listView.refresh is called here and again in loadDataFromCache's callback once the cache
        // read finishes.
        listView.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isFinishing()) {
                    finish();
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {
    }
    /**
     * 从网络加载别人推荐的
     */
    private void loadDataFromNet() {
        // When logged out, no request is sent, and the refresh is closed at once.
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYRECOMMENDDOCTOR, new ReqCallBack<List<EBDoctor>>() {
                        @Override
                        public void onReqSuccess(List<EBDoctor> object, String desc) {
                            listView.onRefreshComplete();
                            // The reply replaces the whole list; cached entries are not merged
                            // with it.
                            adapter.setDatas(object);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // A failed request only ends the refresh, so any cached entries stay
                            // on screen.
                            listView.onRefreshComplete();
                        }
                    }, true);
        } else {
            listView.onRefreshComplete();
        }
    }

    /**
     * 从缓存加载别人推荐的
     */
    private void loadDataFromCache() {
        if (LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBDoctor>>() {
                @Override
                public void onCacheStringFinish(List<EBDoctor> result) {
                    // A null or empty cache leaves the adapter unchanged, but the refresh below
                    // still runs.
                    if (result != null && !result.isEmpty()) {
                        adapter.setDatas(result);
                        adapter.notifyDataSetChanged();
                    }
                    listView.refresh();
                }
            });


        }
    }
}
