/*
 * Fills the eight @BindView fields of ScheduleActivityV3 by looking each id up in a root view and
 * casting it to the field's type, then clears them on unbind. Utils.findRequiredViewAsType raises
 * an error naming the field when a view is missing or has the wrong type.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class ScheduleActivityV3_ViewBinding implements Unbinder {
  private ScheduleActivityV3 target;

  @UiThread
  public ScheduleActivityV3_ViewBinding(ScheduleActivityV3 target) {
    // Without an explicit root, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivityV3_ViewBinding(ScheduleActivityV3 target, View source) {
    this.target = target;

    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
    target.preMonthIv = Utils.findRequiredViewAsType(source, R.id.pre_month_iv, "field 'preMonthIv'", ImageView.class);
    target.selectDateTv = Utils.findRequiredViewAsType(source, R.id.select_date_tv, "field 'selectDateTv'", TextView.class);
    target.nextMonthIv = Utils.findRequiredViewAsType(source, R.id.next_month_iv, "field 'nextMonthIv'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivityV3 target = this.target;
    // A second unbind throws rather than passing silently; target is cleared on the next line so
    // this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the activity stops holding its views once unbound.
    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;
    target.headerRightIv = null;
    target.preMonthIv = null;
    target.selectDateTv = null;
    target.nextMonthIv = null;
    target.mViewPager = null;
  }
}
