/*
 * Connects InducingFactorSettingActivity's seven annotated view fields to their views under a root
 * view, and routes clicks on the submit button to onClickSubmitView. The constructors look up each
 * view by id and type, and throw an exception naming the field when a view is missing or of
 * another type. unbind nulls every field and detaches the click listener.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class InducingFactorSettingActivity_ViewBinding implements Unbinder {
    private InducingFactorSettingActivity target;

    /**
     * Holds the submit button so unbind can still remove its click listener after the target's own
     * field has been cleared.
     */
    private View view2131689670;

    @UiThread
    public InducingFactorSettingActivity_ViewBinding(InducingFactorSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InducingFactorSettingActivity_ViewBinding(final InducingFactorSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
        target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The submit button is found as a plain View first because the same reference is needed
        // both for the typed field and for the listener.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitView'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        view2131689670 = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // quick double tap submits and finishes only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmitView(v);
            }
        });
        target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InducingFactorSettingActivity target = this.target;
        // After the first unbind the target is null, so a second call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mRecyclerView = null;
        target.mSubmitBtn = null;
        target.mBottomLl = null;

        view2131689670.setOnClickListener(null);
        view2131689670 = null;
    }
}
