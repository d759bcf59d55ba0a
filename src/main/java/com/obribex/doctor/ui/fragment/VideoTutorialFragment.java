/*
 * Shows a pull-to-refresh list of patient education videos, fetched ten at a time through the
 * RPC-bound AdvertorialApi, and opens a web view activity for a tapped video. onCreateView binds
 * the views and the RPC service, then builds the pull frame and MVC helper, then the data source
 * and adapter, and last starts a refresh. The data source callback moves its own page counter and
 * hands each result to the helper as a refresh or a load-more. The helper and adapter are torn
 * down with the view, while the data source field stays with the fragment.
 */
package com.obribex.doctor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.api.AdvertorialApi;
import com.obribex.commons.common.adapter.PEVideoRVAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.doctor.R;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.doctor.ui.adapter.RpcServiceDoctorCallbackAdapter;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * @类描述:视频教程
 */
public class VideoTutorialFragment extends EBBaseFragment {
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.health_policy_recycler_view)
    RecyclerView mHealthPolicyRecyclerView;
    @RpcService
    AdvertorialApi mAdvertorialApi;
    /**
     * Created once per fragment instance and kept when the view is recreated, so later views reuse
     * it with a new helper.
     */
    private DossierDataSource<List<PatientEducationVideoBean>> mVideoTutorialDataSource = null;
    private MVCHelper<List<PatientEducationVideoBean>> mVideoTutorialMVCHelper;
    private static final int PAGE_SIZE = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_recycler_view, container, false);
        // ButterKnife must run first so the two view fields are set before the init methods read
        // them; the returned binder goes into the inherited bind field.
        bind = ButterKnife.bind(this, view);
        // Assigns mAdvertorialApi through the generated binder; loadDatas calls it, so this must
        // come before the refresh at the end of initPatientEduVideoRecyclerView.
        Thunder.bind(this);
        // Creates mVideoTutorialMVCHelper, which initPatientEduVideoRecyclerView dereferences, so
        // these two calls must stay in this order.
        initPtrFrameLayout();
        initPatientEduVideoRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
        mVideoTutorialMVCHelper.destory();
        // Nulling the adapter makes the next onCreateView build a fresh adapter tied to the new
        // RecyclerView instead of the destroyed one.
        mPEVideoRVAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPtrFrameLayout(Context context, PtrClassicFrameLayout mPullFrameLayout, RecyclerView mRecycleView) {
        // If any argument is null, setup is skipped and the header and layout manager are left
        // unset.
        if (context == null || mPullFrameLayout == null || mRecycleView == null) {
            return;
        }
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        mPullFrameLayout.setHeaderView(header);
        mPullFrameLayout.addPtrUIHandler(header);
        mPullFrameLayout.setDurationToCloseHeader(800);
        header.setLastUpdateTimeRelateObject(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initPtrFrameLayout() {
        initPtrFrameLayout(context, mPtrFrameLayout, mHealthPolicyRecyclerView);
        mVideoTutorialMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mVideoTutorialMVCHelper.setEmptyDrawableRes(R.drawable.net_error);
    }

    private void initPatientEduVideoRecyclerView() {
        // Only the first view of this fragment builds the data source and its loader; later views
        // skip straight to setDataSource.
        if (null == mVideoTutorialDataSource) {
            mVideoTutorialDataSource = new DossierDataSource<List<PatientEducationVideoBean>>();
            mVideoTutorialMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
            mVideoTutorialDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
                @Override
                public void loadDatas(int page, final boolean resultRefresh) {
                    mAdvertorialApi.getPatientEducationVideoList(page, PAGE_SIZE, new RpcServiceDoctorCallbackAdapter<List<PatientEducationVideoBean>>(context) {
                        @Override
                        public void success(List<PatientEducationVideoBean> result) {
                            // A null or short page counts as the last one: with PAGE_SIZE 10, a
                            // result of 7 items sets the counter to the max page, while exactly 10
                            // items advance it by one.
                            if (result == null || result.size() < PAGE_SIZE) {
                                mVideoTutorialDataSource.setMpage(mVideoTutorialDataSource.getMaxPage());
                            } else {
                                mVideoTutorialDataSource.setMpage(mVideoTutorialDataSource.getMpage() + 1);
                            }
                            // resultRefresh picks whether the helper replaces the list or appends
                            // to it; a null result is passed as an empty list so the helper still
                            // gets a list.
                            if (resultRefresh) {
                                mVideoTutorialMVCHelper.resultRefresh(result == null ? new ArrayList<>(0) : result, null);
                            } else {
                                mVideoTutorialMVCHelper.resultloadMore(result == null ? new ArrayList<>(0) : result, null);
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            // After the callback adapter's own failure handling, the helper gets
                            // null data, in refresh or load-more mode to match the request.
                            super.failed(errorCode, errorMsg);
                            if (resultRefresh) {
                                mVideoTutorialMVCHelper.resultRefresh(null, null);
                            } else {
                                mVideoTutorialMVCHelper.resultloadMore(null, null);
                            }
                        }
                    });
                }
            });
        }

        mVideoTutorialMVCHelper.setDataSource(mVideoTutorialDataSource);
        // The adapter is created once per view, so the click listener is attached once per view.
        if (mPEVideoRVAdapter == null) {
            mPEVideoRVAdapter = new PEVideoRVAdapter(context,mHealthPolicyRecyclerView);
            mPEVideoRVAdapter.setOnItemClickListener(new OnItemClickListener<PatientEducationVideoBean>() {
                @Override
                public void onItemClick(View view, PatientEducationVideoBean item) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Without a detailUrl the bundle stays empty, yet the video activity is still
                    // started.
                    if (!TextUtils.isEmpty(item.detailUrl)) {
                        bundle.putSerializable("BUNDLE_SERIALIZABLE", item.detailUrl);
                        ShareInfoBean shareInfoBean = new ShareInfoBean();
                        shareInfoBean.shareTitle = item.title;
                        shareInfoBean.shareDescription = item.shareDescription;
                        shareInfoBean.shareMediaUrl=  item.mediaUrl;
                        bundle.putSerializable("SERIALIZABLE", shareInfoBean);
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, HTML5WebViewVideoActivity.class);
                    context.startActivity(intent);
                }
            });
            mVideoTutorialMVCHelper.setAdapter(mPEVideoRVAdapter);
        }
        // Runs on every view creation, so a recreated view loads its list again even when the data
        // source is reused.
        mVideoTutorialMVCHelper.refresh();
    }

    private PEVideoRVAdapter mPEVideoRVAdapter;
}
