/*
 * Shows a scrolling year/month/day/hour/minute picker that lays its own inflated view over the
 * whole activity window instead of using a fragment container. FragmentBuilder packs titles, the
 * starting Calendar and mode flags into the fragment arguments. onCreateView reads them through
 * initExtraIntentData, which fills the wheels in initDateTimePicker and hooks up listeners that
 * resize the day wheel for month length and leap years and clamp the selection to optional start
 * or end bounds. Confirm passes the formatted text and a Calendar from getSelectedTime to
 * CalendarWheelListener before dismissing. mDismissed keeps show, dismiss and onDestroyView from
 * adding, removing or notifying twice.
 */
package com.obribex.doctor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.textviewwheelview.LiteWheelView;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * <P>无限滚动日期选择</p>
 */
public class CallCalendar extends Fragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreateView; this container is slid up on show and slid down on
     * destroy.
     */
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.hour_wheel)
    LiteWheelView mHourWheelView;
    @BindView(R.id.minute_wheel)
    LiteWheelView mMinuteWheelView;
    @BindView(R.id.day_wheel)
    LiteWheelView mDayWheelView;
    @BindView(R.id.month_wheel)
    LiteWheelView mMonthWheelView;
    @BindView(R.id.year_wheel)
    LiteWheelView mYearWheelView;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    /**
     * Full-window backdrop: it fades in and out, and onClick dismisses the picker when it is
     * tapped and cancelable_on_touch_outside is set.
     */
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;
    @BindView(R.id.calendar_rl)
    RelativeLayout mCalendarRl;

    /**
     * Returned by ButterKnife.bind and released at the end of onDestroyView.
     */
    Unbinder bind;

    /**
     * Calendar the wheels start from; getSelectedTime replaces it with a new instance holding the
     * chosen values, which is what onConfirm receives.
     */
    private Calendar mCalendar;
    /**
     * 1-based month numbers kept as strings, so lookups convert with month index + 1; a month in
     * neither list is treated as February.
     */
    private final List<String> BIG_MONTH = Arrays.asList(new String[]{"1", "3", "5", "7", "8", "10", "12"});
    private final List<String> LITTER_MONTH = Arrays.asList(new String[]{"4", "6", "9", "11"});
    /**
     * True whenever the picker is not shown; flipped by show, dismiss and onDestroyView so each
     * show is matched by exactly one onDismiss.
     */
    private boolean mDismissed = true;
    /**
     * Initial wheel values taken from mCalendar; mCurrentMonth keeps Calendar's 0-based month.
     */
    private int mCurrentYear = 0;
    private int mCurrentMonth = 0;
    private int mCurrentDay = 0;
    private int mCurrentHour = 0;
    private int mCurrentMinute = 0;
    /**
     * Last values read from the wheels by getSelectedTime, with month and day converted to
     * 1-based.
     */
    private int mGetYear = 0;
    private int mGetMonth = 0;
    private int mGetDay = 0;
    private int mGetHour = 0;
    private int mGetMinute = 0;

    private OnChangeListener mOnChangeListener;

    /**
     * Read from arguments; when true the initially selected day moves one day later.
     */
    private boolean mInterceptor = false;
    /**
     * Applied to all five wheels in initDateTimePicker, so it only has an effect if set before the
     * view is created.
     */
    private boolean mCyclic = true;


    /**
     * Years added to the initial year to get the last year on the year wheel, e.g. initial year
     * 2024 with range 1 gives a wheel ending at 2025.
     */
    private int mDefaultYearRange = 1;
    private static final String ARG_CALENDAR = "ARG_CALENDAR";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    /**
     * Used only as the Bundle key for the header title; the builder writes and initExtraIntentData
     * reads under this same key.
     */
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_HH_MM = "ARG_HH_MM";
    private static final String ARG_YYYY_HH_DD = "ARG_YYYY_HH_DD";
    private static final String ARG_INTERCEPTOR = "ARG_INTERCEPTOR";

    private CalendarWheelListener mCalendarWheelListener;
    /**
     * Static, so every instance shares the year span of whichever instance last built its view;
     * every index-to-year conversion adds YEAR_OF_START.
     */
    private static int YEAR_OF_START = 0;
    private static int YEAR_OF_END = 0;

    /**
     * ALPHA_DURATION also sets the delay before the overlay view is detached in onDestroyView.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;
    private View mCalendarView;
    private ViewGroup mViewGroup;

    /**
     * Selects the bound check run on date-wheel changes: true clamps to the start (lower) bound,
     * false to the end (upper) bound.
     */
    private boolean mInterceptorDirect = true;

    /**
     * Lower bound in 1-based calendar terms; a year of 0 means no bound, and month and day are
     * checked only when above 0.
     */
    private volatile int mStartYear = 0;
    private volatile int mStartMonth = 0;
    private volatile int mStartDay = 0;

    /**
     * Upper bound, used the same way as the start fields by wheelViewReverseInterceptor.
     */
    private volatile int mEndYear = 0;
    private volatile int mEndMonth = 0;
    private volatile int mEndDay = 0;

    /**
     * First year on the year wheel; copied into YEAR_OF_START when the view is created.
     */
    private volatile int mWheelStartYear = 1990;

    /**
     * Adds this headless fragment under fragmentTag and records a back-stack entry, so pressing
     * back pops it and runs onDestroyView.
     */
    public void show(FragmentManager manager, String fragmentTag) {
        if (mDismissed) {
            if (mOnChangeListener != null) {
                mOnChangeListener.onShow();
            }
            // Cleared before the transaction is committed, so a second show call made before the
            // commit runs does nothing.
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, fragmentTag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }


    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * Fires onDismiss first and sets mDismissed, so the later onDestroyView does not fire it
     * again; pops the entry recorded by show, then commits an explicit remove.
     */
    public void dismiss() {
        if (!mDismissed) {
            if (mOnChangeListener != null) {
                mOnChangeListener.onDismiss();
            }
            mDismissed = true;
            getFragmentManager().popBackStack();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.remove(this);
            ft.commit();
        }
    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
        // Inflated with no parent and attached to the window's decor view, so the picker lies over
        // the whole activity; the value returned by this method is not where the picker is drawn.
        mCalendarView = inflater.inflate(R.layout.popup_calendar_layout, null);
        bind = ButterKnife.bind(this, mCalendarView);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mCalendarView);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run after ButterKnife.bind, because it writes titles and adapters into the bound
        // views.
        initExtraIntentData();
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());
        return view;
    }

    /**
     * Slides the wheels in from one own height below to their place in 150 ms.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(150);
        return translateAnimation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
        alphaAnimation.setDuration(ALPHA_DURATION);
        return alphaAnimation;
    }

    /**
     * Slides the wheels down by one own height; fillAfter holds them off-screen until the view is
     * detached.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setDuration(TRANSLATE_DURATION);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * fillAfter keeps the backdrop transparent until the delayed removeView runs.
     */
    private Animation createAlphaOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0);
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        // The exit animations start first, and detaching is posted ALPHA_DURATION later; removing
        // the view at once would cut the animations off.
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mCalendarView);
            }
        }, ALPHA_DURATION);
        // Covers destruction that did not go through dismiss, such as a back press, so listeners
        // still get onDismiss.
        if (!mDismissed) {
            mDismissed = true;
            if (mOnChangeListener != null) {
                mOnChangeListener.onDismiss();
            }
        }
        super.onDestroyView();
        // Unbinds after super, once nothing here touches the bound views any more.
        if (bind != null)
            bind.unbind();
    }

    /**
     * The builder always writes this flag, with true unless changed.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    public void setCalendarWheelListener(CalendarWheelListener calendarWheelListener) {
        mCalendarWheelListener = calendarWheelListener;
    }


    @Override

    public void onClick(View v) {
        // Only the backdrop registers this fragment as its click listener, so this is the
        // tap-outside path.
        switch (v.getId()) {
            case R.id.calendar_ll:
                if (getCancelableOnTouchOutside()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Entry point for callers; options collected on the builder become the fragment's arguments.
     */
    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }


    /**
     * Collects display options and turns them into an arguments Bundle for a new CallCalendar;
     * mTag defaults to "actionSheet".
     */
    public static class FragmentBuilder {
        private Context mContext;
        private CallCalendar mCalendarFragment;
        private String mConfirmTitle;
        private String mHeaderTitle;
        private String mCancelTitle;
        private boolean mHhMm = false;
        private boolean mShowOnlyYyyyHhDd = false;
        private FragmentManager mFragmentManager;

        private String mTag = "actionSheet";
        private boolean mCancelableOnTouchOutside = true;
        private Calendar mCalendar;
        private boolean mInterceptor = false;

        public FragmentBuilder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public FragmentBuilder setCenterTitle(String centerTitle) {
            mHeaderTitle = centerTitle;
            return this;
        }



        /**
         * Shows only the hour and minute wheels unless the date mode is also on, and makes
         * getSelectedTime append " HH:mm".
         */
        public FragmentBuilder setHhMm() {
            mHhMm = true;
            return this;
        }

        /**
         * Date-only mode: hides the hour and minute wheels unless setHhMm is also used.
         */
        public FragmentBuilder setYyyyMmDdFormatVisible(boolean show) {
            mShowOnlyYyyyHhDd = show;
            return this;
        }

        public FragmentBuilder setYyyyMmDd() {
            mShowOnlyYyyyHhDd = true;
            return this;
        }

        /**
         * When true, the picker starts one day after the supplied or current date.
         */
        public FragmentBuilder setInterceptor(boolean val) {
            mInterceptor = val;
            return this;
        }

        public FragmentBuilder setCalendar(Calendar calendar) {
            mCalendar = calendar;
            return this;
        }


        public FragmentBuilder setCancelTitle(String title) {
            mCancelTitle = title;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String title) {
            mConfirmTitle = title;
            return this;
        }


        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Titles, calendar and mode flags are written only when set; initExtraIntentData then
         * falls back to an empty title, the layout's own button text, the current time and false.
         * The interceptor and touch-outside flags are always written.
         */
        public Bundle buildFragmentArgsBundle() {

            Bundle bundle = new Bundle();
            if (mCalendar != null) {
                bundle.putSerializable(ARG_CALENDAR, mCalendar);
            }
            if (mHeaderTitle != null) {
                bundle.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }
            if (mCancelTitle != null) {
                bundle.putString(ARG_CANCEL_TITLE, mCancelTitle);
            }
            if (mConfirmTitle != null) {
                bundle.putString(ARG_CONFIRM_TITLE, mConfirmTitle);
            }
            if (mHhMm)
                bundle.putBoolean(ARG_HH_MM, mHhMm);
            if (mShowOnlyYyyyHhDd)
                bundle.putBoolean(ARG_YYYY_HH_DD, mShowOnlyYyyyHhDd);
            bundle.putBoolean(ARG_INTERCEPTOR, mInterceptor);
            bundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            return bundle;
        }

        /**
         * Builds a new fragment on every call and returns it, so fluent setters such as
         * setStartYear can still be chained before its view is created.
         */
        public CallCalendar show() {
            CallCalendar calendarFragment =
                    (CallCalendar) Fragment.instantiate(mContext,
                            CallCalendar.class.getName(),
                            buildFragmentArgsBundle());
            calendarFragment.show(mFragmentManager, mTag);
            return calendarFragment;
        }

        /**
         * Reuses the cached fragment when there is one; getCalendarFragment replaces that cache
         * each time it is called.
         */
        public void showFragment() {
            if (mCalendarFragment == null) {
                mCalendarFragment = getCalendarFragment();
            }
            mCalendarFragment.show(mFragmentManager, mTag);
        }

        public CallCalendar getCalendarFragment() {
            mCalendarFragment = (CallCalendar) Fragment.instantiate(mContext,
                    CallCalendar.class.getName(),
                    buildFragmentArgsBundle());
            return mCalendarFragment;
        }
    }

    /**
     * Read when the view is created, as are setYearRange and setWheelStartYear; values set
     * afterwards have no effect on the shown wheels.
     */
    public CallCalendar setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        return this;
    }


    public CallCalendar setYearRange(int defaultYearRange) {
        mDefaultYearRange = defaultYearRange;
        return this;
    }

    /**
     * Reads arguments into the header views and current fields, computes the static year span,
     * then builds the wheels.
     */
    private void initExtraIntentData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString(ARG_HEADER_TITLE);
            mTitleTv.setText(title == null ? "" : title);
            String cancelTitle = bundle.getString(ARG_CANCEL_TITLE);
            if (cancelTitle != null) {
                mCancelTv.setText(cancelTitle);
            }
            String confirmTitle = bundle.getString(ARG_CONFIRM_TITLE);
            if (confirmTitle != null) {
                mConfirmTv.setText(confirmTitle);
            }
        }
        mCalendar = (Calendar) getArguments().getSerializable(ARG_CALENDAR);
        if (mCalendar == null)
            mCalendar = Calendar.getInstance();
        // MONTH is 0-based and passed unchanged, matching the month wheel's 0-based index.
        mCurrentYear = mCalendar.get(Calendar.YEAR);
        mCurrentMonth = mCalendar.get(Calendar.MONTH);
        mCurrentDay = mCalendar.get(Calendar.DATE);
        mCurrentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        mCurrentMinute = mCalendar.get(Calendar.MINUTE);


        YEAR_OF_START = mWheelStartYear;
        // Example: wheel start 1990, initial year 2024, range 1 gives a year wheel of 1990 to
        // 2025.
        YEAR_OF_END = mCurrentYear + mDefaultYearRange;
        mInterceptor = getArguments().getBoolean(ARG_INTERCEPTOR, false);
        // Only the day field moves, e.g. 14 becomes 15; month and year are left as they are.
        if (mInterceptor)
            mCurrentDay += 1;

        LogUtil.i("calendar ", "" + mCurrentYear + ":" + mCurrentMonth + ":" + mCurrentDay + ":" + mCurrentHour + ":" + mCurrentMinute);
        initDateTimePicker(mCurrentYear, mCurrentMonth, mCurrentDay, mCurrentHour, mCurrentMinute);

    }

    /**
     * Create Time Wheels
     */
    public void initDateTimePicker(int yearCount, int monthOfYear, int dayOfMonth, int currentHours, int currentMinute) {

        // Cancel dismisses without calling CalendarWheelListener.
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // getSelectedTime runs before the callback because it also rebuilds mCalendar from the
        // wheels.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = getSelectedTime();
                if (mCalendarWheelListener != null) {
                    mCalendarWheelListener.onConfirm(time, mCalendar);
                }
                dismiss();
            }
        });


        // hh_mm alone hides the three date wheels; date mode alone hides hour and minute; both
        // shows the date wheels; with neither, visibility stays as the layout sets it.
        boolean hh_mm = getArguments().getBoolean(ARG_HH_MM, false);
        boolean yyyy_hh_dd = getArguments().getBoolean(ARG_YYYY_HH_DD, false);
        if (hh_mm && !yyyy_hh_dd) {
            mYearWheelView.setVisibility(View.GONE);
            mMonthWheelView.setVisibility(View.GONE);
            mDayWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibleItems(0);
            mHourWheelView.setVisibleItems(0);
        }
        if(yyyy_hh_dd && !hh_mm){
            mHourWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibility(View.GONE);
        }

        if(yyyy_hh_dd && hh_mm){
            mYearWheelView.setVisibility(View.VISIBLE);
            mMonthWheelView.setVisibility(View.VISIBLE);
            mDayWheelView.setVisibility(View.VISIBLE);
            mMinuteWheelView.setVisibleItems(0);
            mHourWheelView.setVisibleItems(0);
        }


        // Wheel index equals year minus YEAR_OF_START, e.g. 2024 with start 1990 is index 34.
        mYearWheelView.setAdapter(new NumericWheelAdapter(YEAR_OF_START, YEAR_OF_END));
        mYearWheelView.setCyclic(mCyclic);
        mYearWheelView.setLabel("年");
        mYearWheelView.setVisibleItems(7);
        mYearWheelView.setCurrentItem(yearCount - YEAR_OF_START);

        // Months show 1 to 12, but the index is 0 to 11, the same scale as Calendar.MONTH.
        mMonthWheelView.setAdapter(new NumericWheelAdapter(1, 12));
        mMonthWheelView.setVisibleItems(7);
        mMonthWheelView.setCyclic(mCyclic);
        mMonthWheelView.setLabel("月");
        mMonthWheelView.setCurrentItem(monthOfYear);
        mDayWheelView.setCyclic(mCyclic);
        mDayWheelView.setVisibleItems(7);
        // Chooses the day count for the initial month. For monthOfYear 1 ("2", in neither list)
        // the leap rule applies: 2024 and 2000 give 29 days, 1900 and 2023 give 28.
        if (BIG_MONTH.contains(String.valueOf(monthOfYear + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (LITTER_MONTH.contains(String.valueOf(monthOfYear + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((yearCount % 4 == 0 && yearCount % 100 != 0) || yearCount % 400 == 0)
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
            else
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
        }
        mDayWheelView.setLabel("日");
        // Day index is day minus one, since the adapter starts at 1.
        mDayWheelView.setCurrentItem(dayOfMonth - 1);
        mHourWheelView.setCyclic(mCyclic);
        mHourWheelView.setVisibleItems(7);
        mHourWheelView.setLabel("时");
        mHourWheelView.setAdapter(new NumericWheelAdapter(0, 23));
        mHourWheelView.setCurrentItem(currentHours);
        mMinuteWheelView.setCyclic(mCyclic);
        mMinuteWheelView.setVisibleItems(7);
        mMinuteWheelView.setLabel("分");
        mMinuteWheelView.setAdapter(new NumericWheelAdapter(0, 59));
        mMinuteWheelView.setCurrentItem(currentMinute);


        // After the bound check, the day adapter is rebuilt for the current month in the new year.
        // Only February changes with the year, and an out-of-range day index is pulled back to the
        // last valid one.
        OnWheelChangedListener yearListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
                int year_num = mYearWheelView.getCurrentItem() + YEAR_OF_START;
                // check for leap year
                if (mMonthWheelView != null && BIG_MONTH.contains("" + (mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (mMonthWheelView != null && mDayWheelView != null && LITTER_MONTH.contains("" + (mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                    // 起始值为1
                    if (mDayWheelView.getCurrentItem() > 29) {
                        // Index 29 is day 30, the last day of a 30-day month.
                        mDayWheelView.setCurrentItem(29);
                    }
                } else if (mDayWheelView != null) {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
                        // 起始值为1
                        if (mDayWheelView.getCurrentItem() > 28) {
                            mDayWheelView.setCurrentItem(28);
                        }
                    } else {
                        // 起始值为1
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
                        if (mDayWheelView.getCurrentItem() > 27) {
                            mDayWheelView.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        // newValue is the 0-based month index, so month_num is the calendar month; the day wheel
        // is resized as in the year listener, using the year wheel for February.
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
                int month_num = newValue + 1;
                // check for leap year
                if (mDayWheelView == null || mMonthWheelView == null || mYearWheelView == null) {
                    return;
                }
                if (BIG_MONTH.contains("" + month_num)) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (LITTER_MONTH.contains("" + month_num)) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                    // 起始值为1
                    if (mDayWheelView.getCurrentItem() > 29) {
                        mDayWheelView.setCurrentItem(29);
                    }
                } else {
                    if (((mYearWheelView.getCurrentItem() + YEAR_OF_START) % 4 == 0 && (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 100 != 0) || (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 400 == 0) {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
                        // 起始值为1
                        if (mDayWheelView.getCurrentItem() > 28) {
                            // Index 28 is day 29, e.g. a selected 31 drops to 29 when February of
                            // a leap year is chosen.
                            mDayWheelView.setCurrentItem(28);
                        }
                    } else {
                        // 起始值为1
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
                        if (mDayWheelView.getCurrentItem() > 27) {
                            mDayWheelView.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        // Day changes only run the bound check; hour and minute wheels get no listener, so bounds
        // never involve the time.
        OnWheelChangedListener dayListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
            }
        };

        mYearWheelView.addChangingListener(yearListener);

        mMonthWheelView.addChangingListener(monthListener);

        mDayWheelView.addChangingListener(dayListener);
    }

    /**
     * Called at the start of every date-wheel change listener, before the day adapter is rebuilt.
     */
    private void wheelViewInterceptor() {
        if (mInterceptorDirect) {
            wheelViewNormalInterceptor();
        } else {
            wheelViewReverseInterceptor();
        }
    }

    public CallCalendar setInterceptorDirect(boolean interceptorDirect) {
        mInterceptorDirect = interceptorDirect;
        return this;
    }


    /**
     * Corrects at most one unit per change: year first, then month only when the year equals
     * mStartYear, then day only when year and month both match. Example with start 2024-03-10: a
     * wheel at 2024-03-05 moves the day index to 9 (day 10).
     */
    private void wheelViewNormalInterceptor() {
        if (mYearWheelView != null && (mStartYear != 0 && mYearWheelView.getCurrentItem() + YEAR_OF_START < mStartYear)) {
            mYearWheelView.setCurrentItem(mStartYear - YEAR_OF_START,false);
        } else if (mYearWheelView != null && mMonthWheelView != null && (mStartMonth > 0 && mStartYear == mYearWheelView.getCurrentItem() + YEAR_OF_START && mStartMonth > mMonthWheelView.getCurrentItem() + 1)) {
            mMonthWheelView.setCurrentItem(mStartMonth - 1,false);
        } else if (mYearWheelView != null && mMonthWheelView != null && mDayWheelView != null && (mStartDay > 0 && mStartYear == mYearWheelView.getCurrentItem() + YEAR_OF_START && mStartMonth == mMonthWheelView.getCurrentItem() + 1 && mStartDay > mDayWheelView.getCurrentItem() + 1)) {
            mDayWheelView.setCurrentItem(mStartDay - 1);
        }
    }

    /**
     * Mirror of the start check against the end bound: a wheel past mEndYear moves back to it, and
     * month and day are pulled down only when the higher units match the end date.
     */
    private void wheelViewReverseInterceptor() {
        if (mYearWheelView != null && (mEndYear != 0 && mYearWheelView.getCurrentItem() + YEAR_OF_START > mEndYear)) {
            mYearWheelView.setCurrentItem(mEndYear - YEAR_OF_START,false);
        } else if (mYearWheelView != null && mMonthWheelView != null && (mEndMonth > 0 && mEndYear == mYearWheelView.getCurrentItem() + YEAR_OF_START && mMonthWheelView.getCurrentItem() + 1 > mEndMonth)) {
            mMonthWheelView.setCurrentItem(mEndMonth - 1,false);
        } else if (mYearWheelView != null && mMonthWheelView != null && mDayWheelView != null && (mEndDay > 0 && mEndYear == mYearWheelView.getCurrentItem() + YEAR_OF_START && mEndMonth == mMonthWheelView.getCurrentItem() + 1 && mDayWheelView.getCurrentItem() + 1 > mEndDay)) {
            mDayWheelView.setCurrentItem(mEndDay - 1);
        }
    }

    /**
     * Must be set before the view is created, since it becomes YEAR_OF_START there.
     */
    public CallCalendar setWheelStartYear(int wheelStartYear) {
        mWheelStartYear = wheelStartYear;
        return this;
    }

    public CallCalendar setStartYear(int startYear) {
        mStartYear = startYear;
        return this;
    }

    public CallCalendar setStartMonth(int startMonth) {
        mStartMonth = startMonth;
        return this;
    }


    public CallCalendar setStartDay(int startDay) {
        mStartDay = startDay;
        return this;
    }

    public CallCalendar setEndYear(int endYear) {
        mEndYear = endYear;
        return this;
    }

    public CallCalendar setEndMonth(int endMonth) {
        mEndMonth = endMonth;
        return this;
    }

    public CallCalendar setEndDay(int endDay) {
        mEndDay = endDay;
        return this;
    }

    /**
     * Reads all five wheels, hidden or not. With the hh_mm argument the text is like "2024-03-05
     * 09:07", otherwise "2024-03-05".
     */
    public String getSelectedTime() {
        StringBuilder sb = new StringBuilder();
        mGetYear = mYearWheelView.getCurrentItem() + YEAR_OF_START;
        mGetMonth = mMonthWheelView.getCurrentItem() + 1;
        mGetDay = mDayWheelView.getCurrentItem() + 1;
        mGetHour = mHourWheelView.getCurrentItem();
        mGetMinute = mMinuteWheelView.getCurrentItem();

        boolean hh_mm = getArguments().getBoolean(ARG_HH_MM, false);
        if (hh_mm) {
            sb.append(mGetYear)
                    .append("-").append(convert2DigitStr(mGetMonth))
                    .append("-").append(convert2DigitStr(mGetDay))
                    .append(" ").append(convert2DigitStr(mGetHour))
                    .append(":").append(convert2DigitStr(mGetMinute));
        } else {
            sb.append(mGetYear)
                    .append("-").append(convert2DigitStr(mGetMonth))
                    .append("-").append(convert2DigitStr(mGetDay));
        }
        // A fresh Calendar.getInstance() is used, so seconds and milliseconds keep the current
        // clock values; MONTH takes the 0-based wheel index directly.
        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, mGetYear);
        mCalendar.set(Calendar.MONTH, mMonthWheelView.getCurrentItem());
        mCalendar.set(Calendar.DAY_OF_MONTH, mGetDay);
        mCalendar.set(Calendar.HOUR_OF_DAY, mGetHour);
        mCalendar.set(Calendar.MINUTE, mGetMinute);
        return sb.toString();
    }

    /**
     * onShow comes from show; onDismiss comes from dismiss or onDestroyView, once per shown
     * period.
     */
    public interface OnChangeListener {
        void onShow();

        void onDismiss();
    }

    /**
     * Receives the formatted text and the Calendar built by getSelectedTime when confirm is
     * tapped.
     */
    public interface CalendarWheelListener {
        void onConfirm(String time, Calendar calendar);
    }

    /**
     * Left-pads single digits with zero, e.g. 7 becomes "07" and 12 stays "12".
     */
    public String convert2DigitStr(int value) {
        return (value < 10) ? ("0" + value) : String.valueOf(value);
    }

}
