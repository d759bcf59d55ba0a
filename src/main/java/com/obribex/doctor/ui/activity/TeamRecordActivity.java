/*
 * Shows a paged, pull-to-refresh list of team transaction records fetched with the
 * QUERYMONEYSTREAMRECORDS request, under a header view that reloads its cached data on every
 * refresh. The list view drives both paths: its refresh callback asks for page 1 and replaces the
 * adapter's rows, and its load-more callback asks for the next page and appends it. Both paths
 * share pageNo, which holds the page to request next; getRequestParams reads it, so it must hold
 * the wanted page before params are built. The title bar's left button finishes the activity, and
 * a double tap on the title scrolls the list to the top.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.TradRecordListAdapter;
import com.obribex.doctor.ui.component.TradRecordLayout;
import com.obribex.doctor.ui.entity.EBTradRecord;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint("HandlerLeak")
public class TeamRecordActivity extends EBBaseActivity implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {
    /**
     * Rows asked for per request; sent unchanged as the pageSize query parameter on every load.
     */
    private final static int pageSize = 20;
    private TradRecordListAdapter adapter;
    private TradRecordLayout headView;
    private VPullListView listView;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives.
     * Example: a refresh that returns rows leaves it at 2, and a load-more that then returns rows
     * moves it to 3.
     */
    private int pageNo = 1;
    private CustomTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tradrecord);
        initViews();
        titleBar.setTitle("团队交易记录");
    }

    public void goTop() {
        if (listView != null)
            listView.goTop();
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
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        headView = (TradRecordLayout) LayoutInflater.from(this).inflate(R.layout.component_trad_record, null);
        // The header is added with null data and isSelectable false, so it scrolls with the rows
        // but cannot be picked as an item.
        listView.addHeaderView(headView, null, false);
        adapter = new TradRecordListAdapter(this);
        listView.setAdapter(adapter);
        listView.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the query from the current pageNo, so the caller sets pageNo first; accountType is
     * always "1".
     */
    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        params.addQueryStringParameter("pageSize", String.valueOf(pageSize));
        params.addQueryStringParameter("accountType", "1");
        return params;
    }

    /**
     * Refresh path: the header reloads from its cache, then page 1 is requested whatever page
     * load-more had reached.
     */
    private void loadDataFromNet() {
        if (headView != null)
            headView.loadDataFromCache(true);
        // Reset before building params so a refresh always asks for page 1. A failed or empty
        // refresh puts back the page after the rows still shown.
        final int shownPageNo = pageNo;
        pageNo = 1;
        RequestParams params = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack<List<EBTradRecord>>() {
            @Override
            public void onReqSuccess(List<EBTradRecord> result, String timestamp) {
                listView.onRefreshComplete();
                // A null or empty first page keeps the rows already shown and the page after them.
                if (result != null && !result.isEmpty()) {
                    // After a good refresh pageNo becomes 2, so the next load-more asks for the
                    // second page.
                    pageNo++;
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                } else {
                    pageNo = shownPageNo;
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
                listView.onRefreshComplete();
                pageNo = shownPageNo;
            }

        }, params);
    }

    /**
     * Unlike refresh, this leaves pageNo as it is, so it asks for the page after the last one that
     * arrived.
     */
    private void loadMoreDataFromNet() {
        RequestParams params = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack<List<EBTradRecord>>() {
            @Override
            public void onReqSuccess(List<EBTradRecord> result, String timestamp) {
                if (result != null && !result.isEmpty()) {
                    // The flag passed to onLoadMoreComplete is true only when a page comes back
                    // null or empty; rows or a failure pass false.
                    listView.onLoadMoreComplete(false);
                    pageNo++;
                    adapter.addDatas(result);
                    adapter.notifyDataSetChanged();
                } else {
                    listView.onLoadMoreComplete(true);
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
                // pageNo is left unchanged, so the next load-more asks for the same page again.
                listView.onLoadMoreComplete(false);
            }
        }, params);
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
