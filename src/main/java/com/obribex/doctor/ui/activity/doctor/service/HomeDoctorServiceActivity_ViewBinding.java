/*
 * Fills each view field of HomeDoctorServiceActivity by looking up its resource id in a root view,
 * and clears those fields again in unbind. The one-argument constructor uses the window's decor
 * view as that root, so the content view must already be set.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class HomeDoctorServiceActivity_ViewBinding implements Unbinder {
    private HomeDoctorServiceActivity target;

    @UiThread
    public HomeDoctorServiceActivity_ViewBinding(HomeDoctorServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeDoctorServiceActivity_ViewBinding(HomeDoctorServiceActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing or the view is of another
        // type. The string names the field in that error message.
        target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
        target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
        target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
        target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
        target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Subclasses that override this must call it.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeDoctorServiceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing. Clearing target first ensures
        // this holds even if the cleanup below is reached again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field is nulled, so the activity no longer holds its views once bindings are
        // cleared.
        target.headerLeftIv = null;
        target.headerCenterTv = null;
        target.headerRightTv = null;
        target.headerRightIv = null;
        target.headerRl = null;
        target.mTipTv = null;
        target.mRecyclerView = null;
    }
}
