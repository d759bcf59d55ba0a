/*
 * Lists timed health entries of one kind for a user in a RecyclerView with sticky section headers,
 * loaded through pull-to-refresh. The scene number and user id arrive as the extras "scence" and
 * "userId". The scene picks the title and is passed to both the adapter and the request. onCreate
 * triggers autoRefresh, the PtrHandler then calls refresh, and refresh sends a QueryUserHealth
 * request. Success replaces and sorts the list in place and redraws it; success, failure and the
 * logged-out case all end with refreshComplete so the header closes.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.MassHealthRecordBloodAdapter;
import com.obribex.doctor.ui.entity.MassHealthRecordTimerModle;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MassHealthRecordBloodActivity extends EBBaseActivity implements View.OnClickListener {


    private Context context = this;
    CustomTitleBar common_titlebar;

    PtrFrameLayout ptrFrameLayout;

    private RecyclerView recyclerview;
    StickyRecyclerHeadersDecoration headersDecor;

    private List<MassHealthRecordTimerModle> mDatas;

    private MassHealthRecordBloodAdapter massHealthRecordBloodAdapter;

    private Integer scence;
    String userId;


    // 初始化数据
    @Override
    public void onCreate(Bundle bl) {
        super.onCreate(bl);
        setContentView(R.layout.activity_followupset);

        // initView must come before initData, which uses the title bar and ptrFrameLayout.
        // autoRefresh comes last because initData installs the PtrHandler it triggers.
        initView();
        initData();

        // 自动刷新
        ptrFrameLayout.autoRefresh();
    }

    /**
     * 标题名称
     */
    String[] title = {"血压", "心率", "呼吸次数", "饮食状况", "睡眠状况", "运动状况", "服药情况"};

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        common_titlebar.getB_right().setVisibility(View.GONE);


        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // After refreshComplete, the header takes 800 ms to close.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);
        //上下布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
    }

    private void initData() {

        // getInt returns 0 when the key is absent, and a 0 falls outside 8–14, so no title is set.
        scence = getIntent().getExtras().getInt("scence");
        userId = getIntent().getExtras().getString("userId");
        if (scence == null) {
            finish();
        } else {
            //标题名称
            if (scence >= 8 && scence <= 14) {
                common_titlebar.getEtv_title().setText(title[scence - 8]);
            }

            // The adapter holds this same list object, so refresh must change it in place;
            // assigning a new list would leave the adapter showing the old one.
            mDatas = new ArrayList<>();
            massHealthRecordBloodAdapter = new MassHealthRecordBloodAdapter(context, mDatas, scence);

            ptrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only when the list is already scrolled to its top.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    refresh();
                }
            });


            // The decoration reads its headers from the same adapter, so they follow each data
            // change.
            headersDecor = new StickyRecyclerHeadersDecoration(massHealthRecordBloodAdapter);

            recyclerview.setAdapter(massHealthRecordBloodAdapter);


            recyclerview.addItemDecoration(headersDecor);
        }


    }


    /**
     * 刷新
     * userId 用户id
     * scence 场景
     */
    private void refresh() {
        // When the user is not logged in, the header is closed at once so the refresh indicator
        // does not hang.
        if (LoginManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();



            params.addRequestParameter("scence", "" + scence);


            // String concatenation turns a missing user id into the text "null".
            params.addRequestParameter("userId", "" + userId);


            final ReqCallBack reqCallBack = new ReqCallBack<List<MassHealthRecordTimerModle>>() {
                @Override
                public void onReqSuccess(List<MassHealthRecordTimerModle> result, String msg) {
                    mDatas.clear();
                    mDatas.addAll(result);
                    //按时间排序
                    Collections.sort(mDatas);
                    // The adapter's day marking is reset before notifyDataSetChanged, so rebinding
                    // starts from a fresh state rather than one left from the previous data.
                    massHealthRecordBloodAdapter.resetDayMarked();
                    massHealthRecordBloodAdapter.notifyDataSetChanged();
                    ptrFrameLayout.refreshComplete();

                }

                @Override
                public void onReqFailed(String errMsg) {
                    // On failure the previous list stays on screen; only the header is closed.
                    ptrFrameLayout.refreshComplete();

                }

            };

            ReqManager.getInstance(this)
                    .sendRequest(ReqEnum.QueryUserHealth,
                            reqCallBack, params);
        }else{
            ptrFrameLayout.refreshComplete();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        // No view id is handled, so every click falls through to the default case.
        switch (v.getId()) {
            default:
                break;
        }

    }
}
