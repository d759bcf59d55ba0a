/*
 * Finds the title bar, recycler view and pull-to-refresh frame of TeamTransActivity by id under a
 * root view, and clears all three on unbind. The one-argument constructor takes the window's decor
 * view as the root, so the content view must be set first. findRequiredViewAsType throws if an id
 * is absent or the view has another type, and the message names the field.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TeamTransActivity_ViewBinding implements Unbinder {
  private TeamTransActivity target;

  @UiThread
  public TeamTransActivity_ViewBinding(TeamTransActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamTransActivity_ViewBinding(TeamTransActivity target, View source) {
    this.target = target;

    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.healthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'healthPolicyRecyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTransActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.healthPolicyRecyclerView = null;
    target.ptrFrameLayout = null;
  }
}
