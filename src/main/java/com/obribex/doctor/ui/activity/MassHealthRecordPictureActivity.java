/*
 * Shows a patient's picture records for one category, grouped by time, in a pull-to-refresh list
 * with sticky section headers. onCreate builds the views, then initData reads the scence and
 * userId extras, sets the title and wires the adapter and refresh handler, and finally autoRefresh
 * starts a pull whose handler calls refresh. refresh queries the server and, on success, rebuilds
 * mDatas in place as a list of groups, each holding neighbouring sorted records that share a time,
 * then tells the adapter to redraw. Every path through refresh ends with refreshComplete so the
 * header closes.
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
import com.obribex.doctor.ui.adapter.MassHealthRecordPictureAdapter;
import com.obribex.doctor.ui.entity.MassHealthRecordPictureModle;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 病历夹 图片资料页面
 */
public class MassHealthRecordPictureActivity extends EBBaseActivity implements View.OnClickListener{

    CustomTitleBar common_titlebar;

     private Context context = this;
    private RecyclerView  recyclerview;
    StickyRecyclerHeadersDecoration headersDecor;

    PtrFrameLayout ptrFrameLayout;

    /**
     * Outer list has one group per distinct time and the inner lists hold that group's records.
     * The same instance is handed to the adapter and is cleared and refilled by refresh, never
     * reassigned.
     */
    private List<ArrayList<MassHealthRecordPictureModle>> mDatas;

    private MassHealthRecordPictureAdapter massHealthRecordPictureAdapter;

    private Integer scence;

    /**
     * Titles are indexed by scence minus 15, so scence 15 to 19 select these five entries; other
     * scence values keep the default title "病历夹".
     */
    String[] title=new String[]{"化验检验","影像资料","腔镜资料","功能检查","其他化验单"};

    String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followupset);
        initView();
        initData();
        // Must follow initData, which installs the PtrHandler; the automatic pull then reaches
        // onRefreshBegin and loads the first data.
        ptrFrameLayout.autoRefresh();
    }
    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        common_titlebar.getB_right().setVisibility(View.GONE);
        common_titlebar.getEtv_title().setText("病历夹");

        PtrClassicDefaultHeader pTRheader = new PtrClassicDefaultHeader(context);
        // Lets the classic header remember and show the last update time keyed to this activity.
        pTRheader.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptrFrameLayout);
        // The header takes 800 ms to animate closed after refreshComplete is called.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(pTRheader);
        ptrFrameLayout.addPtrUIHandler(pTRheader);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearlayoutmanager);
    }


    private void initData() {

        scence = getIntent().getExtras().getInt("scence");
        userId = getIntent().getExtras().getString("userId");
        if (scence ==null){
            finish();
        }else {

            // Example: scence 16 gives title[1], "影像资料".
            if(scence>=15&&scence<=19){
                common_titlebar.getEtv_title().setText(title[scence-15]);
            }

            mDatas = new ArrayList<ArrayList<MassHealthRecordPictureModle>>();



            massHealthRecordPictureAdapter = new MassHealthRecordPictureAdapter(context,mDatas,scence);

            ptrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refresh();
                }
            });

            // Sticky headers are built from the same adapter, so the group headers follow the
            // grouped data.
            headersDecor = new StickyRecyclerHeadersDecoration(massHealthRecordPictureAdapter);

            recyclerview.setAdapter(massHealthRecordPictureAdapter);
            recyclerview.addItemDecoration(headersDecor);
        }
    }

    private void refresh() {
        // Without a login no request is sent, but the header is still closed so the pull does not
        // stay open.
        if(LoginManager.getInstance().isLogin())
        {
            RequestParams requestParams = new RequestParams();
            // Both values are sent as strings; a null userId becomes the text "null".
            requestParams.addRequestParameter("scence",""+scence);
            requestParams.addRequestParameter("userId",""+userId);
            ReqManager.getInstance(this).sendRequest(ReqEnum.QueryUserHealth, new ReqCallBack<List<MassHealthRecordPictureModle>>() {
                @Override
                public void onReqSuccess(List<MassHealthRecordPictureModle> records, String response)
                {
                    // Old groups are cleared so a refresh replaces the list instead of appending
                    // to it. An empty result empties the list and closes the header.
                    mDatas.clear();
                    if (records.size()== 0) {
                        massHealthRecordPictureAdapter.resetDayMarked();
                        massHealthRecordPictureAdapter.notifyDataSetChanged();
                        ptrFrameLayout.refreshComplete();
                        return;
                    }
                    // Sorting uses the model's own ordering so that records with an equal time sit
                    // next to each other, because the grouping below only compares each record
                    // with its neighbour.
                    Collections.sort(records);
                    // 按时间分组，相同时间的记录放在同一组
                    ArrayList<MassHealthRecordPictureModle> items = new ArrayList<>();
                    int size = records.size();
                    // Trace with times a, a, b: i=0 starts [r0]; i=1 matches and gives [r0, r1];
                    // i=2 differs, so [r0, r1] is stored and [r2] started; i=2 is the last index,
                    // so [r2] is stored, giving two groups.
                    for (int i=0;i<size;i++){
                        MassHealthRecordPictureModle recordOnePieceForDoctorDTO = records.get(i);
                        if(i==0){
                            items = new ArrayList<>();
                            items.add(recordOnePieceForDoctorDTO);
                            if(size==1){
                                mDatas.add(items);
                                // A single record is stored here and the loop stops before the
                                // last-item check below, which would otherwise add the same group
                                // a second time.
                                break;
                            }
                        }else{
                            if (recordOnePieceForDoctorDTO.getTime() != records.get(i-1).getTime()){
                                mDatas.add(items);
                                items = new ArrayList<>();
                                items.add(recordOnePieceForDoctorDTO);
                            }else{
                                items.add(recordOnePieceForDoctorDTO);
                            }
                        }
                        // The final open group is stored only here, since other groups are stored
                        // when the next record's time differs.
                        if(size==i+1){
                            mDatas.add(items);
                        }
                    }
                    // Called on both success paths before notifyDataSetChanged, whether or not
                    // records came back.
                    massHealthRecordPictureAdapter.resetDayMarked();
                    massHealthRecordPictureAdapter.notifyDataSetChanged();
                    ptrFrameLayout.refreshComplete();
                }
                @Override
                public void onReqFailed(String errorMsg)
                {
                    // A failure keeps the previous groups on screen and only closes the header.
                    ptrFrameLayout.refreshComplete();

                }
            },requestParams);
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
    switch (v.getId()){
    }
    }

}
