/*
 * Connects a HealthEvaluateFragment to its inflated layout by looking up the recycler list and the
 * pull-to-refresh container in the source view and storing them in the fragment's fields. unbind
 * clears those fields again and may run only once for each binding.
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

public class HealthEvaluateFragment_ViewBinding implements Unbinder {
  private HealthEvaluateFragment target;

  @UiThread
  public HealthEvaluateFragment_ViewBinding(HealthEvaluateFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthEvaluateFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
