/*
 * Resolves each view field of DoctorScheduleActivity from a root view by resource id, using
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind
 * clears all ten fields. The lookups run in the constructor, so construction must follow
 * setContentView.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class DoctorScheduleActivity_ViewBinding implements Unbinder {
  private DoctorScheduleActivity target;

  @UiThread
  public DoctorScheduleActivity_ViewBinding(DoctorScheduleActivity target) {
    // Searches the whole window decor view, so each id only has to exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorScheduleActivity_ViewBinding(DoctorScheduleActivity target, View source) {
    this.target = target;

    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mPreWeekTv = Utils.findRequiredViewAsType(source, R.id.pre_week_tv, "field 'mPreWeekTv'", TextView.class);
    target.mNextWeekTv = Utils.findRequiredViewAsType(source, R.id.next_week_tv, "field 'mNextWeekTv'", TextView.class);
    target.mNoScheduleLl = Utils.findRequiredViewAsType(source, R.id.no_schedule_ll, "field 'mNoScheduleLl'", LinearLayout.class);
    target.mSelectDateTv = Utils.findRequiredViewAsType(source, R.id.select_date_tv, "field 'mSelectDateTv'", TextView.class);
    target.mHeaderLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
    target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
    target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
    target.mDateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recycler_view, "field 'mDateRecyclerView'", RecyclerView.class);
    target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_recycler_view, "field 'mScheduleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorScheduleActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    // Nulling the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitBtn = null;
    target.mPreWeekTv = null;
    target.mNextWeekTv = null;
    target.mNoScheduleLl = null;
    target.mSelectDateTv = null;
    target.mHeaderLeftIv = null;
    target.mHeaderCenterTv = null;
    target.mHeaderRightTv = null;
    target.mDateRecyclerView = null;
    target.mScheduleRecyclerView = null;
  }
}
