/*
 * Lists money records in pages of 20 below a header component that loads its own cached data. The
 * pull list reports refresh and load-more through onRefresh and onLoadMore. A refresh asks for
 * page 1 and replaces the rows, while load-more asks for page pageNo and appends. pageNo is the
 * shared cursor and names the next page to fetch; only a non-empty response advances it.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.obribex.commons.datacache.SettingUtil;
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
public class ProfileTradRecordActivity extends EBBaseActivity implements View.OnClickListener ,VPullListView.OnRefreshLoadingMoreListener{

    private CustomTitleBar titleBar;

    private VPullListView listView;

    private TradRecordListAdapter adapter;

    private static final int pageSize = 20;

    /**
     * Next page to request; starts at 1 and rises by one per non-empty page.
     */
    private int pageNo = 1;

    private TradRecordLayout headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tradrecord);
        initViews();
    }

    public void goTop() {
        if (listView != null)
            listView.goTop();
    }

    private void initViews(){
        titleBar = (CustomTitleBar)this.findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        // A double tap on the title bar scrolls the list back to the top.
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        listView = (VPullListView)this.findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        // The header is inflated without a parent and added below as a non-selectable header.
        headView = (TradRecordLayout) LayoutInflater.from(this).inflate(R.layout.component_trad_record,null);
        View title =  headView.findViewById(R.id.title);
        // The team record link is made visible only when the current team is editable; otherwise
        // it keeps its layout visibility.
        if(SettingUtil.getCurrentTeamEditable()) {
            title.setVisibility(View.VISIBLE);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    turnToNextActivity(TeamRecordActivity.class);
                }
            });
        }
        listView.addHeaderView(headView, null, false);
        adapter = new TradRecordListAdapter(this);
        listView.setAdapter(adapter);
        // Asks the list for its first refresh, with this activity registered above as its
        // listener.
        listView.refresh();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId){
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    /**
     * Reads pageNo at call time, so callers set pageNo before building the params; pageNo 3 sends
     * pageNo=3 and pageSize=20 as query parameters.
     */
    private RequestParams getRequestParams(){
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("pageNo", String.valueOf(pageNo));
        requestParams.addQueryStringParameter("pageSize", String.valueOf(pageSize));
        return requestParams;
    }



    private void loadDataFromNet(){
        if(headView!=null){
            // The header reloads its cached data on every refresh.
            headView.loadDataFromCache();
        }
        // Reset before building the params, so a refresh always asks for the first page. A failed
        // or empty refresh puts back the page after the rows still shown.
        final int shownPageNo = pageNo;
        pageNo = 1;
        RequestParams requestParams = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack<List<EBTradRecord>>() {
            @Override
            public void onReqSuccess(List<EBTradRecord> result, String msg) {
                listView.onRefreshComplete();
                // An empty first page keeps the old rows on screen and the page after them.
                if(result!=null&&!result.isEmpty()){
                    // Page 1 has loaded, so the next load-more asks for page 2.
                    pageNo++;
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                }else{
                    pageNo = shownPageNo;
                }

            }

            @Override
            public void onReqFailed(String errMsg) {
                listView.onRefreshComplete();
                pageNo = shownPageNo;
            }
        }, requestParams);
    }

    /**
     * Uses pageNo as the last success left it, so after a refresh it fetches page 2, then 3. A
     * failure leaves pageNo unchanged, so the same page is asked for again.
     */
    private void loadMoreDataFromNet(){
        RequestParams requestParams = getRequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYMONEYSTREAMRECORDS, new ReqCallBack<List<EBTradRecord>>() {
            @Override
            public void onReqSuccess(List<EBTradRecord> result, String msg) {
                // The list is told true only for an empty or null page, and false for a loaded
                // page or a failed request.
                if(result!=null&&!result.isEmpty()){
                    listView.onLoadMoreComplete(false);
                    pageNo++;
                    adapter.addDatas(result);
                    adapter.notifyDataSetChanged();
                }else{
                    listView.onLoadMoreComplete(true);
                }
            }

            @Override
            public void onReqFailed(String errMsg) {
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
