/*
 * Shows a two-tab page, a micro-video list and a promotion list, in a ViewPager under a banner
 * strip. initViews binds the views, sets up the tabs and syncs tab highlight with the pager.
 * initOthers requests banners and joins RingBus, so a LESSON_VIDEO_REFRESH_KEY event reloads the
 * banners until onDestroy leaves the bus. mKnowApi is filled by MicroClassFragment_Thunder.bind,
 * which must have run before the banner request.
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

/**
 * Description : 微课堂fragment
 */

public class MicroClassFragment extends BaseFragment {
    protected LinearLayout mLeftLl;
    protected LinearLayout mRightLl;
    protected RelativeLayout mBannerRl;
    protected ViewPager mViewPager;
    protected PtrClassicFrameLayout mPtrFrameLayout;
    protected GenericImageBanner mGenericImageBanner;
    protected RoundCornerIndicaor mRoundCornerIndicator;
    private TextView mLeftTv;
    private TextView mRightTv;
    private boolean mRefresh = true;
    @RpcService
    KnowApi mKnowApi;

    public MicroClassFragment() {
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_lesson_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initOthers, so refresh events stop reaching a destroyed
        // fragment.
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
        // Starts with the left tab highlighted, matching page 0, which setCurrentItem(0) selects
        // at the end of initChildFragment.
        mLeftLl.setSelected(true);
        mRightLl.setSelected(false);
        setViewClickListener(mLeftLl, mRightLl);
        initChildFragment();
    }

    @Override
    protected void initOthers() {
        doQueryLessonBannerRequest();
        // Registration comes after the first banner request, so only later refresh events trigger
        // further reloads.
        RingBus.register(this);
    }

    private void doQueryLessonBannerRequest() {
        // No query parameters are sent. The callback proxy is tied to the host activity.
        mKnowApi.getKnowBanners(null, new RpcCallbackProxy<List<KnowResponseBean.BannerVOsBean>>(getActivity()) {
            @Override
            public void success(List<KnowResponseBean.BannerVOsBean> listData) {
                // A null or empty list hides the whole banner area. With at least one item, the
                // area is shown and the banner starts.
                if (listData != null && listData.size() > 0) {
                    mBannerRl.setVisibility(View.VISIBLE);
                    // Auto-scroll and the page indicator only make sense with several images. For
                    // example, 3 banners scroll with a visible three-dot indicator, while 1 banner
                    // stays still and the indicator is gone.
                    mGenericImageBanner.setAutoScrollEnable(listData.size()>1);
                    mGenericImageBanner.setSource(listData)
                            .startScroll();
                    mRoundCornerIndicator.setViewPager(mGenericImageBanner.getViewPager(),listData.size());
                    mRoundCornerIndicator.setVisibility(listData.size() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    mBannerRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                // The base failure handling runs first, then the banner area is hidden so no stale
                // or empty strip remains.
                super.failed(errCode,errMsg);
                mBannerRl.setVisibility(View.GONE);
            }
        });
    }

    private void initChildFragment() {
        mLeftTv.setText("微课堂");
        mRightTv.setText("资讯");
        // Page order fixes the index mapping used elsewhere: index 0 is the micro-class list,
        // index 1 is promotions.
        mViewPager.setAdapter(new KnowPagerAdapter(getChildFragmentManager(), new String[]{"微课堂", "资讯"}, new Fragment[]{MicroVideoListFragment.getInstance(true), PromotionFragment.getInstance()}));
        // With only two pages, a limit of 2 keeps both child fragments alive while switching, so
        // neither is rebuilt.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with the pager on swipes and on tab clicks,
                // since a click moves the pager and lands here.
                mLeftLl.setSelected(position == 0);
                mRightLl.setSelected(position == 0 ? false : true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    protected void viewClickHandler(int id) {
        // A tab click only changes the pager page. The highlight change follows through
        // onPageSelected.
        if (id == R.id.left_ll) {
            mViewPager.setCurrentItem(0, true);
        } else if (id == R.id.right_ll) {
            mViewPager.setCurrentItem(1, true);
        }
    }

    @Ring(filter = "LESSON_VIDEO_REFRESH_KEY")
    void onRefreshRing(Boolean isRefresh) {
            doQueryLessonBannerRequest();
    }
}
