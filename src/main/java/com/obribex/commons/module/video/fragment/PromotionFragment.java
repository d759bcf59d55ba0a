/*
 * Shows a paged, pull-to-refresh list of recommended items and opens each one in a web page with
 * share data. onCreate binds mRpcKnowApi, initViews finds the refresh layout and the recycler, and
 * initOthers configures them and builds the helper. The helper's data source requests pages of 10
 * through doKnowRecommendRequest and feeds each response back as a refresh or a load-more. Until
 * one request succeeds, every onResume refreshes again.
 */
package com.obribex.commons.module.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.api.rpc.RpcKnowApi;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.H5WebViewProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.adapter.PromotionRVAdapter;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.DossierDataSource;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class PromotionFragment extends BaseFragment {
    private RecyclerView     mHealthPolicyRecyclerView;
    /**
     * Built in initPromotionMVCHelper. onResume dereferences it, so initOthers must have run by
     * then.
     */
    private MVCHelper<List<SearchResultBean.InfoSearchBean>> mPromotionMVCHelper;
    private PtrClassicFrameLayout mPtrFrameLayout;
    @RpcService
    RpcKnowApi mRpcKnowApi;
    /**
     * Becomes true on the first successful response, after which onResume stops refreshing.
     */
    private boolean    mRequestSuccess = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thunder.bind(this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_promotion, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mRequestSuccess) mPromotionMVCHelper.refresh();
    }

    @Override
    protected void initViews(View rootView) {
        mPtrFrameLayout = findTargetView(R.id.ptr_frame_layout);
        mHealthPolicyRecyclerView = findTargetView(R.id.health_policy_recycler_view);
    }

    @Override
    protected void initOthers() {
        // Same setup as the micro video list, but without the trailing boolean argument.
        PtrFactory.initRecyclerPtrFrame(mContext, mHealthPolicyRecyclerView, null, mPtrFrameLayout, null);
        initPromotionMVCHelper();
    }

    private void initPromotionMVCHelper() {
        // The adapter receives the recycler view as well as the context. Its click listener passes
        // the tapped item to promotionRVAdapterClickHandler.
        final PromotionRVAdapter mPromotionRVAdapter = new PromotionRVAdapter(mContext,mHealthPolicyRecyclerView);
        final DossierDataSource<SearchResultBean.InfoSearchBean> promotionDataSource = new DossierDataSource<>();
        mPromotionMVCHelper =  new MVCUltraHelper<>( mPtrFrameLayout);
        mPromotionRVAdapter.setOnItemClickListener(new OnItemClickListener<SearchResultBean.InfoSearchBean>() {
            @Override
            public void onItemClick(View view, SearchResultBean.InfoSearchBean infoSearchBean){
                promotionRVAdapterClickHandler(infoSearchBean);
            }
        });
        mPromotionMVCHelper.setEmptyDrawableRes(R.drawable.empty_status_icon);
        mPromotionMVCHelper.setAdapter(mPromotionRVAdapter);
        promotionDataSource.setLoadDatas(new DossierDataSource.IloadDatas() {

            @Override
            public void loadDatas(int page, final boolean resultRefresh) {
                // Only refreshes post true under LESSON_VIDEO_REFRESH_KEY through RingBus, the
                // same key the micro video list uses.
                if (resultRefresh) RingBus.registerFilter("LESSON_VIDEO_REFRESH_KEY", Boolean.valueOf(true));
                mRpcKnowApi.doKnowRecommendRequest(page, 10, new RpcCallbackProxy<KnowResponseBean>(getActivity()) {
                    @Override
                    public void success(KnowResponseBean knowResponseBean) {
                        mRequestSuccess = true;
                        // Paging follows infoVOs. A full 10 items advance mpage by one, while a
                        // null body or fewer than 10 items set mpage to getMaxPage and stop
                        // load-more (4 items on page 2 ends paging).
                        if (knowResponseBean == null || checkListSize(knowResponseBean.infoVOs) < 10) {
                            promotionDataSource.setMpage(promotionDataSource.getMaxPage());
                        } else {
                            promotionDataSource.setMpage(promotionDataSource.getMpage() + 1);
                        }
                        //注意处理banner的数据
                        if (knowResponseBean != null && isNotEmpty(knowResponseBean.bannerVOs)) {
                        }
                        ArrayList<SearchResultBean.InfoSearchBean> mInfoSearchBeen;
                        // A null body or null infoVOs becomes an empty list so the helper still
                        // finishes its refresh or load-more.
                        if(knowResponseBean == null || knowResponseBean.infoVOs == null) {
                            mInfoSearchBeen = new ArrayList<>(0);
                        } else {
                            mInfoSearchBeen = knowResponseBean.infoVOs;
                        }
                        if(resultRefresh){
                            mPromotionMVCHelper.resultRefresh(mInfoSearchBeen,null);
                        }else{
                            mPromotionMVCHelper.resultloadMore(mInfoSearchBeen,null);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        // After the proxy's own failure handling, null results end the pending
                        // refresh or load-more without changing the list.
                        super.failed(errorCode, errorMessage);
                        if(resultRefresh){
                            mPromotionMVCHelper.resultRefresh(null,null);
                        }else{
                            mPromotionMVCHelper.resultloadMore(null,null);
                        }
                    }
                });
            }
        });
        mPromotionMVCHelper.setDataSource(promotionDataSource);
    }

    /**
     * Copies title, summary, mediaUrl and infoListId into a ShareInfoBean and opens detailUrl with
     * it. Unlike the micro video list, no user id is appended to the URL.
     */
    private void promotionRVAdapterClickHandler(SearchResultBean.InfoSearchBean infoSearchBean) {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.shareTitle = infoSearchBean.title;
        shareInfoBean.shareDescription = infoSearchBean.summary;
        shareInfoBean.shareMediaUrl = infoSearchBean.mediaUrl;
        shareInfoBean.shareId = infoSearchBean.infoListId;
        H5WebViewProxy.startActivity(mContext,infoSearchBean.detailUrl,shareInfoBean);
    }

    /**
     * The bundle is empty because this class reads no arguments.
     */
    public static PromotionFragment getInstance() {
        Bundle bundle = new Bundle();
        PromotionFragment promotionFragment = new PromotionFragment();
        promotionFragment.setArguments(bundle);
        return promotionFragment;
    }
}
