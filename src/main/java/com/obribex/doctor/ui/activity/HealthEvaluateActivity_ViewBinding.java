/*
 * Binds HealthEvaluateActivity's pager, title bar, two mode buttons and their two underline views
 * to the views with matching ids. By default the views are searched in the window's decor view.
 * unbind nulls all six fields again, so the activity keeps no references to those views
 * afterwards.
 */
package com.obribex.doctor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.widget.CustomTitleBarForInquiry;

public class HealthEvaluateActivity_ViewBinding implements Unbinder {
  private HealthEvaluateActivity target;

  @UiThread
  public HealthEvaluateActivity_ViewBinding(HealthEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthEvaluateActivity_ViewBinding(HealthEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing, and the typed lookups also throw on a wrong view
    // type; the quoted text names the field in the error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_pager, "field 'viewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.common_titleBar, "field 'titleBar'", CustomTitleBarForInquiry.class);
    target.doctor_btn = Utils.findRequiredViewAsType(source, R.id.doctor_btn, "field 'doctor_btn'", TextView.class);
    target.vip_btn = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vip_btn'", TextView.class);
    // The underline fields are plain View, so no cast is needed and findRequiredView is enough.
    target.vipView = Utils.findRequiredView(source, R.id.vip_dev, "field 'vipView'");
    target.doctorView = Utils.findRequiredView(source, R.id.doctor_dev, "field 'doctorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthEvaluateActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleBar = null;
    target.doctor_btn = null;
    target.vip_btn = null;
    target.vipView = null;
    target.doctorView = null;
  }
}
