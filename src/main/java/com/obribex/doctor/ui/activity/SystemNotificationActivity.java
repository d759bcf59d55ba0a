/*
 * Lists system notifications in a pull-to-refresh list view. A cached JSON copy of the list is
 * shown first. A pull refresh requests messages of type "0" from the server, appends the results
 * to the adapter and writes the whole adapter list back to the cache. A confirmation request is
 * sent for each non-empty result. Load-more is locked, and the back key and the title bar's left
 * button both go to EBMainActivity. A double tap on the title bar scrolls the list to the top.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.obribex.doctor.ui.adapter.SystemNotifyListAdapter;
import com.obribex.doctor.ui.entity.EBSystemMsg;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class SystemNotificationActivity extends EBBaseActivity implements
        View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {
    private CustomTitleBar titleBar;
    private SystemNotifyListAdapter adapter;
    /**
     * The request's action name is used as the key for the cached JSON string.
     */
    private static final String cacheName = ReqEnum.QUERYSYSMSG.actionName;
    private ImageView listNullView;
    private VPullListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        initViews();
        loadDataFromCache();
    }

    @Override
    public void onRefresh() {
        loadDataFromNet();
    }

    /**
     * Load-more is locked in initViews, so this callback is left without work.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * The list only decides whether the request is sent. The body carries just the fixed
     * recordType value, serialized as a JSON string.
     */
    private void comfirmOrder(List<EBSystemMsg> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        Map<String, String> map = new HashMap<String, String>();
        map.put("recordType", "6");
        requestParams.setStringParams(JsonUtils.objectToJson(map));
        ReqManager
                .getInstance(SystemNotificationActivity.this)
                .sendRequest(
                        ReqEnum.CONFIRMMESSAGERECEIVE,
                        null, requestParams);
    }

    public void goTop() {
        // This guard makes goTop a no-op before initViews has found the list.
        if (listView != null)
            listView.goTop();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) this.findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        listNullView = (ImageView) this.findViewById(R.id.list_null);
        listView = (VPullListView) this.findViewById(R.id.com_pull_listview);
        // Must be set up before the adapter is attached and before the list is refreshed in the
        // last step.
        listView.lockLoadMore();
        listView.setOnRefreshListener(this);
        adapter = new SystemNotifyListAdapter(this);
        listView.setAdapter(adapter);
        listView.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                // Left-button taps switch to the main activity. Other ids in this switch are
                // ignored.
                this.turnToActivity(EBMainActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first opens the main activity, then still falls through to the default key
            // handling below.
            this.turnToActivity(EBMainActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadDataFromNet() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("msgType", "0");
        ReqManager.getInstance(this).sendRequest(
                ReqEnum.QUERYSYSMSG,
                new ReqCallBack<List<EBSystemMsg>>() {
                    @Override
                    public void onReqSuccess(List<EBSystemMsg> result,
                                             String showMsg) {
                        // The refresh indicator is cleared on both success and failure.
                        listView.onRefreshComplete();
                        if (result != null && !result.isEmpty()) {
                            comfirmOrder(result);
                            // New results are appended to the adapter's current data. The cache
                            // then stores the whole adapter list, not just this response.
                            adapter.addDatas(result);
                            adapter.notifyDataSetChanged();
                            TaskManager
                                    .getInstance(SystemNotificationActivity.this)
                                    .saveCacheStr(
                                            cacheName,
                                            JsonUtils
                                                    .objectsToJson(adapter
                                                            .getSystemMsgs()));
                        }
                        // The empty-list image depends on the adapter's full list, so it stays
                        // hidden after an empty response if earlier messages are still shown.
                        List<EBSystemMsg> datalist = adapter.getSystemMsgs();
                        if (datalist == null || datalist.isEmpty()){
                            listNullView.setVisibility(View.VISIBLE);
                        } else {
                            listNullView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        listView.onRefreshComplete();
                    }
                }, requestParams);
    }

    private void loadDataFromCache() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        TaskManager.getInstance(this).queryCache(
                cacheName,
                new CacheStrGetTask.CacheStringListener<List<EBSystemMsg>>() {
                    @Override
                    public void onCacheStringFinish(List<EBSystemMsg> data) {
                        // An empty or missing cache leaves the adapter untouched. The list is
                        // refreshed either way.
                        if (data != null && !data.isEmpty()) {
                            adapter.setDatas(data);
                            adapter.notifyDataSetChanged();
                        }
                        listView.refresh();
                    }
                });
    }
}
