/*
 * Shows a time-range picker as an overlay on the window. The builder packs the start slot, an
 * optional start time and the touch-outside flag into the arguments, and show adds the fragment to
 * the back stack. onCreateView then adds its own view straight onto the activity's decor view and
 * fills both wheels from quarterHours. The two wheel listeners keep the "to" slot at or after the
 * "from" slot. Confirm formats both picks for TimeCallback and dismisses, and onDestroyView plays
 * the exit animations and removes the overlay from the decor view after 300 ms.
 */
package com.obribex.commons.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.StringListWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;

import java.util.ArrayList;

/**
 * Picker of a time range of a schedule, drawn as an overlay on the activity's decor view: a "from"
 * and a "to" wheel over the quarter hours of a day (00:00 to 23:45). The "to" wheel never stays
 * before the "from" wheel. TimeCallback.call receives both as "HH:mm:ss".
 */
public class ScheduleTimeFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_POSITION = "position";
    private static final String ARG_START_TIME = "start_time";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * 96 quarter-hour slots, numbered 0 (00:00) to 95 (23:45); a slot is hour * 4 + minute / 15.
     */
    private static final int SLOTS_PER_DAY = 24 * 4;

    TextView mCancelTv;
    TextView mConfirmTv;
    LinearLayout mCalendarLl;
    LiteWheelView mFromWheelView;
    LiteWheelView mToWheelView;
    LinearLayout mWheelsLl;

    private View mCalendarView;
    private ViewGroup mViewGroup;
    private TimeCallback mCallback;
    /**
     * True while the fragment is not shown; show and dismiss flip it first, so a second show
     * before a dismiss, or a second dismiss, does nothing.
     */
    private boolean mDismissed = true;

    public interface TimeCallback {
        void call(String fromTime, String toTime);
    }

    public ScheduleTimeFragment() {
    }

    public static FragmentBuilder createBuilder(Context context, FragmentManager fm) {
        return new FragmentBuilder(context, fm);
    }

    public void setCallback(TimeCallback callback) {
        mCallback = callback;
    }

    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            // Added by tag with no container view, so the fragment manager places no view itself;
            // the overlay appears only because onCreateView adds it to the decor view.
            ft.add(this, tag);
            // The back-stack entry lets the Back key undo the add.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }

    /** The quarter hours of a day, "00:00" to "23:45". */
    static ArrayList<String> quarterHours() {
        ArrayList<String> times = new ArrayList<>(SLOTS_PER_DAY);
        for (int i = 0; i < SLOTS_PER_DAY; i++) {
            // Example: i = 37 gives 37 / 4 = 9 and (37 % 4) * 15 = 15, so "09:15".
            times.add(String.format("%02d:%02d", i / 4, (i % 4) * 15));
        }
        return times;
    }

    /** The slot of a "HH:mm[:ss]" time, or -1 when it does not parse. */
    static int slotOf(String time) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String[] parts = time.split(":");
        try {
            int hour = Integer.parseInt(parts[0].trim());
            int minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            // Seconds are ignored and minutes round down to their quarter: "08:40:00" gives 8 * 4
            // + 40 / 15 = 32 + 2 = 34, which is 08:30. Hours are not range-checked here;
            // initWheelView clamps the slot.
            return hour * 4 + minute / 15;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hides the soft keyboard of the focused view first so it does not cover the picker.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Inflated without a parent because it is attached to the decor view by hand below, where
        // it covers the whole window.
        mCalendarView = inflater.inflate(R.layout.fragment_schedule_time_layout, null);
        mCancelTv = (TextView) mCalendarView.findViewById(R.id.cancel_tv);
        mConfirmTv = (TextView) mCalendarView.findViewById(R.id.confirm_tv);
        mFromWheelView = (LiteWheelView) mCalendarView.findViewById(R.id.from_wheel);
        mToWheelView = (LiteWheelView) mCalendarView.findViewById(R.id.to_wheel);
        mCalendarLl = (LinearLayout) mCalendarView.findViewById(R.id.calendar_ll);
        mWheelsLl = (LinearLayout) mCalendarView.findViewById(R.id.wheels_ll);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mCalendarView);

        initWheelView();

        mCancelTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
        // Made clickable so a tap on the backdrop reaches onClick as calendar_ll and can dismiss
        // the picker.
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        // Entrance: the backdrop fades in over 300 ms while the wheels slide up from one own
        // height below in 150 ms.
        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setDuration(300);
        mCalendarLl.startAnimation(alphaIn);
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(150);
        mWheelsLl.startAnimation(slideIn);
        return mCalendarView;
    }

    private void initWheelView() {
        Bundle bundle = getArguments();
        // A start time that parses wins over the position. Either way the slot is clamped into
        // 0..95, so position 120 becomes 95 and "25:00" (slot 100) also becomes 95.
        int position = bundle == null ? 0 : bundle.getInt(ARG_POSITION);
        int start = bundle == null ? -1 : slotOf(bundle.getString(ARG_START_TIME));
        int from = start >= 0 ? start : position;
        from = Math.max(0, Math.min(SLOTS_PER_DAY - 1, from));
        // Both wheels share one list of the 96 labels, so a wheel index is also a slot number.
        ArrayList<String> times = quarterHours();
        mFromWheelView.setAdapter(new StringListWheelAdapter(times));
        mFromWheelView.setCyclic(false);
        mFromWheelView.setVisibleItems(5);
        mFromWheelView.setCurrentItem(from);
        mToWheelView.setAdapter(new StringListWheelAdapter(times));
        mToWheelView.setCyclic(false);
        mToWheelView.setVisibleItems(5);
        // The "to" wheel starts one quarter after "from", except at slot 95 (23:45), where both
        // sit on the last slot.
        mToWheelView.setCurrentItem(Math.min(SLOTS_PER_DAY - 1, from + 1));
        mFromWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Moving "from" past "to" drags "to" along: "from" at 40 with "to" at 38 sets "to"
                // to 40.
                if (newValue > mToWheelView.getCurrentItem()) {
                    mToWheelView.setCurrentItem(newValue);
                }
            }
        });
        mToWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Scrolling "to" before "from" snaps it back to the "from" slot, so to >= from
                // holds after each change.
                if (newValue < mFromWheelView.getCurrentItem()) {
                    mToWheelView.setCurrentItem(mFromWheelView.getCurrentItem());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.calendar_ll) {
            // Backdrop taps dismiss unless the builder turned touch-outside cancel off; with no
            // arguments, or no such key, the default is to dismiss.
            if (getArguments() == null || getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true)) {
                dismiss();
            }
        } else if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.confirm_tv) {
            if (mCallback != null) {
                String fromTime = mFromWheelView.getAdapter().getItem(mFromWheelView.getCurrentItem());
                String toTime = mToWheelView.getAdapter().getItem(mToWheelView.getCurrentItem());
                // Each label gets ":00" appended, so slots 34 and 36 reach the callback as
                // "08:30:00" and "09:00:00".
                mCallback.call(fromTime == null ? null : fromTime + ":00", toTime == null ? null : toTime + ":00");
            }
            // Confirm dismisses even when no callback is set.
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The exit mirrors the entrance; fillAfter keeps the wheels off-screen and the backdrop
        // transparent once each animation ends.
        TranslateAnimation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideOut.setDuration(200);
        slideOut.setFillAfter(true);
        mWheelsLl.startAnimation(slideOut);
        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);
        alphaOut.setDuration(300);
        alphaOut.setFillAfter(true);
        mCalendarLl.startAnimation(alphaOut);
        // The overlay is removed only after 300 ms, the length of the fade, because the fragment
        // does not own this view and would not take it down itself; removing it at once would cut
        // the exit animations.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mCalendarView);
            }
        }, 300);
        super.onDestroyView();
    }

    /**
     * Collects the options into the arguments bundle and shows the fragment.
     */
    public static class FragmentBuilder {
        private Context mContext;
        private FragmentManager mFragmentManager;
        /**
         * Touch-outside cancel stays on unless it is turned off.
         */
        private boolean mCancelableOnTouchOutside = true;
        private int mPosition;
        private String mStartTime;
        private String mTag = "scheduleTime";

        public FragmentBuilder(Context context, FragmentManager fm) {
            mContext = context;
            mFragmentManager = fm;
        }

        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /** The quarter-hour slot the "from" wheel starts at (hour * 4 + quarter). */
        public FragmentBuilder setPosition(int position) {
            mPosition = position;
            return this;
        }

        /** A "HH:mm:ss" start the "from" wheel starts at instead of the position. */
        public FragmentBuilder setStartTime(String startTime) {
            mStartTime = startTime;
            return this;
        }

        public ScheduleTimeFragment show() {
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_POSITION, mPosition);
            // An empty start time is left out of the bundle, so initWheelView falls back to the
            // position.
            if (!TextUtils.isEmpty(mStartTime)) {
                bundle.putString(ARG_START_TIME, mStartTime);
            }
            bundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            // instantiate attaches the bundle as the fragment's arguments, which initWheelView and
            // onClick read back.
            ScheduleTimeFragment fragment = (ScheduleTimeFragment) Fragment.instantiate(mContext,
                    ScheduleTimeFragment.class.getName(), bundle);
            fragment.show(mFragmentManager, mTag);
            return fragment;
        }
    }
}
