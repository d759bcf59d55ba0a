/*
 * Lists the comments for the doctor whose id comes in the doctorid extra, 20 per page, in a
 * pull-to-refresh list that also loads more at its end. Pull-to-refresh runs initData, which
 * reloads page 1 and replaces the rows. Load-more runs loadData, which appends the page held in
 * pageNo. The two share pageNo as the next page to fetch. Both send a QUERYEVALUATION request only
 * while a user is logged in, and a double click on the title scrolls back to the top.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.DoctorCommentListAdapter;
import com.obribex.doctor.ui.entity.EBComment;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

@SuppressLint("HandlerLeak")
public class DoctorCommentActivity extends EBBaseActivity implements View.OnClickListener, VPullListView.OnRefreshLoadingMoreListener {
    private VPullListView listView;
    private DoctorCommentListAdapter adapter;
    private CustomTitleBar titleBar;
    private String doctorId;
    /**
     * -1 means no page loaded yet. Math.max in initData turns it into 1 whenever a refresh must
     * restore the count.
     */
    private int pageNo = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_comments);
        parseIntentBundle();
        initViews();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                doctorId = bundle.getString("doctorid");
            }
        }
    }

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
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnRefreshListener(this);
        adapter = new DoctorCommentListAdapter(this);
        listView.setAdapter(adapter);
        // The refresh listener and adapter are set first, so the list has both in place when this
        // first refresh starts.
        listView.refresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back arrow is handled; any other id is ignored.
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // When logged out, no request is sent and pageNo is left unchanged.
        if (LoginManager.getInstance().isLogin()) {
            // A refresh always restarts at page 1. With 20 rows per page, a successful first load
            // leaves pageNo at 2, so the next load-more asks for rows 21 to 40. A failed or empty
            // refresh puts back the page after the rows still shown (page 1 before any rows).
            final int shownPageNo = Math.max(pageNo, 1);
            pageNo = 1;
            RequestParams params = new RequestParams();
            params.addRequestParameter("doctorId", doctorId);
            params.addRequestParameter("pageNo", String.valueOf(pageNo));
            params.addRequestParameter("pageSize", "20");
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYEVALUATION, new ReqCallBack<List<EBComment>>() {
                @Override
                public void onReqSuccess(List<EBComment> result, String rawValue) {
                    listView.onRefreshComplete();
                    // A null or empty first page leaves the adapter's old rows in place and the page
                    // after them.
                    if (result != null && !result.isEmpty()) {
                        pageNo++;
                        adapter.setDatas(result);
                        adapter.notifyDataSetChanged();
                    } else {
                        pageNo = shownPageNo;
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    listView.onRefreshComplete();
                    pageNo = shownPageNo;
                }
            }, params);
        }
    }

    private void loadData() {
        if (LoginManager.getInstance().isLogin()) {
            // Asks for pageNo as it stands. After a first load of 20 rows that is page 2, and a
            // success moves it to 3.
            RequestParams params = new RequestParams();
            params.addRequestParameter("doctorId", doctorId);
            params.addRequestParameter("pageNo", String.valueOf(pageNo));
            params.addRequestParameter("pageSize", "20");
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYEVALUATION, new ReqCallBack<List<EBComment>>() {
                @Override
                public void onReqSuccess(List<EBComment> result, String rawValue) {
                    // Only a non-empty page advances pageNo and appends rows. A null or empty page
                    // passes true to onLoadMoreComplete and leaves pageNo, so a later load-more
                    // asks for the same page again.
                    if (result != null && !result.isEmpty()) {
                        pageNo++;
                        listView.onLoadMoreComplete(false);
                        adapter.addDatas(result);
                        adapter.notifyDataSetChanged();
                    } else {
                        listView.onLoadMoreComplete(true);
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // A failure passes false and keeps pageNo, so the next load-more requests the
                    // same page again.
                    listView.onLoadMoreComplete(false);
                }
            }, params);
        }
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

}
