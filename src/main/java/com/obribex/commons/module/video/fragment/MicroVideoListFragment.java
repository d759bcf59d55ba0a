/*
 * Shows a paged, pull-to-refresh list of micro videos and opens the chosen item. Fragment
 * arguments carry the platform flag, an optional search type and an optional voucher, and
 * initExtraIntentData reads them. initMVCHelper then connects a DossierDataSource to an
 * MVCUltraHelper over the refresh layout. Each page load calls mVideoApi.getMicroVideos with a
 * page size of 10 and returns the result as either a refresh or a load-more. A click goes by item
 * type to LessonVideoActivity or to an H5 page, and a verification step is added when the platform
 * flag is false.
 */
package com.obribex.commons.module.video.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.entity.response.video.MicroVideoResponse;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.H5WebViewProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.proxy.VerifyAdapterProxy;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.commons.module.video.adapter.ClassVideoRVAdapter;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 课程列表
 */
public class MicroVideoListFragment extends BaseFragment implements OnItemClickListener<MicroVideoResponse> {
    protected RecyclerView     mRecyclerView;
    /**
     * Created by initMVCHelper, which initOthers calls. onResume dereferences it, so the views and
     * the helper must be set up before the fragment resumes.
     */
    private MVCHelper<List<MicroVideoResponse>> mMVCHelper;
    private ClassVideoRVAdapter mClassVideoRVAdapter;
    private PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * MicroVideoListFragment_Thunder.bind assigns a VideoApi_Rpc here and its unbind clears it.
     * The Thunder.bind call in onCreate performs the binding.
     */
    @RpcService
    VideoApi mVideoApi;
    /**
     * Set to true by the first successful page response. Until then every onResume starts a new
     * refresh, so a failed or unfinished load is retried when the user comes back.
     */
    private boolean mRequestSuccess = false;
    /**
     * Null when the argument is absent or equal to -1. It is passed to getMicroVideos unchanged.
     */
    private Integer mSearchType;
    private static final String PLATFORM = "PLATFORM";
    private VoucherInfo mVoucherInfo;
    /**
     * Defaults to true when there are no arguments or no PLATFORM key. While true, the title view
     * is hidden and clicks skip the verification step.
     */
    private boolean mMassApplication = true;

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thunder.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mRequestSuccess) mMVCHelper.refresh();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        Bundle args = getArguments();
        if (args != null) {
            mVoucherInfo = args.getParcelable("PARCELABLE");
            // A missing key yields -1, which the next check maps to null. An explicit search type
            // of -1 is therefore treated as absent too.
            mSearchType = args.getInt("INTEGER", -1);
            mMassApplication = args.getBoolean(PLATFORM, true);
            if (mSearchType == -1) mSearchType = null;
        }
    }

    @Override
    protected void initViews(View rootView) {
        mPtrFrameLayout = findTargetView(R.id.ptr_frame_layout);
        mRecyclerView = findTargetView(R.id.health_policy_recycler_view);
        // The title is visible only when mMassApplication is false.
        findTargetView(R.id.title_tv).setVisibility(mMassApplication ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initOthers() {
        // Needs both views, so it must run after initViews has found them.
        PtrFactory.initRecyclerPtrFrame(mContext, mRecyclerView, null, mPtrFrameLayout, null, true);
        initMVCHelper();
    }

    @Override
    public void onItemClick(View view, MicroVideoResponse microVideoResponse) {
        if (microVideoResponse != null) {
            if (mMassApplication) {
                // Type 15 items open LessonVideoActivity with infoListId, type, the flag and the
                // voucher parcel from getIntentClass(). Any other type opens detailUrl in a web
                // view with the current user id appended as a query parameter.
                if (microVideoResponse.type == 15)
                    LessonVideoActivity.startActivity(mContext, microVideoResponse.infoListId, microVideoResponse.type, mMassApplication, (VoucherInfo) getIntentClass().getParcelable());
                else
                    H5WebViewProxy.startActivity(mContext, microVideoResponse.detailUrl + "&userId=" + SettingUtil.getUserId(), null);
            } else {
                if (microVideoResponse.type == 15) {
                    // Outside platform mode the lesson opens only when startVerify returns true;
                    // otherwise the click does nothing.
                    if (VerifyAdapterProxy.startVerify(mContext))
                        LessonVideoActivity.startActivity(mContext, microVideoResponse.infoListId, microVideoResponse.type, mMassApplication, (VoucherInfo) getIntentClass().getParcelable());
                } else {
                    H5WebViewProxy.startActivity(mContext, microVideoResponse.detailUrl + "&userId=" + SettingUtil.getUserId(), null);
                }
            }
        }
    }

    /**
     * Builds the adapter, the helper and the data source. The loadDatas callback runs for both
     * pull-to-refresh (resultRefresh true) and load-more, and each response goes back to the
     * matching helper method.
     */
    private void initMVCHelper() {
        final DossierDataSource<MicroVideoResponse> promotionDataSource = new DossierDataSource<>();
        mClassVideoRVAdapter = new ClassVideoRVAdapter(mContext, this);
        mMVCHelper = new MVCUltraHelper<>(mPtrFrameLayout);
        mMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mMVCHelper.setAdapter(mClassVideoRVAdapter);
        promotionDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {

            @Override
            public void loadDatas(int page, final boolean resultRefresh) {
                // Only refreshes post true under LESSON_VIDEO_REFRESH_KEY through RingBus;
                // load-more pages do not.
                if (resultRefresh) RingBus.registerFilter("LESSON_VIDEO_REFRESH_KEY", Boolean.valueOf(true));
                // The voucher's minUsePrice is sent only when a voucher was passed. The first
                // argument is always null and the page size is fixed at 10.
                mVideoApi.getMicroVideos(null, mSearchType, mVoucherInfo != null ? mVoucherInfo.minUsePrice : null, page, 10, new RpcCallbackProxy<List<MicroVideoResponse>>(getActivity()) {
                    @Override
                    public void success(List<MicroVideoResponse> microVideoResponses) {
                        mRequestSuccess = true;
                        // A full page of 10 advances mpage by one (page 3 with 10 items becomes
                        // 4). A null response or fewer than 10 items jumps to getMaxPage, so no
                        // further load-more is requested.
                        if (microVideoResponses == null || checkListSize(microVideoResponses) < 10) {
                            promotionDataSource.setMpage(promotionDataSource.getMaxPage());
                        } else {
                            promotionDataSource.setMpage(promotionDataSource.getMpage() + 1);
                        }
                        ArrayList<MicroVideoResponse> mMicroVideoResponses;
                        // A null response becomes an empty list so the helper still ends its
                        // refresh or load-more state.
                        if (microVideoResponses == null) {
                            mMicroVideoResponses = new ArrayList<>(0);
                        } else {
                            mMicroVideoResponses = (ArrayList<MicroVideoResponse>) microVideoResponses;
                        }
                        if (resultRefresh) {
                            mMVCHelper.resultRefresh(mMicroVideoResponses, null);
                        } else {
                            mMVCHelper.resultloadMore(mMicroVideoResponses, null);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        // The proxy's own failure handling runs first. Passing null then ends the
                        // pending refresh or load-more without data, so neither indicator stays
                        // stuck.
                        super.failed(errorCode, errorMessage);
                        if (resultRefresh) {
                            mMVCHelper.resultRefresh(null, null);
                        } else {
                            mMVCHelper.resultloadMore(null, null);
                        }
                    }
                });
            }
        });
        mMVCHelper.setDataSource(promotionDataSource);
    }

    /**
     * Stores only PLATFORM, so the search type and voucher both resolve to null.
     */
    public static MicroVideoListFragment getInstance(boolean isApply) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PLATFORM, isApply);
        MicroVideoListFragment videoListFragment = new MicroVideoListFragment();
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }

    public static MicroVideoListFragment getInstance(boolean isApply, Integer searchType, @Nullable Parcelable voucherInfo) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PLATFORM, isApply);
        // A null search type leaves the key out, so it reads back as -1 and then becomes null.
        if (searchType != null)
            bundle.putInt("INTEGER", searchType);
        // voucherInfo may be null; initExtraIntentData then reads a null voucher and minUsePrice
        // is not sent.
        bundle.putParcelable("PARCELABLE", voucherInfo);
        MicroVideoListFragment videoListFragment = new MicroVideoListFragment();
        videoListFragment.setArguments(bundle);
        return videoListFragment;
    }
}
