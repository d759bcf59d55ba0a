/*
 * Binds the team contact screen's list and its classic pull-to-refresh frame to the fragment's
 * fields, and unbind clears both.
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

public class TeamContactFragment_ViewBinding implements Unbinder {
  private TeamContactFragment target;

  @UiThread
  public TeamContactFragment_ViewBinding(TeamContactFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    // The frame must be a PtrClassicFrameLayout in the layout; any other type makes the lookup
    // throw.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamContactFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ptrFrameLayout = null;
  }
}
