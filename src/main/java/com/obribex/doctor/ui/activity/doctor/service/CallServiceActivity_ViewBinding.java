/*
 * Connects CallServiceActivity's @BindView fields to views looked up by id, and routes clicks on
 * the header's right text view to onViewClickHandler. The single-argument constructor searches the
 * window's decor view, so it must run after setContentView has inflated the layout. Butter Knife's
 * required lookups throw when an id is missing or the view has a different type. unbind reverses
 * all of this, and it may run only once.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class CallServiceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is how a second unbind is detected.
     */
    private CallServiceActivity target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View headerRightTvView;

    @UiThread
    public CallServiceActivity_ViewBinding(CallServiceActivity target) {
        // Uses the decor view so that every id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallServiceActivity_ViewBinding(final CallServiceActivity target, View source) {
        this.target = target;

        View view;
        target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
        target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
        // Looked up and cast in two steps because the raw view is also needed for the listener.
        // The message names both the field and the method so a missing id points at both.
        view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'headerRightTv' and method 'onViewClickHandler'");
        target.headerRightTv = Utils.castView(view, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
        headerRightTvView = view;
        // Butter Knife's debouncing listener keeps a fast double tap from running the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickHandler(p0);
            }
        });
        target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
        target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
        target.waiteTimeTv = Utils.findRequiredViewAsType(source, R.id.waite_time_tv, "field 'waiteTimeTv'", TextView.class);
        target.massInfoTv = Utils.findRequiredViewAsType(source, R.id.mass_info_tv, "field 'massInfoTv'", TextView.class);
        target.consultPurpose_Tv = Utils.findRequiredViewAsType(source, R.id.consult_purpose_tv, "field 'consultPurpose_Tv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
        target.submitBtn2 = Utils.findRequiredViewAsType(source, R.id.submit_btn_2, "field 'submitBtn2'", Button.class);
        target.bottomBtnLl = Utils.findRequiredViewAsType(source, R.id.bottom_btn_ll, "field 'bottomBtnLl'", LinearLayout.class);
        target.call_image = Utils.findRequiredViewAsType(source, R.id.call_image, "field 'call_image'", ImageView.class);
        target.mLlImageList = Utils.findRequiredViewAsType(source, R.id.ll_image_list, "field 'mLlImageList'", LinearLayout.class);
        target.mImgRecycleview = Utils.findRequiredViewAsType(source, R.id.img_recycleview, "field 'mImgRecycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallServiceActivity target = this.target;
        // A second unbind fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerLeftIv = null;
        target.headerCenterTv = null;
        target.headerRightTv = null;
        target.headerRightIv = null;
        target.headerRl = null;
        target.waiteTimeTv = null;
        target.massInfoTv = null;
        target.consultPurpose_Tv = null;
        target.descTv = null;
        target.submitBtn = null;
        target.submitBtn2 = null;
        target.bottomBtnLl = null;
        target.call_image = null;
        target.mLlImageList = null;
        target.mImgRecycleview = null;

        // Detaches the click listener so the header view no longer refers to the activity through
        // it.
        headerRightTvView.setOnClickListener(null);
        headerRightTvView = null;

    }
}
