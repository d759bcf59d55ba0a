/*
 * Binds a SessionActivity to its views with ButterKnife: the constructor finds the title bar,
 * recycler view and pull-to-refresh frame under a root view and stores them in the activity's
 * fields. It also routes title bar clicks to onClickHeaderTv. unbind reverses this, and it can
 * succeed only once.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SessionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the binding has already been released.
   */
  private SessionActivity target;

  /**
   * Kept only so that unbind can later remove the click listener from the title bar.
   */
  private View viewCommonTitleBar;

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionActivity_ViewBinding(final SessionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.common_titleBar, "field 'commonTitlebar' and method 'onClickHeaderTv'");
    target.commonTitlebar = Utils.castView(view, R.id.common_titleBar, "field 'commonTitlebar'", CustomTitleBar.class);
    viewCommonTitleBar = view;
    // The debouncing listener filters rapid repeated taps, so a burst of clicks does not call
    // onClickHeaderTv several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickHeaderTv(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EBRecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'ptrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionActivity target = this.target;
    // A second unbind fails here, before it can reach the already-cleared viewCommonTitleBar
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitlebar = null;
    target.mRecyclerView = null;
    target.ptrFrameLayout = null;

    viewCommonTitleBar.setOnClickListener(null);
    viewCommonTitleBar = null;
  }
}
