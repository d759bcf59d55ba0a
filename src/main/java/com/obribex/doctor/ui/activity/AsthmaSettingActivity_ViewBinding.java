/*
 * Looks up each view the settings screen needs under a given root view and stores it in the
 * activity's fields. It also routes taps on the header's right text view to the activity's
 * onViewClickListener through a debouncing listener. The one-argument constructor uses the
 * window's decor view as the root, so it can only run after the activity's layout has been set.
 * unbind clears every stored field and detaches the click listener, and may run only once, because
 * a second call throws IllegalStateException.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AsthmaSettingActivity_ViewBinding implements Unbinder {
  private AsthmaSettingActivity target;

  /**
   * Keeps the clickable view so unbind can still remove its listener after the activity's own
   * field has been set to null.
   */
  private View viewHeaderRightTv;

  @UiThread
  public AsthmaSettingActivity_ViewBinding(AsthmaSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsthmaSettingActivity_ViewBinding(final AsthmaSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    // One view serves as both a field and a click source, so it is fetched once and then cast. A
    // missing id or a wrong view type fails here, during binding, rather than later.
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'mHeaderRightTv' and method 'onViewClickListener'");
    target.mHeaderRightTv = Utils.castView(view, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    viewHeaderRightTv = view;
    // The debouncing listener drops quick repeat taps, so one fast double tap does not run
    // onViewClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickListener(clickedView);
      }
    });
    target.mAsthmaSettingTv = Utils.findRequiredViewAsType(source, R.id.asthma_setting_tv, "field 'mAsthmaSettingTv'", TextView.class);
    target.mAsthmaSettingTgb = Utils.findRequiredViewAsType(source, R.id.asthma_setting_tgb, "field 'mAsthmaSettingTgb'", ToggleButton.class);
    target.mAsthmaSettingLl = Utils.findRequiredViewAsType(source, R.id.asthma_setting_ll, "field 'mAsthmaSettingLl'", LinearLayout.class);
    target.mAsthmaSettingRl = Utils.findRequiredViewAsType(source, R.id.asthma_setting_rl, "field 'mAsthmaSettingRl'", RelativeLayout.class);
    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsthmaSettingActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail loudly instead of quietly
    // clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mAsthmaSettingTv = null;
    target.mAsthmaSettingTgb = null;
    target.mAsthmaSettingLl = null;
    target.mAsthmaSettingRl = null;
    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mHeaderLeftIv = null;

    // The anonymous listener captures the activity, so removing it drops the view's reference back
    // to the activity.
    viewHeaderRightTv.setOnClickListener(null);
    viewHeaderRightTv = null;
  }
}
