/*
 * Binds four views of a ServiceSettingActivity (title text, recycler list, pull-to-refresh frame
 * and back icon) to its fields, and clears them again in unbind. The one-argument constructor
 * searches under the activity window's decor view. The two-argument constructor searches under the
 * given root and fails if an id is missing or has the wrong view type. unbind may run only once:
 * it empties the stored target, so a second call throws.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ServiceSettingActivity_ViewBinding implements Unbinder {
  private ServiceSettingActivity target;

  @UiThread
  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target) {
    // Passing the decor view lets every id in the activity's whole window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target, View source) {
    this.target = target;

    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHealthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mHealthPolicyRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the "already cleared" check above
    // catches any repeated unbind.
    this.target = null;

    target.mHeaderCenterTv = null;
    target.mHealthPolicyRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mHeaderLeftIv = null;
  }
}
