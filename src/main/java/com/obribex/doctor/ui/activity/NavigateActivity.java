/*
 * Shows a full-screen pager of four guide pictures that leads into EBMainActivity. The jump button
 * is hidden on the early pages, fades in while the user swipes from the third picture to the
 * fourth, and stays visible on the last one. Tapping it opens EBMainActivity and closes this
 * screen.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.ViewPageAdapter;
import com.obribex.commons.ui.BaseCompatActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.R;
import com.flyco.pageindicator.indicator.RoundCornerIndicaor;

public class NavigateActivity extends BaseCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.jump_btn)
    Button mJumpBtn;
    @BindView(R.id.round_corner_indicator)
    RoundCornerIndicaor mRoundCornerIndicator;

    private static final int[] mPicRes = {R.drawable.navi_android_pic0, R.drawable.navi_android_pic1,
            R.drawable.navi_android_pic2, R.drawable.navi_android_pic3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android accepts window
        // features only before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigate_layout);

        // Binding must follow setContentView so the views exist; it fills the three @BindView
        // fields through NavigateActivity_ViewBinding.
        ButterKnife.bind(this);

        mViewPager.setAdapter(new ViewPageAdapter(this, mPicRes));
        mViewPager.setOnPageChangeListener(this);
        // The indicator takes its page count from the same array that feeds the adapter, so the
        // two stay in step.
        mRoundCornerIndicator.setViewPager(mViewPager, mPicRes.length);

        mJumpBtn.setBackgroundResource(R.drawable.bg_navi_btn2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: while the user scrolls from page 2 to page 3 at offset 0.75, the button is
        // visible with alpha (0.75 - 0.5) * 2 = 0.5; below offset 0.5 it is gone.
        if (position == mPicRes.length - 2 && positionOffset >= 0.5) {
            mJumpBtn.setVisibility(View.VISIBLE);
            // setAlpha exists only from Honeycomb on, so older devices show the button fully
            // opaque.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mJumpBtn.setAlpha((float) (positionOffset - 0.5) * 2);
            }
        } else {
            mJumpBtn.setVisibility(View.GONE);
        }

        // On the last page the first branch has just hidden the button, so it is shown again here.
        if (position == mPicRes.length - 1) {
            mJumpBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.jump_btn})
    protected void onClickJumpBtn(View v) {
        startActivity(new Intent(this, EBMainActivity.class));
        finish();
    }

    @Override
    public boolean startAdActivity() {
        return false;
    }

    /**
     * Starts the guide with no extras and does not wait for a result.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, NavigateActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
