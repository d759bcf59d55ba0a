/*
 * Hosts two follow-up lists in a ViewPager: unfinished at page 0 and finished at page 1.
 * currentMode always mirrors the shown page. It is updated from tab taps and from swipes, and
 * switchMode restyles the tabs to match. Reflection reads the pager's edge effects so that
 * onPageScrolled can hide the overscroll glow. Double-tapping the title bar scrolls the current
 * list to the top. Back and the left title button go to EBMainActivity.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.adapter.CirclePagerAdapter;
import com.obribex.doctor.ui.fragment.EBBaseFragment;
import com.obribex.doctor.ui.fragment.FollowupForVipFinishedFragment;
import com.obribex.doctor.ui.fragment.FollowupForVipUnFinishFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FollowupActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    private CustomTitleBar titleBar;
    private TextView vip_btn;
    private TextView doctor_btn;
    private ViewPager viewPager;
    private FollowupForVipUnFinishFragment vipUnFinishFragment;
    private FollowupForVipFinishedFragment vipFinishedFragment;
    private View vipView;
    private View doctorView;

    /**
     * These values double as page indexes: VIP selects the unfinished list and DOCTOR the finished
     * list, matching the order fragments are added in initViews.
     */
    private static final int VIP = 0;
    private static final int DOCTOR = 1;
    private int currentMode;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentMode = VIP;
        setContentView(R.layout.activity_followup);
        initViews();
        // This must run after initViews, which assigns viewPager.
        initViewPager();
        switchMode();
    }

    private void initViewPager() {
        // getDeclaredField only sees fields declared on the exact runtime class. Any failure is
        // swallowed and leaves both edges null, and onPageScrolled then skips its glow handling.
        Field leftEdgeField = null;
        Field rightEdgeField = null;
        try {
            leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
        }
    }


    public void goTop() {

        // Forwards the double-tap to whichever fragment matches the current page.
        switch (currentMode) {
            case VIP:
                if (vipUnFinishFragment!=null){
                    vipUnFinishFragment.goTop();
                }
                break;
            case DOCTOR:
                if (vipFinishedFragment!=null){
                    vipFinishedFragment.goTop();
                }
                break;
        }

    }

    private void switchMode() {
        // The selected tab gets the blue text and its underline view; the other tab is greyed and
        // its underline removed with GONE.
        int selectedColor = Color.parseColor("#0e90ce");
        int unSelectedColor = Color.parseColor("#999999");
        vip_btn.setTextColor(currentMode ==VIP ? selectedColor: unSelectedColor);
        doctor_btn.setTextColor(currentMode ==DOCTOR ? selectedColor: unSelectedColor);
        vipView.setVisibility(currentMode ==VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode ==DOCTOR ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });

        vip_btn = (TextView) findViewById(R.id.vip_btn);
        doctor_btn = (TextView) findViewById(R.id.doctor_btn);
        vipView = findViewById(R.id.vip_dev);
        doctorView = findViewById(R.id.doctor_dev);

        doctor_btn.setOnClickListener(this);
        vip_btn.setOnClickListener(this);

        // The list order fixes the page indexes: unfinished is page 0 and finished is page 1.
        List<EBBaseFragment> fragments = new ArrayList<EBBaseFragment>();

        vipUnFinishFragment =  FollowupForVipUnFinishFragment.newInstance();
        vipFinishedFragment = FollowupForVipFinishedFragment.newInstance();

        fragments.add(vipUnFinishFragment);
        fragments.add(vipFinishedFragment);

        viewPager = (ViewPager) findViewById(R.id.message_pager);
        CirclePagerAdapter adapter = new CirclePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // onCreate calls switchMode directly after this, so the tab styling matches currentMode
        // from the start.
        viewPager.setCurrentItem(currentMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_btn:
                // The literals 0 and 1 match VIP and DOCTOR. When the page changes, setCurrentItem
                // may also fire onPageSelected, and repeating switchMode gives the same result.
                currentMode = 0;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.doctor_btn:
                currentMode = 1;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.title_bar_left:
                turnToActivity(EBMainActivity.class);
                break;
            // The right title button opens the follow-up settings screen.
            case R.id.title_bar_right:
                turnToNextActivity(FollowupSetActivity.class);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back also leads to EBMainActivity, and the key still goes to super afterwards.
            case KeyEvent.KEYCODE_BACK:
                turnToActivity(EBMainActivity.class);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // On every scroll step the edge effects are finished and sized 0 by 0, so no overscroll
        // glow is drawn at the first or last page.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentMode in step with swipes, so goTop and the tab styling follow the visible
        // page.
        this.currentMode = position;
        switchMode();
    }
}
