/*
 * Finds each view of the date-and-time picker by id in the given root view and stores it in the
 * matching fragment field, and unbind later sets every one of them back to null. All twelve
 * lookups run in the constructor, so the root view must already hold every id. unbind may run only
 * once per binding.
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

/**
 * Binding for the annotated views of CalendarFragment (the one ButterKnife's processor makes, which the sources lack).
 * ButterKnife.bind creates it and returns it as the Unbinder.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private CalendarFragment target;

    @UiThread
    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in the error message.
        target.mCalendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'mCalendarLl'", LinearLayout.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mConfirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'mConfirmTv'", TextView.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
        // The five wheels, year through minute, must be LiteWheelView instances in the layout.
        target.mYearWheelView = Utils.findRequiredViewAsType(source, R.id.year_wheel, "field 'mYearWheelView'", LiteWheelView.class);
        target.mMonthWheelView = Utils.findRequiredViewAsType(source, R.id.month_wheel, "field 'mMonthWheelView'", LiteWheelView.class);
        target.mDayWheelView = Utils.findRequiredViewAsType(source, R.id.day_wheel, "field 'mDayWheelView'", LiteWheelView.class);
        target.mHourWheelView = Utils.findRequiredViewAsType(source, R.id.hour_wheel, "field 'mHourWheelView'", LiteWheelView.class);
        target.mMinuteWheelView = Utils.findRequiredViewAsType(source, R.id.minute_wheel, "field 'mMinuteWheelView'", LiteWheelView.class);
        target.mWheelsLl = Utils.findRequiredViewAsType(source, R.id.wheels_ll, "field 'mWheelsLl'", LinearLayout.class);
        target.mCalendarRl = Utils.findRequiredViewAsType(source, R.id.calendar_rl, "field 'mCalendarRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        // Checking and clearing target first makes a second unbind fail here, before it writes
        // into a fragment it no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the fragment from holding the view tree after unbinding.
        target.mCalendarLl = null;
        target.mCancelTv = null;
        target.mTitleTv = null;
        target.mConfirmTv = null;
        target.mHeaderLayout = null;
        target.mYearWheelView = null;
        target.mMonthWheelView = null;
        target.mDayWheelView = null;
        target.mHourWheelView = null;
        target.mMinuteWheelView = null;
        target.mWheelsLl = null;
        target.mCalendarRl = null;
    }
}
