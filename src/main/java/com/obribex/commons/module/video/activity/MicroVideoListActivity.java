/*
 * Hosts a single MicroVideoListFragment in a ViewPager under the 微课堂 header. startActivity packs a
 * live flag, a voucher and an integer that is set only when a voucher is given, and initOthers
 * unpacks them into the fragment. onCreate sets the layout before initSteps so the view lookups
 * find their targets.
 */
package com.obribex.commons.module.video.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.module.video.fragment.MicroVideoListFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;

/**
 * 视频微课列表
 */
public class MicroVideoListActivity extends EBBaseActivity {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_class_chat);
        initSteps();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mViewPager = (ViewPager) findTargetView(R.id.view_pager);
        TextView headerCenterTv = (TextView) findTargetView(R.id.header_center_tv);
        headerCenterTv.setText("微课堂");
        findTargetView(R.id.header_right_iv).setVisibility(View.GONE);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // The empty title and single page leave no tabs to switch; the boolean, integer and
        // parcelable are the values packed by startActivity.
        mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), new String[]{""}, new Fragment[]{MicroVideoListFragment.getInstance(mIntentClass.getBoolean(), mIntentClass.getInteger(), mIntentClass.getParcelable())}));
    }

    @Override
    protected int getBackViewRes() {
        return R.id.header_left_iv;
    }

    public static void startActivity(Context context, boolean live, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        // The integer is 64 when a voucher is given and null otherwise, and the fragment receives
        // it as passed.
        intentClass.addInteger(voucherInfo != null ? Integer.valueOf(64) : null).addBoolean(live)
                .addParcelable(voucherInfo).bindIntent(context, MicroVideoListActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
