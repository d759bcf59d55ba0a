/*
 * Connects DeleteTeamActivity's title bar and recycler view fields to views found by id, and
 * clears them again. The constructor looks both views up as required views of the expected type.
 * unbind can run once only, because it drops its reference to the activity and throws on a second
 * call.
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

public class DeleteTeamActivity_ViewBinding implements Unbinder {
  private DeleteTeamActivity target;

  @UiThread
  public DeleteTeamActivity_ViewBinding(DeleteTeamActivity target) {
    // With no root view given, the window's decor view is used, so both ids must exist in the
    // content layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteTeamActivity_ViewBinding(DeleteTeamActivity target, View source) {
    this.target = target;

    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitleBar'", CustomTitleBar.class);
    target.healthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'healthPolicyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteTeamActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.healthPolicyRecyclerView = null;
  }
}
