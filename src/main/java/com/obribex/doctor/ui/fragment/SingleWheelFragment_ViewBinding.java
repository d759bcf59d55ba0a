/*
 * ButterKnife view binding for SingleWheelFragment. The constructor looks up each bound id in the
 * inflated layout and stores it in the matching fragment field with a type check. unbind clears
 * those fields and this object's reference to the fragment.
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

public class SingleWheelFragment_ViewBinding implements Unbinder {
  private SingleWheelFragment target;

  @UiThread
  public SingleWheelFragment_ViewBinding(SingleWheelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mWheelsLl = Utils.findRequiredViewAsType(source, R.id.wheels_ll, "field 'mWheelsLl'", LinearLayout.class);
    target.mCalendarRl = Utils.findRequiredViewAsType(source, R.id.calendar_rl, "field 'mCalendarRl'", RelativeLayout.class);
    target.mCalendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'mCalendarLl'", LinearLayout.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'mWheelView'", LiteWheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleWheelFragment target = this.target;
    // Works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTv = null;
    target.mTitleTv = null;
    target.mConfirmTv = null;
    target.mHeaderLayout = null;
    target.mWheelsLl = null;
    target.mCalendarRl = null;
    target.mCalendarLl = null;
    target.mWheelView = null;
  }
}
