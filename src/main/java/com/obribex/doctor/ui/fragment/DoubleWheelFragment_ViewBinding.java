/*
 * Connects the fragment's annotated view fields to views in the inflated popup and disconnects
 * them again. The constructor looks up each of the nine ids in the source view, checks its type
 * and writes it into the target's field; unbind sets all nine back to null.
 */
package com.obribex.doctor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.doctor.R;

public class DoubleWheelFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as released.
   */
  private DoubleWheelFragment target;

  @UiThread
  public DoubleWheelFragment_ViewBinding(DoubleWheelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mWheelsLl = Utils.findRequiredViewAsType(source, R.id.wheels_ll, "field 'mWheelsLl'", LinearLayout.class);
    target.mCalendarRl = Utils.findRequiredViewAsType(source, R.id.calendar_rl, "field 'mCalendarRl'", RelativeLayout.class);
    target.mCalendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'mCalendarLl'", LinearLayout.class);
    target.mFirstWheelView = Utils.findRequiredViewAsType(source, R.id.first_wheel_view, "field 'mFirstWheelView'", LiteWheelView.class);
    target.mSecondWheelView = Utils.findRequiredViewAsType(source, R.id.second_wheel_view, "field 'mSecondWheelView'", LiteWheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubleWheelFragment target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTv = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mHeaderLayout = null;
    target.mWheelsLl = null;
    target.mCalendarRl = null;
    target.mCalendarLl = null;
    target.mFirstWheelView = null;
    target.mSecondWheelView = null;
  }
}
