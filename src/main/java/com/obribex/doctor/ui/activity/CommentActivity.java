/*
 * Shows a doctor's user evaluations as a paged, pull-to-refresh list. startActivity passes the
 * doctor id under the "STRING" key, and initExtraIntentData reads it back. initOthers wires the
 * pull header to recyclerView.onRefresh() and the list's load-more callback to
 * queryUserEvaluations, then starts a refresh on its own. Each request sends the doctor id with
 * the page number and size held by the list. The response is handed to the list, and the header is
 * closed on success and on failure.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.EvaluationDTOList;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.CommentAdapter;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class CommentActivity extends EBBaseActivity {
    PtrFrameLayout ptrFrameLayout;
    EBRecyclerView<EvaluationDTOList> recyclerView;
    CommentAdapter mAdapter;
    private String mDoctorId;
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The key must match the one written by startActivity below; this id is then sent as
        // doctorId in every query.
        mDoctorId = mIntentClass.getString("STRING");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        PtrClassicDefaultHeader reqEmpHeader = new PtrClassicDefaultHeader(context);
        reqEmpHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout)findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(reqEmpHeader);
        ptrFrameLayout.addPtrUIHandler(reqEmpHeader);
        // The handler refers to recyclerView, which is assigned only further down; that works
        // because the callback first runs on the refresh started at the end of this method.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                recyclerView.onRefresh();
            }
        });
        recyclerView = (EBRecyclerView<EvaluationDTOList>)findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Loading is driven by the list: this load-more callback is the only place in the activity
        // that sends a query.
        recyclerView.setLoadMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                queryUserEvaluations();
            }
        });
        mAdapter = new CommentAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Starts the first load without a user pull, so it must stay after the handler, layout
        // manager and adapter are set.
        ptrFrameLayout.autoRefresh();
    }

    private void queryUserEvaluations() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYEVALUATION, new ReqCallBack<List<EvaluationDTOList>>() {
            @Override
            public void onReqSuccess(List<EvaluationDTOList> data, String result) {
                // The list gets the page first and then the header is closed; on failure the
                // header is closed as well, so it does not stay open.
                recyclerView.dealData(data);
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onReqFailed(String reason) {
                ptrFrameLayout.refreshComplete();
                recyclerView.LoadError();
            }
        }, getQueryParamBody());
    }

    private RequestParams getQueryParamBody() {
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("doctorId", mDoctorId);
        // Paging state lives in the list, so each request carries the list's current page number
        // and page size rather than a counter kept here.
        requestParams.addRequestParameter("pageNo", String.valueOf(recyclerView.getPageNo()));
        requestParams.addRequestParameter("pageSize", String.valueOf(recyclerView.getPageSize()));
        return requestParams;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("用户评价");
    }

    public static void startActivity(Context context, String doctorId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", doctorId);
        intentClass.bindIntent(context, CommentActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
