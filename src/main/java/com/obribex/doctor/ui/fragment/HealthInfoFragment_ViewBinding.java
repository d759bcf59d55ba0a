/*
 * Fills HealthInfoFragment's recycler list and classic pull-to-refresh fields from the inflated
 * view, failing at once if either required view is missing or has another type. unbind nulls them
 * and refuses a second call.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HealthInfoFragment_ViewBinding implements Unbinder {
  private HealthInfoFragment target;

  @UiThread
  public HealthInfoFragment_ViewBinding(HealthInfoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
