/*
 * Shows two advice-reply lists in a ViewPager, switched by two tab buttons, and keeps the tab
 * styling in step with the visible page. currentMode holds the selected page index: tab clicks set
 * it and move the pager, onPageSelected sets it from swipes, and each path then calls switchMode
 * to recolor the labels and show one underline view. Reflection fetches the pager's edge effects
 * so that onPageScrolled can cancel them. A double click on the title bar scrolls the current list
 * to its top, and back goes to EBMainActivity.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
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
import com.obribex.doctor.ui.fragment.AdviceReplyFromMineFragment;
import com.obribex.doctor.ui.fragment.AdviceReplyToMineFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AdviceForDoctorActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * The mode values are also pager indices: page 0 is unFinishFragment and page 1 is
     * finishedFragment, in the order initViews adds them.
     */
    private static final int VIP = 0;
    private static final int DOCTOR = 1;

    private ViewPager viewPager;
    private CustomTitleBar titleBar;
    private TextView vip_btn, doctor_btn;
    private View vipView, doctorView;
    private AdviceReplyToMineFragment unFinishFragment;
    private AdviceReplyFromMineFragment finishedFragment;
    private int currentMode = VIP;
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_doctor);
        initViews();
        // Must follow initViews, which assigns viewPager; switchMode also needs the tab views
        // found there.
        initViewPager();
        switchMode();

    }

    private void initViewPager() {

        // Reads ViewPager's private edge effect fields by name. If the lookup or the cast fails,
        // the exception is swallowed and both edges stay null, which turns off the edge handling
        // in onPageScrolled.
        try {
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");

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
        // Any mode other than 0 or 1 does nothing; for example, mode 1 calls goTop on
        // finishedFragment.
        switch (currentMode) {
            case VIP:
                if(null != unFinishFragment){
                    unFinishFragment.goTop();
                }
                break;
            case DOCTOR:
                if(null != finishedFragment){
                    finishedFragment.goTop();
                }
                break;
            default:
                break;
        }
    }

    private void switchMode() {
        int basicColor = getResources().getColor(R.color.control_color);
        int blueColor = getResources().getColor(R.color.top_bar_color);

        // The selected tab gets top_bar_color and the other gets control_color. For example, with
        // currentMode 1, doctor_btn takes top_bar_color, doctorView shows and vipView is GONE.
        vip_btn.setTextColor(currentMode == VIP ? blueColor : basicColor);
        doctor_btn.setTextColor(currentMode == DOCTOR ? blueColor : basicColor);

        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);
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
        List<EBBaseFragment> fragments = new ArrayList<>();
        unFinishFragment = AdviceReplyToMineFragment.newInstance();
        finishedFragment = AdviceReplyFromMineFragment.newInstance();

        fragments.add(unFinishFragment);
        fragments.add(finishedFragment);

        viewPager = (ViewPager) findViewById(R.id.message_pager);
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(), fragments));
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentMode);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_btn:
                currentMode = VIP;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.doctor_btn:
                currentMode = DOCTOR;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.title_bar_left:// 返回Iv
                // Goes to the same destination as the hardware back key in onKeyDown.
                turnToActivity(EBMainActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            turnToActivity(EBMainActivity.class);
        }
        // The super call still runs after the navigation, so the default back handling also
        // applies.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Runs on every scroll step: both edges are finished and shrunk to 0 by 0, so no
        // overscroll effect is drawn.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();

            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update the mode here, so the tab styling follows the page even when no button was
        // tapped.
        this.currentMode = position;
        switchMode();
    }


}
