/*
 * Builds a two-tab screen: a ViewPager holding a video list page and a promotion page, two header
 * rows whose selected state follows the current page, and a banner area filled from a KnowApi
 * request. Header clicks move the pager, and page changes update the headers, so the two stay in
 * step either way. The banner request runs from initOthers and runs again whenever a
 * "LESSON_VIDEO_REFRESH_KEY" event reaches onRefreshRing. The fragment joins RingBus in initOthers
 * and leaves it in onDestroy. mKnowApi is assigned by MicroClassTabFragment_Thunder.bind.
 */
package com.obribex.commons.module.video.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.api.KnowApi;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.entity.response.KnowResponseBean;
import com.obribex.commons.module.BaseFragment;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.widget.banner.GenericImageBanner;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import thunder.annotations.RpcService;

public class MicroClassTabFragment extends BaseFragment {


    /**
     * MicroClassTabFragment_Thunder.bind sets this field and its unbind sets it back to null, so
     * banner requests only work between those two calls.
     */
    @RpcService
    KnowApi mKnowApi;
    private TextView mLeftTv;
    protected LinearLayout mLeftLl;
    private TextView mRightTv;
    protected LinearLayout mRightLl;
    protected RelativeLayout mBannerRl;
    protected ViewPager mViewPager;
    protected PtrClassicFrameLayout mPtrFrameLayout;
    protected GenericImageBanner mGenericImageBanner;
    protected RoundCornerIndicaor mRoundCornerIndicator;

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Override
    protected void initViews(View rootView) {
        mLeftTv = (TextView) findTargetView(R.id.left_tv);
        mLeftLl = (LinearLayout) findTargetView(R.id.left_ll);
        mRightTv = (TextView) findTargetView(R.id.right_tv);
        mRightLl = (LinearLayout) findTargetView(R.id.right_ll);
        mBannerRl = (RelativeLayout) findTargetView(R.id.banner_rl);
        mViewPager = (ViewPager) findTargetView(R.id.view_pager);
        mPtrFrameLayout = (PtrClassicFrameLayout) findTargetView(R.id.ptr_frame_layout);
        mGenericImageBanner = (GenericImageBanner) findTargetView(R.id.generic_image_banner);
        mRoundCornerIndicator = (RoundCornerIndicaor) findTargetView(R.id.round_corner_indicator);
        // The headers start out matching page 0, since the page listener that normally keeps them
        // in step is added later.
        mLeftLl.setSelected(true);
        mRightLl.setSelected(false);
        // viewClickHandler tells the two headers apart by their ids, left_ll and right_ll.
        setViewClickListener(mLeftLl, mRightLl);
        initChildFragment();
    }

    @Override
    protected void initOthers() {
        doQueryLessonBannerRequest();
        // Refresh events arrive only between this registration and the unregister in onDestroy.
        RingBus.register(this);
    }

    private void doQueryLessonBannerRequest() {
        mKnowApi.getKnowBanners(null, new RpcCallbackProxy<List<KnowResponseBean.BannerVOsBean>>(getActivity()) {
            @Override
            public void success(List<KnowResponseBean.BannerVOsBean> bannerModels) {
                // Both a null list and an empty list hide the whole banner area.
                if (bannerModels != null && bannerModels.size() > 0) {
                    mBannerRl.setVisibility(View.VISIBLE);
                    // For example, a single banner turns auto-scroll off and hides the indicator,
                    // while three banners turn auto-scroll on and the indicator shows three dots.
                    mGenericImageBanner.setAutoScrollEnable(bannerModels.size() > 1);
                    mGenericImageBanner.setSource(bannerModels).startScroll();
                    // The indicator follows the banner's own inner pager, not mViewPager, and is
                    // sized to the list length.
                    mRoundCornerIndicator.setViewPager(mGenericImageBanner.getViewPager(), bannerModels.size());
                    mRoundCornerIndicator.setVisibility(bannerModels.size() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    mBannerRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String errcode, String errmsg) {
                // The proxy's default failure handling still runs before the banner area is
                // hidden.
                super.failed(errcode, errmsg);
                mBannerRl.setVisibility(View.GONE);
            }


        });
    }

    private void initChildFragment() {
        mLeftTv.setText("微课堂");
        mRightTv.setText("资讯");
        // The titles and fragments arrays pair up by index: index 0 is the video list and index 1
        // is the promotion page. onPageSelected and viewClickHandler both rely on this order.
        mViewPager.setAdapter(new KnowPagerAdapter(getChildFragmentManager(), new String[]{"微课堂", "资讯"}, new Fragment[]{MicroVideoListFragment.getInstance(true, null,null), PromotionFragment.getInstance()}));
        // There are only two pages, so a limit of 2 keeps both of them attached while the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 selects the left header, and every other position selects the right
                // one.
                boolean isChecked = position == 0;
                mLeftLl.setSelected(isChecked);
                mRightLl.setSelected(!isChecked);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    protected void viewClickHandler(int viewId) {
        if (viewId == R.id.left_ll) {
            mViewPager.setCurrentItem(0, true);
        } else if (viewId == R.id.right_ll) {
            mViewPager.setCurrentItem(1, true);
        }
    }

    /**
     * The Boolean payload is ignored, so any event posted under this key reloads only the banner.
     * The method is package-private so the binder in this package can call it.
     */
    @Ring(filter = "LESSON_VIDEO_REFRESH_KEY")
    void onRefreshRing(Boolean isRefresh) {
        doQueryLessonBannerRequest();
    }
}
