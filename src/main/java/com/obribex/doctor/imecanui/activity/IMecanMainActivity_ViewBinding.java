/*
 * Connects IMecanMainActivity's tab layout and JazzyViewPager fields to views in its layout, then
 * clears them again. The constructor looks each view up by id under a root view and writes it
 * straight into the activity's fields. unbind reverses this exactly once.
 */
package com.obribex.doctor.imecanui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.widget.JazzyViewPager;

public class IMecanMainActivity_ViewBinding implements Unbinder {
  private IMecanMainActivity target;

  @UiThread
  public IMecanMainActivity_ViewBinding(IMecanMainActivity target) {
    // Uses the window's decor view as the root, so the lookup covers everything the activity has
    // set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMecanMainActivity_ViewBinding(IMecanMainActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class. The quoted text names the
    // field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mImecanViewpager = Utils.findRequiredViewAsType(source, R.id.imecan_viewpager, "field 'mImecanViewpager'", JazzyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMecanMainActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mImecanViewpager = null;
  }
}
