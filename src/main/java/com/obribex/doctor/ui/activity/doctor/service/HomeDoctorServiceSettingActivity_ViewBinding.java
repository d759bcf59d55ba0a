/*
 * Assigns each view field of HomeDoctorServiceSettingActivity by resource id from a root view and
 * clears them in unbind. The one-argument constructor searches the window's decor view, so the
 * content view must be set first, as onCreate does before calling ButterKnife.bind.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class HomeDoctorServiceSettingActivity_ViewBinding implements Unbinder {
    private HomeDoctorServiceSettingActivity target;

    @UiThread
    public HomeDoctorServiceSettingActivity_ViewBinding(HomeDoctorServiceSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeDoctorServiceSettingActivity_ViewBinding(HomeDoctorServiceSettingActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view is not of the
        // expected class. The string names the field in that error message.
        target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
        target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
        target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
        target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
        target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
        target.serviceDescTv = Utils.findRequiredViewAsType(source, R.id.service_desc_tv, "field 'serviceDescTv'", TextView.class);
        target.serviceTitleTv = Utils.findRequiredViewAsType(source, R.id.service_title_tv, "field 'serviceTitleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
        target.descIv = Utils.findRequiredViewAsType(source, R.id.desc_iv, "field 'descIv'", ImageView.class);
    }

    /**
     * Subclasses that override this must call it.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeDoctorServiceSettingActivity target = this.target;
        // A repeated unbind throws rather than silently doing nothing, because target is cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten bound view fields are nulled, so the activity holds no view references after
        // unbind.
        target.headerLeftIv = null;
        target.headerCenterTv = null;
        target.headerRightTv = null;
        target.headerRightIv = null;
        target.headerRl = null;
        target.serviceDescTv = null;
        target.serviceTitleTv = null;
        target.recyclerView = null;
        target.submitBtn = null;
        target.descIv = null;
    }
}
