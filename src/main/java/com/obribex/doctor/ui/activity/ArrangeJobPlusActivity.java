/*
 * Shows the slots open for extra patients across three ViewPager pages, with one fragment and one
 * button per page, and colours each button to show which page is visible. onCreate builds the
 * views and fragments, then takes the pager's edge-effect objects by reflection, then sends one
 * request for the slot list. The success callback splits the returned records by week number into
 * three lists, which the three adapters were built over. It then sorts the lists and notifies the
 * adapters. currentMode holds the visible page index and is updated both by button clicks and by
 * page selection, and switchMode reads it to recolour the buttons.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.widget.Button;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.ArrangeJobPlusAdapter;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.entity.ArrangeJobPlusListModle;
import com.obribex.doctor.ui.entity.ArrangeJobPlusModle;
import com.obribex.doctor.ui.fragment.ArrangeJobPlusFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 加号功能Activity
 */
public class ArrangeJobPlusActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Title bar; onClick treats a click on the id title_bar_left as a request to close the
     * activity.
     */
    private CustomTitleBar titleBar;

    private Button one_btn, two_btn, three_btn;

    // View切换常量
    private static final int ONE = 0;
    private static final int TWO = 1;
    private static final int THREE = 2;

    // 当前显示的View在ViewPager中的位置
    private int currentMode = ONE;

    // 左部边缘显示，作用为移除左右两边的阴影，实现镂空效果
    private EdgeEffectCompat leftEdge;

    // 右部边缘
    private EdgeEffectCompat rightEdge;

    // 定义ViewPager
    private ViewPager viewPager;

    /**
     * Fragments placed at pager pages 0, 1 and 2 in that order, each wrapping the adapter with the
     * same number.
     */
    private ArrangeJobPlusFragment vipFragment, vipFragment2, vipFragment3;

    /**
     * Adapters built in initViews over list, list2 and list3 respectively.
     */
    private ArrangeJobPlusAdapter vipFragmentAdapter, vipFragment2Adapter, vipFragment3Adapter;

    Context context = this;

    /**
     * These lists are cleared and refilled in place, never reassigned, because initViews hands
     * these same instances to the adapters.
     */
    private List<ArrangeJobPlusModle> list = new ArrayList<>(), list2 = new ArrayList<>(), list3 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrangejobplus);
        // initViews must run before initViewPager, because it assigns viewPager. It also creates
        // the adapters and fragments that the request callbacks touch.
        initViews();
        initViewPager();
        queryArrangeJobPlus();
    }

    private void initViewPager() {
        // 移除ViewPager的边缘阴影，实现ViewPager的左右镂空效果。
        try {
            // Looks up ViewPager's private edge fields by name. If either is absent,
            // getDeclaredField throws and the catch ends the method, leaving leftEdge and
            // rightEdge null so onPageScrolled skips its reset.
            Field leftField = viewPager.getClass().getDeclaredField("mLeftEdge");

            Field rightField = viewPager.getClass().getDeclaredField("mRightEdge");

            if (leftField != null && rightField != null) {
                leftField.setAccessible(true);
                rightField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightField.get(viewPager);
            }
        } catch (Exception e) {
        }
    }

    public void queryArrangeJobPlus() {
        RequestParams params = new RequestParams();
        params.addRequestParameter("doctorId", "");
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYAPPOINTMENTOUTPATIENT,
                new ReqCallBack<ArrangeJobPlusListModle>() {
                    @Override
                    public void onReqSuccess(ArrangeJobPlusListModle result, String successMsg) {
                        // The callback casts the result's list to ArrayList before iterating it.
                        ArrayList<ArrangeJobPlusModle> modles = (ArrayList<ArrangeJobPlusModle>) result.getAos();
                        // All three lists are emptied first, so a repeated query replaces the
                        // previous slots instead of appending to them.
                        list.clear();
                        ArrangeJobPlusActivity.this.list2.clear();
                        ArrangeJobPlusActivity.this.list3.clear();
                        // One Calendar is reused for every item; setTime overwrites it on each
                        // pass.
                        Calendar cl = Calendar.getInstance();
                        for (ArrangeJobPlusModle item : modles) {
                            cl.setTime(DateUtil.getDate1(item.getSchedulingDateString()));
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7; the edit screen reads it as
                            // dayofweek[value - 1]. MONTH is zero-based, so March is stored as 2.
                            item.setDayofweek(cl.get(Calendar.DAY_OF_WEEK));
                            item.setDayofmonth(cl.get(Calendar.DAY_OF_MONTH));
                            item.setMonth(cl.get(Calendar.MONTH));
                            item.setDayofyear(cl.get(Calendar.DAY_OF_YEAR));
                            // AM_PM is 1 for afternoon times, and only then is the item marked not
                            // AM; otherwise the item keeps its own AM value.
                            if (cl.get(Calendar.AM_PM) == 1) {
                                item.setAM(false);
                            }
                            // Week-1 slots are kept only if their date-time is later than now, so
                            // a week-1 slot from earlier today is dropped. Week-2 and week-3 slots
                            // are kept whatever their time, and any other week number is dropped.
                            if (item.getWeekNo() == 1 && cl.after(Calendar.getInstance())) {
                                list.add(item);
                            } else if (item.getWeekNo() == 2) {
                                ArrangeJobPlusActivity.this.list2.add(item);
                            } else if (item.getWeekNo() == 3) {
                                ArrangeJobPlusActivity.this.list3.add(item);
                            }
                        }
                        // Sorting uses ArrangeJobPlusModle's own compareTo ordering.
                        Collections.sort(list);
                        Collections.sort(list2);
                        Collections.sort(list3);
                        // Adapters are notified only after sorting, so each list is redrawn once,
                        // already in order.
                        vipFragmentAdapter.notifyDataSetChanged();
                        vipFragment3Adapter.notifyDataSetChanged();
                        vipFragment2Adapter.notifyDataSetChanged();
                        // refreshComplete is called on every fragment in both callbacks, so each
                        // fragment's refresh ends whether the request succeeds or fails.
                        vipFragment.refreshComplete();
                        vipFragment2.refreshComplete();
                        vipFragment3.refreshComplete();
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        vipFragment.refreshComplete();
                        vipFragment2.refreshComplete();
                        vipFragment3.refreshComplete();
                    }
                }, params);
    }

    public void goTop() {
        switch (currentMode) {
            case ONE:
                break;
            case TWO:
                break;
            case THREE:

                break;

        }
    }

    // 根据当前位置切换按钮文字颜色
    private void switchMode() {
        // The button of the current page gets top_bar_color and the others gray. For example, with
        // currentMode TWO, two_btn is coloured and one_btn and three_btn are gray.
        int gray = Color.parseColor("#999999");
        int blue = this.getResources().getColor(R.color.top_bar_color);
        one_btn.setTextColor(currentMode == ONE ? blue : gray);
        two_btn.setTextColor(currentMode == TWO ? blue : gray);
        three_btn.setTextColor(currentMode == THREE ? blue : gray);
    }

    // 定义标题栏相关的view与动作
    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        one_btn = (Button) findViewById(R.id.one_btn);
        two_btn = (Button) findViewById(R.id.two_btn);
        three_btn = (Button) findViewById(R.id.three_btn);

        two_btn.setOnClickListener(this);
        one_btn.setOnClickListener(this);
        three_btn.setOnClickListener(this);

        // The order of fragmentList fixes page indexes: vipFragment is page 0 (ONE), vipFragment2
        // is page 1 (TWO) and vipFragment3 is page 2 (THREE), matching the button constants.
        List<EBBaseFragment> fragmentList = new ArrayList<EBBaseFragment>();
        vipFragmentAdapter = new ArrangeJobPlusAdapter(context, list);
        vipFragment2Adapter = new ArrangeJobPlusAdapter(context, list2);
        vipFragment3Adapter = new ArrangeJobPlusAdapter(context, list3);
        vipFragment = new ArrangeJobPlusFragment(vipFragmentAdapter);
        vipFragment2 = new ArrangeJobPlusFragment(vipFragment2Adapter);
        vipFragment3 = new ArrangeJobPlusFragment(vipFragment3Adapter);
        fragmentList.add(vipFragment);
        fragmentList.add(vipFragment2);
        fragmentList.add(vipFragment3);

        viewPager = (ViewPager) findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.setOnPageChangeListener(this);
        // Opens on page currentMode, which is ONE when the activity is created.
        viewPager.setCurrentItem(currentMode);

    }

    // 标题栏按钮动作
    @Override
    public void onClick(View v) {

        // Each page button sets currentMode, moves the pager and recolours the buttons; the title
        // bar's left button finishes the activity.
        switch (v.getId()) {
            case R.id.one_btn:
                currentMode = ONE;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;

            case R.id.two_btn:
                currentMode = TWO;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.three_btn:
                currentMode = THREE;
                viewPager.setCurrentItem(currentMode);
                switchMode();

                break;

            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 移除ViewPager左右边框的缓冲效果
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Skipped when reflection did not supply both edges. Otherwise each scroll callback
        // finishes both edge effects and shrinks them to 0 by 0 so they have no area to draw.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }

    }

    // 记录ViewPager当前显示的位置，并切换对应的button
    @Override
    public void onPageSelected(int position) {
        // position is the pager position, so it equals ONE, TWO or THREE by fragment order.
        currentMode = position;
        switchMode();
    }

}
