/*
 * Shows a two-page ViewPager (unfinished and finished advice lists), with two tab labels and
 * indicator lines kept in step with the visible page. The int currentMode is the shared state: tab
 * clicks set it and move the pager, swipes set it from the page index, and switchMode repaints the
 * tabs from it. onCreate must run initViews before initViewPager, because the reflection reads the
 * pager that initViews finds. A double tap on the title bar forwards to the visible fragment's
 * goTop, and the back key or the left title button calls turnToActivity with EBMainActivity.
 */
package com.obribex.doctor.ui.activity;

import android.annotation.SuppressLint;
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
import com.obribex.doctor.ui.fragment.AdviceForVipFinishedFragment;
import com.obribex.doctor.ui.fragment.AdviceForVipUnFinishFragment;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AdviceForVipActivity extends EBBaseActivity implements ViewPager.OnPageChangeListener ,View.OnClickListener {


    /**
     * The two mode values double as pager page indices: page 0 holds unFinishFragment and page 1
     * massFinishedFragment, so goTop, switchMode and onPageSelected can use mode and position
     * interchangeably.
     */
    private static final int DOCTOR=1,VIP=0;
    private TextView vip_btn;
    private TextView doctor_btn;
    private View vipView;
    private View doctorView;
    private int currentMode=VIP;
    private ViewPager viewPager;
    private CustomTitleBar titleBar;
    private AdviceForVipUnFinishFragment unFinishFragment;
    private AdviceForVipFinishedFragment massFinishedFragment;


    /**
     * Overscroll glow effects taken from the pager by reflection. They stay null when the field
     * lookup or cast fails, and onPageScrolled then leaves the glow alone.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_vip);
        //初始化UI控件
        initViews();
        initViewPager();
        // The first page is already shown and raises no page-selected event, so the tab colours
        // and indicator lines are painted here once.
        switchMode();
    }

    private void initViewPager() {
        //反射得到ViewPager的两个边缘指示器
        Class<?> clazz = viewPager.getClass();
        try {
            // getDeclaredField only searches the runtime class itself. A ViewPager subclass in the
            // layout therefore throws NoSuchFieldException here, and the catch leaves both edges
            // null.
            Field left = clazz.getDeclaredField("mLeftEdge");
            Field right = clazz.getDeclaredField("mRightEdge");
            if(left==null||right==null)
                return;
            left.setAccessible(true);
            right.setAccessible(true);
            leftEdge = (EdgeEffectCompat) left.get(viewPager);
            rightEdge = (EdgeEffectCompat) right.get(viewPager);
        }catch (Exception ex){
            return ;
        }
    }
    public void goTop(){
        // Only the fragment on the visible page is told to go to the top. Any other mode value
        // matches no case and does nothing.
        switch (currentMode){
            case VIP:
                if(unFinishFragment!=null)
                    unFinishFragment.goTop();
                break;
            case DOCTOR:
                if(massFinishedFragment!=null)
                    massFinishedFragment.goTop();
                break;
        }

    }

    private void switchMode() {
        int deslectColor = Color.parseColor("#999999");
        int checkColor = Color.parseColor("#0e90ce");
        // Every tab and indicator is decided by comparing with currentMode. With currentMode 0 the
        // first tab gets the highlight colour and only vipView is visible; with 1 it is the
        // reverse.
        vip_btn.setTextColor(currentMode == VIP ? checkColor : deslectColor);
        doctor_btn.setTextColor(currentMode == DOCTOR ? checkColor : deslectColor);
        vipView.setVisibility(currentMode == VIP ? View.VISIBLE : View.GONE);
        doctorView.setVisibility(currentMode == DOCTOR ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        //找到标题栏，设置监听
        titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {

                goTop();
            }
        });
        //找到两种状态的TextView
        vip_btn = (TextView) findViewById(R.id.vip_btn);
        doctor_btn = (TextView) findViewById(R.id.doctor_btn);
        //找到指示线，看到模式切换
        vipView = findViewById(R.id.vip_dev);
        doctorView = findViewById(R.id.doctor_dev);
        //设置监听
        doctor_btn.setOnClickListener(this);
        vip_btn.setOnClickListener(this);
        //初始化ViewPager
        List<EBBaseFragment> list = new ArrayList<>();
        unFinishFragment = AdviceForVipUnFinishFragment.newInstance();
        massFinishedFragment = AdviceForVipFinishedFragment.newInstance();
        list.add(unFinishFragment);
        list.add(massFinishedFragment);
        viewPager= (ViewPager) findViewById(R.id.message_pager);
        // The order of the list fixes the page indices, which must stay in line with the VIP and
        // DOCTOR constants.
        viewPager.setAdapter(new CirclePagerAdapter(getSupportFragmentManager(),list));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(this);
        //显示当前模式对应的页面
        viewPager.setCurrentItem(currentMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.vip_btn:
                currentMode=VIP;
                // currentMode is set before the pager moves, so onPageSelected sees the same
                // value. switchMode is also called directly because choosing the page already
                // shown raises no page-selected event.
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.doctor_btn:
                currentMode=DOCTOR;
                viewPager.setCurrentItem(currentMode);
                switchMode();
                break;
            case R.id.title_bar_left:
                turnToActivity(EBMainActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode==KeyEvent.KEYCODE_BACK)
            turnToActivity(EBMainActivity.class);
        return super.onKeyDown(keyCode, event);


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        //解决最后viewpager一个Page回弹问题

        if(leftEdge!=null&&rightEdge!=null){
            // Finishing both glows and shrinking them to zero size on every scroll callback stops
            // the edge effect from drawing when the first or last page is dragged past its end.
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe keeps currentMode equal to the page index, which is 0 or 1 because the list
        // passed to the adapter holds two fragments.
        currentMode=position;
        switchMode();
    }
}
