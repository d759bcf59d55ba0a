/*
 * Connects TeamInfoActivity's three annotated view fields to views found by id, and clears them
 * again on unbind. Construction fills the fields, and unbind nulls them and drops the target
 * reference.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.doctor.R;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  private TeamInfoActivity target;

  @UiThread
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type raises an error naming the
    // field from the description string.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'commonTitleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoActivity target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.commonTitleBar = null;
  }
}
