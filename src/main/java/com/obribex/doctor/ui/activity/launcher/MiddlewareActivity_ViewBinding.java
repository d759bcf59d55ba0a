/*
 * Connects MiddlewareActivity's three @BindView fields to views found by id, and sets them back to
 * null on unbind.
 */
package com.obribex.doctor.ui.activity.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class MiddlewareActivity_ViewBinding implements Unbinder {
  private MiddlewareActivity target;

  @UiThread
  public MiddlewareActivity_ViewBinding(MiddlewareActivity target) {
    // When no root view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiddlewareActivity_ViewBinding(MiddlewareActivity target, View source) {
    this.target = target;

    // These are required lookups: an id missing from source, or a view of another type, fails here
    // at bind time.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiddlewareActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.fragmentContainer = null;
    target.rightBtn = null;
  }
}
