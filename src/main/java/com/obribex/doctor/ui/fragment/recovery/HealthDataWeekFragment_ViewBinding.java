/*
 * Connects a HealthDataWeekFragment's recyclerView and ptrFrameLayout to views found by id in the
 * inflated layout, and clears both on unbind. A lookup fails if either id is missing or has
 * another type. unbind throws on a second call because the first call nulls target.
 */
package com.obribex.doctor.ui.fragment.recovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HealthDataWeekFragment_ViewBinding implements Unbinder {
  private HealthDataWeekFragment target;

  @UiThread
  public HealthDataWeekFragment_ViewBinding(HealthDataWeekFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDataWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;
  }
}
