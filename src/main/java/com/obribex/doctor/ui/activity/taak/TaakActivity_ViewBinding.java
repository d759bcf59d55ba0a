/*
 * Binds and releases TaakActivity's three view fields through ButterKnife. A constructor looks up
 * each view by id under a root view and assigns it to the activity, and unbind nulls the fields
 * again. unbind may run only once per instance; a second call throws.
 */
package com.obribex.doctor.ui.activity.taak;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class TaakActivity_ViewBinding implements Unbinder {
  private TaakActivity target;

  @UiThread
  public TaakActivity_ViewBinding(TaakActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaakActivity_ViewBinding(TaakActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, with
    // the quoted field name in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.txtTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
