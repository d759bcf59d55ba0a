/*
 * Shows a welcome carousel of five images, each with a title and description, plus register, login
 * and skip buttons. The banner scrolls automatically and the indicator follows its ViewPager.
 * onPageScrolled picks the text for the page nearest the current offset and fades it during a
 * swipe. A FINISH_FILTER broadcast closes the screen; the receiver registered in onCreate is
 * removed in onDestroy. Resume and pause are reported to MobclickAgent, and each button press
 * records a Statistic event.
 */
package com.obribex.doctor.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.ExhibitionImageBanner;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class ExhibitionActivity extends Activity implements ViewPager.OnPageChangeListener {

    /**
     * The three lists are index-aligned: page n uses image n, TITLES n and DESCRIPTIONS n, and
     * each holds five entries.
     */
    private static final List<Integer> EXHIBITION_RESOURCE = Arrays.asList(R.drawable.exhibition_page_1,
            R.drawable.exhibition_page_2, R.drawable.exhibition_page_3, R.drawable.exhibition_page_4,
            R.drawable.exhibition_page_5);

    private static final List<String> TITLES = Arrays.asList(
            "智能移诊疗", "5000+医生的选择"
            , "权威专家力荐", "树立个人品牌", "价格高度体现");

    private static final List<String> DESCRIPTIONS = Arrays.asList(
            "智能管理患者 随时了解患者的病情"
            , "名医入住平台 5000+呼吸医生和您一起工作", "国际哮喘GINA主席O'Byren权威推荐"
            , "轻松积累大量患者粉丝 获得更多关注", "大量患者轻松管理 让您的付出更有价值");

    /**
     * -1 matches no page, so the first onPageScrolled call sets the texts.
     */
    private int mPreviousPosition = -1;

    // 图片Banner展示
    @BindView(R.id.exhibition_image_banner)
    ExhibitionImageBanner mGenericImageBanner;

    // Indicator
    @BindView(R.id.round_corner_indicator)
    RoundCornerIndicaor mRoundCornerIndicator;

    @BindView(R.id.desc_tv)
    TextView mDescTv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private BroadcastReceiver mBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Jelly Bean the title is dropped with a window feature and FLAG_FULLSCREEN;
        // requestWindowFeature only works before setContentView. From Jelly Bean on, the status
        // bar is hidden through system UI visibility and any action bar is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        setContentView(R.layout.activity_exhibition_layout);

        // Bound after setContentView so that ExhibitionActivity_ViewBinding can find the views in
        // the decor view.
        ButterKnife.bind(this);

        initGenericBannerExhibition();

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ExhibitionActivity.this.finish();
            }
        };
        // Any broadcast with action FINISH_FILTER finishes this screen while it is alive.
        registerReceiver(mBroadcastReceiver, new IntentFilter("FINISH_FILTER"));



    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        mGenericImageBanner.addOnPageChangeListener(null);
        mGenericImageBanner.removeAllViewsInLayout();
    }

    /**
     * 初始化展示Banner及其Indicator
     */
    private void initGenericBannerExhibition() {
        // The indicator gets the banner's own ViewPager and the page count of five, so its dots
        // follow the scrolling images.
        mGenericImageBanner.setSource(EXHIBITION_RESOURCE).startScroll();
        mGenericImageBanner.setAutoScrollEnable(true);
        mRoundCornerIndicator.setVisibility(View.VISIBLE);
        mRoundCornerIndicator.setViewPager(mGenericImageBanner.getViewPager(), EXHIBITION_RESOURCE.size());
        mGenericImageBanner.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // Rounds to the nearest page: an offset of at most 0.5 keeps page i, anything above moves
        // to i + 1. Example: i = 2 and v = 0.7 give position 3, so the fourth title and
        // description appear halfway through the swipe.
        int position = (v <= 0.5f) ? 0 : 1;
        position += i;
        // Texts are reset only when the nearest page changes, not on every scroll frame.
        if (mPreviousPosition != position) {
            mPreviousPosition = position;
            mTitleTv.setText(checkTargetValue(TITLES, position));
            mDescTv.setText(checkTargetValue(DESCRIPTIONS, position));
        }

        /** Below is to set the title and description alpha value,
         * only while the offset is strictly between 0 and 1.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && v > 0.0f && v < 1.0f) {
            // Alpha falls from 1 to 0.5 as the offset nears the midpoint, then climbs back to 1,
            // so the text is dimmest where it switches; e.g. v = 0.2 gives 0.8 and v = 0.7 gives
            // 0.7. setAlpha needs Honeycomb, hence the version check.
            mDescTv.setAlpha((v <= 0.5) ? (1 - v) : v);
            mTitleTv.setAlpha((v <= 0.5) ? (1 - v) : v);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clamps position into the list, so position 5 on five entries returns the last one, -1
     * returns the first, and a null or empty list returns an empty string.
     */
    private String checkTargetValue(List<String> targetList, int position) {
        if ((targetList != null) && (targetList.size() > 0)) {
            return targetList.get(Math.min(Math.max(0, position), targetList.size() - 1));
        }
        return "";
    }

    /**
     * 对登录/注册控件点击事件进行响应
     *
     * @param v v
     */
    @OnClick({R.id.register_btn, R.id.login_btn, R.id.skip_btn})
    protected void onCLickButton(View v) {
        // Skip opens the main screen and finishes this one; register and login start their screens
        // without finishing this one.
        switch (v.getId()) {
            case R.id.skip_btn:
                EBMainActivity.startMainActivity(this);
                Statistic.onEvent(this,"welcomeVisitorClick");
                finish();
                break;
            case R.id.register_btn:
                RegisterStep1Activity.startActivity(this);
                Statistic.onEvent(this,"welcomeSignClick");
                break;
            case R.id.login_btn:
                EBLoginActivity.startActivity(this, true);
                Statistic.onEvent(this,"welcomeLoginClick");
                break;
            default:
                break;
        }
    }

    /**
     * 启动ExhibitionActivity方法
     *
     * @param activity activity
     */
    public static void startActivity(Context activity) {
        IntentClass mIntentClass = new IntentClass();
        mIntentClass.addClearTaskFlag();
        mIntentClass.addSingleTopFlag();
        mIntentClass.bindIntent(activity, ExhibitionActivity.class);
        ActivityHelper.startActivity(mIntentClass);
    }
}
