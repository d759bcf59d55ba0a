/*
 * Butter Knife binding for TimePickerActivity. The constructor looks up each view in the given
 * root, assigns it to the activity's fields, and routes submit-button clicks to
 * onSubmitBtnClickHandler through a debouncing listener. unbind reverses this exactly once,
 * clearing the fields and the click listener; a second call throws.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.doctor.R;

public class TimePickerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TimePickerActivity target;

  /**
   * Kept so unbind can remove the click listener, since the activity's submitBtn field is cleared
   * separately.
   */
  private View submitBtnView;

  @UiThread
  public TimePickerActivity_ViewBinding(TimePickerActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimePickerActivity_ViewBinding(final TimePickerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field for that error message.
    target.headerLeftIv = Utils.findRequiredViewAsType(source, R.id.header_left_iv, "field 'headerLeftIv'", ImageView.class);
    target.headerCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'headerCenterTv'", TextView.class);
    target.headerRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    target.headerRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'headerRightIv'", ImageView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // One lookup serves both the submitBtn field and the click handler, so the same view gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onSubmitBtnClickHandler'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a fast double
    // tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitBtnClickHandler(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state reads as unbound even if a later step fails.
    this.target = null;

    target.headerLeftIv = null;
    target.headerCenterTv = null;
    target.headerRightTv = null;
    target.headerRightIv = null;
    target.headerRl = null;
    target.datePicker = null;
    target.timePicker = null;
    target.timeTv = null;
    target.submitBtn = null;

    // Removing the listener stops the anonymous class from holding the activity after unbind.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
