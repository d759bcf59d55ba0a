/*
 * Shows the doctor a paged, pull-to-refresh list of offline consultation records and opens the
 * detail screen for a tapped row. On create it fills the list from a cached copy, then asks the
 * list view to refresh; as the list's refresh listener, onRefresh reloads page 1 from the network
 * and onLoadMore appends the following pages. The shared pageNo is reset to 1 on every refresh and
 * advances only when a full page of 20 arrives. A non-empty first page is written back to the same
 * cache key, so the next launch starts from it.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorOfflineAdapter;
import com.obribex.doctor.ui.entity.EBOfflineUser;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下会诊列表页面
 */
@SuppressLint("HandlerLeak")
public class DoctorOfflineActivity extends EBBaseActivity implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {

    /**
     * Kept so anonymous callbacks can pass the activity as a Context, since inside them 'this' is
     * the callback object.
     */
    Context context = this;
    /**
     * A reply of exactly this many rows is taken to mean more pages may exist.
     */
    private static final int pageSize = 20;
    /**
     * The next page to request; getRequestParams reads it at call time.
     */
    private int pageNo = 1;
    /**
     * Cache key used both when reading in loadDataFromCache and when saving in loadDataFromNet.
     */
    private static final String cacheName = "DoctorOffline";

    private VPullListView listView;
    /**
     * The adapter holds this same list instance, so every update clears and refills it instead of
     * assigning a new list.
     */
    private List<EBOfflineUser> offlineUsers;
    private DoctorOfflineAdapter adapter;
    private CustomTitleBar titleBar;
    private ImageView listNullView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_offline);
        initViews();
        loadDataFromCache();
    }

    /**
     * Triggered by a double click on the title bar.
     */
    public void goTop() {
        if (listView != null) {
            listView.goTop();
        }
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        listNullView = (ImageView)findViewById(R.id.list_null);
        listView = (VPullListView)findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        offlineUsers = new ArrayList<>();
        adapter = new DoctorOfflineAdapter(this,offlineUsers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The clicked position is offset by one, so position 1 maps to offlineUsers[0] and
                // the list's first position is not a data row.
                bundle.putString("recordTypeId",offlineUsers.get(position-1).getId());
                turnToNextActivity(DoctorOfflineDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                turnToActivity(EBMainActivity.class);
                break;
        }
    }

    /**
     * The back key opens the main screen and still passes the event to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            turnToActivity(EBMainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadDataFromCache() {
        // If the login check fails, nothing is loaded, neither from the cache nor from the
        // network.
        if (checkIsLogin()) {
            TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBOfflineUser>>() {
                @Override
                public void onCacheStringFinish(List<EBOfflineUser> offlineUsers) {
                    listView.onRefreshComplete();
                    if (offlineUsers != null) {
                        // A null or empty cache leaves the current list untouched.
                        if (!offlineUsers.isEmpty()) {
                            // The callback parameter shadows the field, so the field is reached
                            // through the outer-class reference.
                            DoctorOfflineActivity.this.offlineUsers.clear();
                            DoctorOfflineActivity.this.offlineUsers.addAll(offlineUsers);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Refresh is requested only after the cached rows are shown, so they stay
                    // visible while fresh data loads.
                    listView.refresh();
                }
            });
        }
    }

    /**
     * Builds the paging query from the current pageNo and the fixed pageSize, plus the two unread
     * flags sent as the strings "false" and "true".
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("pageNo", String.valueOf(pageNo));
        params.addRequestParameter("pageSize", String.valueOf(pageSize));
        params.addRequestParameter("userUnread", String.valueOf(false));
        params.addRequestParameter("doctorUnread", String.valueOf(true));
        return params;
    }

    private void loadDataFromNet() {
        if (LoginManager.getInstance().isLogin()) {
            // Reset before getRequestParams is built, because the params read pageNo at that
            // moment.
            pageNo = 1;
            RequestParams requestParams = getRequestParams();
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYOFFLINECONSULTATION, new ReqCallBack<List<EBOfflineUser>>() {
                @Override
                public void onReqSuccess(List<EBOfflineUser> result, String message) {
                    // Cleared first so a refresh replaces the rows instead of appending to them; a
                    // null result leaves the list empty.
                    offlineUsers.clear();
                    listView.onRefreshComplete();
                    if (result!=null) {
                        offlineUsers.addAll(result);
                    }
                    adapter.notifyDataSetChanged();
                    if (result != null && !result.isEmpty()) {
                        listNullView.setVisibility(View.GONE);
                        // For example, 20 rows move pageNo from 1 to 2, while 7 rows tell the list
                        // that nothing more can be loaded.
                        if (result.size() == pageSize) {
                            pageNo++;
                        } else {
                            listView.onLoadMoreComplete(true);
                        }
                        // Only a non-empty first page is cached; an empty reply keeps the previous
                        // cache.
                        TaskManager.getInstance(context).saveCacheStr(cacheName, JsonUtils.objectsToJson(result));
                    } else {
                        listNullView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // On failure only the refresh indicator stops, and the rows already shown are
                    // kept.
                    listView.onRefreshComplete();
                }
            }, requestParams, true, true);
        }
    }

    /**
     * Does not check login or reset pageNo; it requests whatever page the last full reply advanced
     * to.
     */
    private void loadMoreDataFromNet() {
        RequestParams requestParams = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYOFFLINECONSULTATION, new ReqCallBack<List<EBOfflineUser>>() {
            @Override
            public void onReqSuccess(List<EBOfflineUser> result, String message) {
                if (result != null && !result.isEmpty()) {
                    if (result.size() == pageSize) {
                        // false tells the list more pages may remain, and true marks the end.
                        listView.onLoadMoreComplete(false);
                        pageNo++;
                    } else {
                        listView.onLoadMoreComplete(true);
                    }
                    DoctorOfflineActivity.this.offlineUsers.addAll(result);
                } else {
                    listView.onLoadMoreComplete(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failure reports "not finished" and leaves pageNo unchanged, so the next
                // load-more asks for the same page again.
                listView.onLoadMoreComplete(false);
            }
        }, requestParams);
    }

    @Override
    public void onRefresh() {
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {
        loadMoreDataFromNet();
    }

}
