/*
 * Fills AdjustTaskActivity's header views and recycler view from the layout and sends submit
 * button clicks to onViewClickHandler through a debouncing listener that drops rapid repeat taps.
 * The submit button has no field in the activity, so its view is kept here only so that unbind can
 * detach the listener.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class AdjustTaskActivity_ViewBinding implements Unbinder {
  private AdjustTaskActivity target;

  private View submitBtnView;

  @UiThread
  public AdjustTaskActivity_ViewBinding(AdjustTaskActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustTaskActivity_ViewBinding(final AdjustTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    // The description string names only the handler, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClickHandler'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickHandler(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustTaskActivity target = this.target;
    // Calling unbind twice throws because the first call sets target to null; the fields are
    // cleared before the listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mHeaderRightIv = null;
    target.mHealthPolicyRecyclerView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
