/*
 * Shows the follow-up settings list in a RecyclerView with dividers and sticky section headers,
 * inside a pull-to-refresh frame. refresh fetches QUERYFOLLOWUPSET, replaces the contents of
 * mDatas in place and tells the adapter. Refresh runs at start, on each pull-down, and when
 * FollowupSetDateActivity returns its resultCode under requestCode.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.swiperefershview.DividerDecoration;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.FollowupsetAdapter;
import com.obribex.doctor.ui.entity.FollowUpSetModle;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class FollowupSetActivity extends EBBaseActivity implements View.OnClickListener{

    /**
     * Request code matched in onActivityResult; a result triggers a reload only when it comes back
     * under this value.
     */
    public static int requestCode = 1001;
    CustomTitleBar  common_titlebar;

    PtrFrameLayout ptrFrameLayout;

    private RecyclerView recyclerview;

    StickyRecyclerHeadersDecoration headersDecor;

    private FollowupsetAdapter followupsetAdapter;

    /**
     * A single list instance shared with the adapter. refresh clears and refills it rather than
     * assigning a new list.
     */
    private List<FollowUpSetModle> mDatas;

    private Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupset);
        // The order matters: initView finds the frame and list views that initData wires up, and
        // refresh needs the list and adapter from initData.
        initView();
        initData();
        refresh();
    }

    /***
     * 页面初始化
     */
    private void initView(){
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        // The cb_ll and line views from the shared layout are hidden on this screen.
        findViewById(R.id.cb_ll).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
        common_titlebar.getB_right().setOnClickListener(this);
        PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        // The screen is passed as the key under which the header tracks its last-update time. The
        // header closes over 800 ms after a refresh completes.
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(ptrClassicDefaultHeader);
        ptrFrameLayout.addPtrUIHandler(ptrClassicDefaultHeader);

        recyclerview=(RecyclerView)findViewById(R.id.recyclerView);
        //设置布局管理器
        LinearLayoutManager manager =new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        //设置分隔线
        recyclerview.addItemDecoration(new DividerDecoration(context));

    }

    /****
     * 初始化数据
     * 1 下拉刷新 显示处理
     * 2 加载数据，显示处理
     */
    private void initData(){
        // The list is created before the adapter so that both refer to the same data that refresh
        // fills.
        mDatas = new ArrayList<FollowUpSetModle>();
        followupsetAdapter=new FollowupsetAdapter(context,mDatas);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The sticky-header decoration is built from the same adapter, so its headers follow the
        // adapter's data.
        headersDecor = new StickyRecyclerHeadersDecoration(followupsetAdapter);
        recyclerview.setAdapter(followupsetAdapter);

        recyclerview.addItemDecoration(headersDecor);
    }

    private void refresh(){
        ReqManager.getInstance(context).sendRequest(
                ReqEnum.QUERYFOLLOWUPSET, new ReqCallBack<List<FollowUpSetModle>>() {
                    @Override
                    public void onReqSuccess(List<FollowUpSetModle> result, String requestID) {
                        // Success replaces the whole list with the result. Failure leaves the old
                        // rows shown. Both paths call refreshComplete so the pull header closes.
                        mDatas.clear();
                        mDatas.addAll(result);
                        followupsetAdapter.notifyDataSetChanged();
                        ptrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onReqFailed(String failedMsg) {
                        ptrFrameLayout.refreshComplete();
                    }
                }
        );
    }




    @Override
    protected void onActivityResult(int requestCode_, int resultCode, Intent data) {

        // A matching requestCode reloads only when resultCode equals
        // FollowupSetDateActivity.resultCode. Any other request code goes to super.
        if (requestCode_== FollowupSetActivity.requestCode){
            if (resultCode==FollowupSetDateActivity.resultCode){
                refresh();
            }
        }else
        super.onActivityResult(requestCode_, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
