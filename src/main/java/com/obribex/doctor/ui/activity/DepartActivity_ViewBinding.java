/*
 * Fills DepartActivity's commonTitlebar and recyclerView fields from views in the given source and
 * clears them again in unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set. A missing view, or one of the wrong type, makes
 * findRequiredViewAsType throw, naming the quoted field.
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

/**
 * The binding ButterKnife looks up for DepartActivity's @BindView fields; the first commit lacks it.
 */
public class DepartActivity_ViewBinding implements Unbinder {
  private DepartActivity target;

  @UiThread
  public DepartActivity_ViewBinding(DepartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartActivity_ViewBinding(DepartActivity target, View source) {
    this.target = target;

    target.commonTitlebar = Utils.findRequiredViewAsType(source, R.id.common_titlebar, "field 'commonTitlebar'", CustomTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a second unbind fail at the check above.
    this.target = null;

    target.commonTitlebar = null;
    target.recyclerView = null;
  }
}
