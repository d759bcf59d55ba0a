/*
 * Shows a patient's paged health-record list with pull-to-refresh, loading at the scroll end, and
 * filtering by a tab tag. The factory methods put the user id and session status in the arguments,
 * onCreate copies them into fields, and onCreateView binds the views, attaches the RPC API and
 * builds the list. HealthInfoAdapter owns the paging: it calls back through its Loading hook,
 * which runs getHealthInfo, and each result is handed back to the adapter. mDiseaseId, set from
 * the selected tab, is sent with every later request.
 */
package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.HealthRecordInfo;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.HealthInfoAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class HealthInfoFragment extends EBBaseFragment {
    @RpcService
    HealthRecordApi mHealthRecordApi;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    public String userId;
    public String mDiseaseId;
    HealthInfoAdapter mHealthInfoAdapter;

    /**
     * Both stay -1 when the fragment has no arguments, and both are passed to the adapter when the
     * list is built.
     */
    public int mSessionStatus = -1;
    public int mSessionSubStatus = -1;


    public static HealthInfoFragment newInstance(String userId, int sessionStatus, int sessionSubStatus) {
        HealthInfoFragment fragment = new HealthInfoFragment();
        Bundle args = new Bundle();
        args.putString("STRING", userId);
        args.putInt("status", sessionStatus);
        args.putInt("subStatus", sessionSubStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No subStatus is stored here, so onCreate reads the Bundle default of 0 for
     * mSessionSubStatus, while status is -1.
     */
    public static HealthInfoFragment newInstance(String userId) {
        HealthInfoFragment fragment = new HealthInfoFragment();
        Bundle args = new Bundle();
        args.putString("STRING", userId);
        args.putInt("status", -1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            userId = getArguments().getString("STRING");
            mSessionStatus = getArguments().getInt("status");
            mSessionSubStatus = getArguments().getInt("subStatus");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_info, container, false);
        bind = ButterKnife.bind(this, view);
        // Binds mHealthRecordApi before initList, so it is already set by the time the adapter's
        // first refresh can ask getHealthInfo for data.
        Thunder.bind(this);
        initList();
        return view;
    }

    /**
     * Fetches one page for the current user and tab tag, with the page numbers chosen by the
     * adapter; isRefresh is passed back unchanged in both callbacks.
     */
    private void getHealthInfo(final int currentPage, final int pageSize, final boolean isRefresh) {
        showProgressDialog("加载中");
        mHealthRecordApi.doGetHealthRecordList(currentPage, pageSize, mDiseaseId, userId, new RpcServiceCallbackAdapter<HealthRecordInfo>(context) {
            @Override
            public void success(HealthRecordInfo healthRecordInfo) {
                dismissProgressDialog();
                // Only a refresh replaces the adapter's whole record object, but every response
                // passes its electronicHealthRecordS list to onReqSuccess.
                if (isRefresh)
                    mHealthInfoAdapter.setHealthRecordInfo(healthRecordInfo);

                mHealthInfoAdapter.onReqSuccess(healthRecordInfo.electronicHealthRecordS, isRefresh);
            }

            @Override
            public void failed(String code, String message) {
                // The base handler runs first, then the dialog is dismissed and the adapter is
                // told which kind of load failed.
                super.failed(code, message);
                dismissProgressDialog();
                mHealthInfoAdapter.onFailed(isRefresh);
            }
        });
    }

    private void initList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the session status pair and a Loading hook; when it needs data it calls
        // loadMore, which forwards to getHealthInfo.
        mHealthInfoAdapter = new HealthInfoAdapter(context, this, mSessionStatus, mSessionSubStatus, new EBRecyclerViewAdapter.Loading() {
            @Override
            public void loadMore(int currentPage, int pageSize, boolean isRefresh) {
                getHealthInfo(currentPage, pageSize, isRefresh);
            }
        });
        mHealthInfoAdapter.setPtrFrameLayout(mPtrFrameLayout);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        // The header takes 800 ms to close after a refresh ends, and it is registered as a UI
        // handler so it follows the pull state.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the content can't scroll further up, so ordinary
                // upward scrolling is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mHealthInfoAdapter.refresh();
            }
        });

        mRecyclerView.setAdapter(mHealthInfoAdapter);

        // The first load starts once the adapter is attached.
        mHealthInfoAdapter.refresh();
        mHealthInfoAdapter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's tag becomes the disease id for later requests, then the list reloads
                // with it; a tab with no tag sets null.
                mDiseaseId = (String) tab.getTag();
                mHealthInfoAdapter.refresh(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused during any drag or fling and resumed once the list
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
                // Direction 1 tests downward scrolling, so more data is requested only after the
                // list comes to rest with its bottom reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mHealthInfoAdapter.loadMore();
                }
            }
        });
    }

}
