/*
 * Finds the list and pull-to-refresh views in the inflated layout and assigns them to
 * HealthDataManagerFragment's fields, failing if either view is missing or of the wrong type.
 * unbind sets both fields back to null, which the fragment's response callbacks check for.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HealthDataManagerFragment_ViewBinding implements Unbinder {
  private HealthDataManagerFragment target;

  @UiThread
  public HealthDataManagerFragment_ViewBinding(HealthDataManagerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDataManagerFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
