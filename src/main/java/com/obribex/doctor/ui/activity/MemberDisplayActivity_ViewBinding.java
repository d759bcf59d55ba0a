/*
 * Fills the three @BindView fields of MemberDisplayActivity from a view tree and clears them
 * again. The one-argument constructor uses the window's decor view as the source. Every lookup is
 * required, so a layout that lacks one of the ids fails when the binding is constructed.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class MemberDisplayActivity_ViewBinding implements Unbinder {
  private MemberDisplayActivity target;

  @UiThread
  public MemberDisplayActivity_ViewBinding(MemberDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDisplayActivity_ViewBinding(MemberDisplayActivity target, View source) {
    this.target = target;

    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.healthPolicyRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'healthPolicyRecyclerView'", RecyclerView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDisplayActivity target = this.target;
    // Because target is cleared before the fields, unbind works once; a second call throws here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.healthPolicyRecyclerView = null;
    target.submitBtn = null;
  }
}
