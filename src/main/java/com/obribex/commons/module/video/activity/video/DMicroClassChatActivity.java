/*
 * Opens a micro-class chat room for one classroom id. The static startActivity stores the id in an
 * IntentClass and starts this screen. During setup, initTopBarViews finds the pager and header
 * title, and initOthers shows a progress dialog and asks mVideoApi for the classroom detail. A
 * successful reply fills the pager with one chat fragment built from that detail and puts the
 * detail's title in the header. The callbacks use mViewPager and mHeaderCenterTv, so those lookups
 * must be done before a reply arrives.
 */
package com.obribex.commons.module.video.activity.video;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.api.VideoApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.KnowPagerAdapter;
import com.obribex.commons.entity.response.video.MicroVideoDetail;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.video.fragment.DMicroClassRoomFragment;
import com.obribex.commons.util.ActivityHelper;

import thunder.annotations.RpcService;

/**
 * Desc: 微课程聊天室
 */
public class DMicroClassChatActivity extends MediaPlayActivity {
    /**
     * Injected RPC proxy: DMicroClassChatActivity_Thunder.bind assigns it and unbind clears it to
     * null, so it is only usable between those two calls.
     */
    @RpcService
    VideoApi mVideoApi;

    private ViewPager mViewPager;
    private TextView mHeaderCenterTv;

    @Override
    public int layoutProvider() {
        return R.layout.activity_micro_class_chat;
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mViewPager = (ViewPager) findTargetView(R.id.view_pager);
        mHeaderCenterTv = (TextView) findTargetView(R.id.header_center_tv);
        // The right header icon stays hidden on this screen.
        findTargetView(R.id.header_right_iv).setVisibility(View.GONE);
    }

    @Override
    protected int getBackViewRes() {
        return R.id.header_left_iv;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        doGetClassroomDetailRequest(false);
    }

    /**
     * The adapter gets one tab title and one fragment; the two arrays are matched by index, so
     * adding a page means adding to both.
     */
    private void initChatFragment(MicroVideoDetail videoDetail) {
        mViewPager.setAdapter(new KnowPagerAdapter(getSupportFragmentManager(), new String[]{"聊天室"},
                new Fragment[]{DMicroClassRoomFragment.getInstance(videoDetail)}));
    }

    private void doGetClassroomDetailRequest(boolean hasSwipeView) {
        showProgressDialog("查询中...");
        // Reads the id that startActivity added with addString.
        String id = mIntentClass.getString();
        mVideoApi.getMicroClassroomDetail(id, new RpcCallbackProxy<MicroVideoDetail>(context) {
            @Override
            public void success(MicroVideoDetail videoDetail) {
                // A null detail leaves the pager without an adapter and the header unchanged, but
                // the progress dialog is still closed below.
                if (videoDetail != null) {
                    initChatFragment(videoDetail);
                    // A null title keeps whatever text the header view already has.
                    if (videoDetail.title != null)
                        mHeaderCenterTv.setText(videoDetail.title);
                }
                dismissProgressDialog();
            }

            @Override
            public void failed(String code, String message) {
                // Keeps the proxy's default failure handling, then closes the dialog, so the
                // dialog closes on both outcomes.
                super.failed(code, message);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Entry point for callers: packs the classroom id into an IntentClass bound to this activity
     * and starts it.
     */
    public static void startActivity(Context context, String id) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(id);
        intentClass.bindIntent(context, DMicroClassChatActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
