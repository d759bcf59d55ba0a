/*
 * Wires CreateTeamActivity's layout views into its fields and routes submit button clicks to
 * onSubmitBtnClickEvent through a debouncing listener. The constructor looks up each required view
 * by id under the given root, and unbind reverses this by clearing the fields and the click
 * listener.
 */
package com.obribex.doctor.module.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  private View submitBtnView;

  @UiThread
  public CreateTeamActivity_ViewBinding(CreateTeamActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onSubmitBtnClickEvent'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    // Kept so that unbind can detach the listener after the activity's fields are cleared.
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBtnClickEvent(p0);
      }
    });
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitleBar'", CustomTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.health_policy_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTeamActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitBtn = null;
    target.commonTitleBar = null;
    target.mRecyclerView = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
