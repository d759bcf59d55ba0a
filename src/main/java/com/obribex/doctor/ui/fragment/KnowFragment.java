/*
 * Builds a two-tab discovery screen: a header with the left icon hidden and a fixed title, above a
 * ViewPager that holds a video tutorial page and a question page, with a sliding tab strip tied to
 * the pager.
 */
package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.widget.PagerSlidingTabStrip;
import com.obribex.doctor.R;

public class KnowFragment extends EBBaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.pager_slide_tab)
    PagerSlidingTabStrip mPagerSlideTab;
    private final String[] TITLES = {"视频教程", "常见问题"};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_know, container, false);
        // The root view is set to fill its parent in both directions, replacing the layout params
        // it got from inflation.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        bind = ButterKnife.bind(this, view);
        initTopBarViews();
        initOthers();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initTopBarViews() {
        // INVISIBLE keeps the icon's space in the header, unlike GONE.
        mHeaderLeftIv.setVisibility(View.INVISIBLE);
        mHeaderCenterTv.setText("发现");
    }

    @Override
    protected void initOthers() {
        // Pages are matched to TITLES by index, so the order here must follow that array.
        Fragment[] fragments = new Fragment[]{new VideoTutorialFragment(),new QuestionFragment()};
        // The child fragment manager is used because these pages live inside this fragment.
        mViewPager.setAdapter(new KnowPagerAdapter(getChildFragmentManager(), TITLES, fragments));
        // A limit of 3 is more than the two pages, so both stay alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mPagerSlideTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

}
