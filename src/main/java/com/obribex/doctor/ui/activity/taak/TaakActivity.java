/*
 * Shows a pager holding one session-list fragment under a hidden tab row, with a title in the top
 * bar. onCreate inflates the layout, binds the title, tab and pager views, then hands off to the
 * base class's setup steps. The overridden hooks set the title text and build the pager. The title
 * list is shared between the tab setup and the pager adapter, so both see the same single entry.
 */
package com.obribex.doctor.ui.activity.taak;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.FragAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaakActivity extends EBBaseActivity {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taak);
        // Binding has to happen before initSteps so the txtTitle, tabLayout and viewPager fields
        // are non-null by the time the setup hooks below use them.
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();

    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("已完成");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The list holds one entry, matching the one fragment added below; the adapter receives
        // both lists.
        mTitleList.add("更多");

        // The tab row is hidden, so the pager's only page is shown without a visible tab header.
        tabLayout.setVisibility(View.GONE);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //设置Tab标题
        for(String s: mTitleList){
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }


        List<Fragment> mFragmentList = new ArrayList<>();

        // Type 2 is read back in TaakFragment.onCreate from the fragment arguments.
        mFragmentList.add(TaakFragment.newInstance(2));

        FragAdapter mAdapter = new FragAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(mAdapter);
        //设置ViewPager最大缓存的页面个数
        viewPager.setOffscreenPageLimit(3);
        //设置ViewPager的内间距
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.x10));
        // setupWithViewPager clears the tabs added in the loop above and recreates them from the
        // adapter's page titles, so any tab text comes from FragAdapter.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
    }
}
