/*
 * Shows a date and time picker of up to five wheels (year, month, day, hour and minute), laid
 * directly over the activity window rather than inside a fragment container. A caller sets it up
 * through FragmentBuilder. The builder's argument bundle is read in onCreateView to set the
 * titles, the starting position and which wheels are visible. Instance setters such as
 * setYearRange, setCyclic or the start and end bounds change fields that are read only when the
 * view is created. Turning the year or month wheel rebuilds the day wheel's range for month length
 * and leap year, and a year, month or day change first runs the bound clamp in
 * wheelViewInterceptor. Confirm turns the wheels into a string and a Calendar for
 * CalendarWheelListener, while show, dismiss and onDestroyView keep mDismissed and
 * OnChangeListener in step.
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
 * Acts as its own click listener so that clicks on the calendar_ll backdrop can dismiss the
 * picker.
 */
public class CalendarFragment extends Fragment implements View.OnClickListener {

    /**
     * These are bundle keys: FragmentBuilder writes them and the fragment reads them. The value of
     * ARG_HEADER_TITLE serves only as a key; the title shown on screen is whatever string is
     * stored under it.
     */
    private static final String ARG_CALENDAR = "ARG_CALENDAR";
    private static final String ARG_HEADER_TITLE = "时间选择";
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_CONFIRM_TITLE = "confirm_titles";
    private static final String ARG_HH_MM = "ARG_HH_MM";
    private static final String ARG_INTERCEPTOR = "ARG_INTERCEPTOR";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    private static final String ARG_YYYY_HH_DD = "ARG_YYYY_HH_DD";

    /**
     * TRANSLATE_DURATION times only the slide-out, because the slide-in sets its own 150 ms.
     * ALPHA_DURATION times both fades and also the delay before the picker view is removed from
     * the window.
     */
    private static final int TRANSLATE_DURATION = 200;
    private static final int ALPHA_DURATION = 300;

    /**
     * Month numbers here are 1-based strings, so each check turns a wheel index into one with
     * String.valueOf(index + 1). February is in neither list and is handled by the leap-year
     * branch.
     */
    private final List<String> BIG_MONTH = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    private final List<String> LITTER_MONTH = Arrays.asList("4", "6", "9", "11");
    /**
     * Starts true so that the first show() goes through. show sets it false, and dismiss or
     * onDestroyView set it back. This makes repeated show or dismiss calls no-ops and fires each
     * listener callback once per cycle.
     */
    private boolean mDismissed = true;

    /**
     * Initial wheel position taken from the argument Calendar. The month is zero-based as
     * Calendar.MONTH gives it, which is also the month wheel's index.
     */
    private int mCurrentYear = 0;
    private int mCurrentMonth = 0;
    private int mCurrentDay = 0;
    private int mCurrentHour = 0;
    private int mCurrentMinute = 0;

    /**
     * Last values read from the wheels by getSelectedTime, with the month 1-based.
     */
    private int mGetYear = 0;
    private int mGetMonth = 0;
    private int mGetDay = 0;
    private int mGetHour = 0;
    private int mGetMinute = 0;

    /**
     * Static, so shared by every instance. initExtraIntentData overwrites both each time a view is
     * created, and every year index is converted to a year by adding YEAR_OF_START.
     */
    private static int YEAR_OF_START = 0;
    private static int YEAR_OF_END = 0;
    @BindView(R.id.calendar_ll)
    LinearLayout mCalendarLl;
    @BindView(R.id.cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.year_wheel)
    LiteWheelView mYearWheelView;
    @BindView(R.id.month_wheel)
    LiteWheelView mMonthWheelView;
    @BindView(R.id.day_wheel)
    LiteWheelView mDayWheelView;
    @BindView(R.id.hour_wheel)
    LiteWheelView mHourWheelView;
    @BindView(R.id.minute_wheel)
    LiteWheelView mMinuteWheelView;
    @BindView(R.id.wheels_ll)
    LinearLayout mWheelsLl;
    @BindView(R.id.calendar_rl)
    RelativeLayout mCalendarRl;

    /**
     * Holds the argument Calendar, or the current time, until confirm. At confirm, getSelectedTime
     * replaces it with a Calendar built from the wheels.
     */
    private Calendar mCalendar;
    /**
     * Read from ARG_INTERCEPTOR; when true, the initial day is moved one forward.
     */
    private boolean mInterceptor = false;
    private boolean mCyclic = true;

    /**
     * Number of years after the initial year shown at the end of the year wheel. With the default
     * of 1, the wheel ends one year after the argument year.
     */
    private int mDefaultYearRange = 1;
    /**
     * When true the clamp keeps the start bound; when false it keeps the end bound.
     */
    private boolean mInterceptorDirect = true;
    /**
     * Bounds used by the clamp, with months and days 1-based. A zero value switches off its check.
     */
    private volatile int mStartYear = 0;
    private volatile int mStartMonth = 0;
    private volatile int mStartDay = 0;
    private volatile int mEndYear = 0;
    private volatile int mEndMonth = 0;
    private volatile int mEndDay = 0;
    /**
     * First year of the year wheel; it becomes YEAR_OF_START when the view is created.
     */
    private volatile int mWheelStartYear = 1990;
    private CalendarWheelListener mCalendarWheelListener;

    /**
     * Receives the formatted selection and the Calendar built from the same wheels when confirm is
     * tapped.
     */
    public interface CalendarWheelListener {
        void onConfirm(String dateString, Calendar calendar);
    }

    /**
     * The inflated picker view. It is added to the decor view rather than returned as the
     * fragment's view, so onDestroyView removes it by hand.
     */
    private View mCalendarView;

    /**
     * Adds the fragment without a container and puts the transaction on the back stack, so the
     * back key pops it and leads to onDestroyView. onShow runs before the transaction is
     * committed.
     */
    public void show(FragmentManager manager, String tag) {
        if (mDismissed) {
            if (mOnChangeListener != null) {
                mOnChangeListener.onShow();
            }
            mDismissed = false;
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * ButterKnife binding for mCalendarView, released in onDestroyView.
     */
    Unbinder bind;
    /**
     * The window's decor view, which hosts mCalendarView.
     */
    private ViewGroup mViewGroup;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.mOnChangeListener = onChangeListener;
    }

    private OnChangeListener mOnChangeListener;

    public interface OnChangeListener {
        void onDismiss();

        void onShow();
    }

    /**
     * Pops the back-stack entry that show added, then removes the fragment. Because mDismissed is
     * set first, onDestroyView does not call onDismiss a second time.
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


        // Closes the soft keyboard held by the focused view, if there is one, before the picker is
        // laid over the window.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // Inflated without a parent and added to the decor view, so the picker covers the whole
        // window.
        mCalendarView = inflater.inflate(R.layout.popup_calendar_layout, null);
        bind = ButterKnife.bind(this, mCalendarView);
        mViewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mViewGroup.addView(mCalendarView);

        // The base Fragment returns null here, so the fragment has no view of its own and the
        // picker lives only on the decor view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The ButterKnife binding above must already exist, because this call sets texts and
        // wheels through the bound views.
        initExtraIntentData();
        mCalendarLl.setClickable(true);
        mCalendarLl.setOnClickListener(this);
        // The backdrop fades in while the wheel panel slides up.
        mCalendarLl.startAnimation(createAlphaInAnimation());
        mWheelsLl.startAnimation(createTranslationInAnimation());

        return view;
    }

    private Animation createTranslationInAnimation() {
        // Starts one of its own heights below its place (Y factor 1) and ends in place (0), so the
        // panel rises from the bottom edge.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(150);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    private Animation createTranslationOutAnimation() {
        // Moves from its place to one of its own heights below. setFillAfter keeps the end state
        // until the view is removed, so the panel does not snap back first.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(TRANSLATE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    /**
     * Runs both after dismiss and after a back-key pop. It plays the exit animations and removes
     * mCalendarView from the decor view after ALPHA_DURATION, which covers both the 200 ms slide
     * and the 300 ms fade. If the fragment was not closed through dismiss(), it marks it dismissed
     * and calls onDismiss here.
     */
    @Override
    public void onDestroyView() {
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mWheelsLl.startAnimation(createTranslationOutAnimation());
        mCalendarLl.startAnimation(createAlphaOutAnimation());
        // The delayed removal uses mViewGroup and mCalendarView, which are plain fields and are
        // not cleared by the unbind below.
        mViewGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mCalendarView);
            }
        }, ALPHA_DURATION);
        if (!mDismissed) {
            mDismissed = true;
            if (mOnChangeListener != null) {
                mOnChangeListener.onDismiss();
            }
        }
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * FragmentBuilder writes this flag into every bundle it builds, with true as the default.
     */
    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE);
    }

    public void setCalendarWheelListener(CalendarWheelListener calendarWheelListener) {
        mCalendarWheelListener = calendarWheelListener;
    }

    /**
     * Only clicks on calendar_ll arrive here, and they dismiss the picker only when touches
     * outside are set to cancel it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_ll:
                if (getCancelableOnTouchOutside()) {
                    dismiss();
                }
                break;
        }
    }

    public static FragmentBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new FragmentBuilder(context, fragmentManager);
    }

    /**
     * Lets the wheels wrap around. It is read by initDateTimePicker, so it takes effect only if
     * set before the view is created.
     */
    public CalendarFragment setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        return this;
    }

    /**
     * Read when the view is created, to set YEAR_OF_END to the initial year plus this value.
     */
    public CalendarFragment setYearRange(int yearRange) {
        mDefaultYearRange = yearRange;
        return this;
    }

    /**
     * 获取数据
     */
    private void initExtraIntentData() {
        // Reads the arguments into the header texts and the initial position, then builds the
        // wheels. A missing title becomes empty text, while missing cancel or confirm texts leave
        // the layout's own text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String titleData = bundle.getString(ARG_HEADER_TITLE);
            mTitleTv.setText(titleData == null ? "" : titleData);
            String cancelTitle = bundle.getString(ARG_CANCEL_TITLE);
            if (cancelTitle != null) {
                mCancelTv.setText(cancelTitle);
            }
            String confirmTitle = bundle.getString(ARG_CONFIRM_TITLE);
            if (confirmTitle != null) {
                mConfirmTv.setText(confirmTitle);
            }
        }

        // With no argument Calendar, the picker opens on the current time.
        mCalendar = (Calendar) getArguments().getSerializable(ARG_CALENDAR);
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mCurrentYear = mCalendar.get(Calendar.YEAR);
        mCurrentMonth = mCalendar.get(Calendar.MONTH);
        mCurrentDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCurrentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        mCurrentMinute = mCalendar.get(Calendar.MINUTE);
        // Example: with the default start of 1990, an initial year Y and a range of 1, the year
        // wheel spans 1990 to Y + 1 and Y sits at index Y - 1990.
        YEAR_OF_START = mWheelStartYear;
        YEAR_OF_END = mCurrentYear + mDefaultYearRange;
        mInterceptor = getArguments().getBoolean(ARG_INTERCEPTOR, mInterceptor);
        // Only the day field moves forward; the month and year stay as they are.
        if (mInterceptor) {
            mCurrentDay += 1;
        }
        LogUtil.i("calendar ", mCurrentYear + ":" + mCurrentMonth + ":" + mCurrentDay + ":" + mCurrentHour + ":" + mCurrentMinute);
        initDateTimePicker(mCurrentYear, mCurrentMonth, mCurrentDay, mCurrentHour, mCurrentMinute);
    }

    /**
     * 初始化控件
     */
    public void initDateTimePicker(int year, int monthOfYear, int day, int hour, int minute) {
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getSelectedTime runs first, so the listener receives the Calendar rebuilt from the
        // wheels rather than the argument one.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = getSelectedTime();
                if (mCalendarWheelListener != null) {
                    mCalendarWheelListener.onConfirm(date, mCalendar);
                }
                dismiss();
            }
        });
        // ARG_HH_MM alone hides the year, month and day wheels, and ARG_YYYY_HH_DD alone hides
        // hour and minute. With both set, all five wheels show; with neither, the layout's own
        // visibility stays. The string format in getSelectedTime depends only on ARG_HH_MM.
        boolean hhmmEnable = getArguments().getBoolean(ARG_HH_MM, false);
        boolean yyyyhhddEnable = getArguments().getBoolean(ARG_YYYY_HH_DD, false);
        if (hhmmEnable && !yyyyhhddEnable) {
            mYearWheelView.setVisibility(View.GONE);
            mMonthWheelView.setVisibility(View.GONE);
            mDayWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibleItems(0);
            mHourWheelView.setVisibleItems(0);
        }
        if (yyyyhhddEnable && !hhmmEnable) {
            mHourWheelView.setVisibility(View.GONE);
            mMinuteWheelView.setVisibility(View.GONE);
        }
        if (yyyyhhddEnable && hhmmEnable) {
            mYearWheelView.setVisibility(View.VISIBLE);
            mMonthWheelView.setVisibility(View.VISIBLE);
            mDayWheelView.setVisibility(View.VISIBLE);
            mMinuteWheelView.setVisibleItems(0);
            mHourWheelView.setVisibleItems(0);
        }
        // 年
        mYearWheelView.setAdapter(new NumericWheelAdapter(YEAR_OF_START, YEAR_OF_END));
        // The current item is an index, so the year is offset by YEAR_OF_START.
        mYearWheelView.setCyclic(mCyclic);
        mYearWheelView.setLabel("年");
        mYearWheelView.setVisibleItems(7);
        mYearWheelView.setCurrentItem(year - YEAR_OF_START);

        // 月
        mMonthWheelView.setAdapter(new NumericWheelAdapter(1, 12));
        mMonthWheelView.setVisibleItems(7);
        mMonthWheelView.setCyclic(mCyclic);
        mMonthWheelView.setLabel("月");
        // Index 0 shows month 1, so the zero-based Calendar month is used directly as the index.
        mMonthWheelView.setCurrentItem(monthOfYear);

        // 日
        mDayWheelView.setCyclic(mCyclic);
        mDayWheelView.setVisibleItems(7);
        // The initial day count follows the month and, for February, the leap-year rule: a year
        // divisible by 4 but not by 100, or divisible by 400, gets 29 days. && binds tighter than
        // ||, so 1900 gives 28 and 2000 gives 29.
        if (BIG_MONTH.contains(String.valueOf(monthOfYear + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (LITTER_MONTH.contains(String.valueOf(monthOfYear + 1))) {
            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }

        mDayWheelView.setLabel("日");
        // Day values start at 1, so the index is day - 1.
        mDayWheelView.setCurrentItem(day - 1);

        // 时
        mHourWheelView.setCyclic(mCyclic);
        mHourWheelView.setVisibleItems(7);
        mHourWheelView.setLabel("时");
        mHourWheelView.setAdapter(new NumericWheelAdapter(0, 23));
        // The hour and minute adapters start at 0, so each value is also its index.
        mHourWheelView.setCurrentItem(hour);

        // 分
        mMinuteWheelView.setCyclic(mCyclic);
        mMinuteWheelView.setVisibleItems(7);
        mMinuteWheelView.setLabel("分");
        mMinuteWheelView.setAdapter(new NumericWheelAdapter(0, 59));
        mMinuteWheelView.setCurrentItem(minute);
        // The five wheels stand side by side: each label follows its number with no gap, so they fit in 320dp.
        for (LiteWheelView wheel : Arrays.asList(mYearWheelView, mMonthWheelView, mDayWheelView, mHourWheelView, mMinuteWheelView)) {
            wheel.setLABEL_OFFSET(0);
        }

        // Recomputes the day range from the year now on the wheel and the current month; only
        // February's length depends on the year. After a new adapter is set, the day index is cut
        // to the last valid one. For example, index 28 (day 29) becomes index 27 (day 28) when a
        // non-leap year is picked.
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The bound clamp runs first, so the year it may snap to is the one read below.
                wheelViewInterceptor();
                int year_num = mYearWheelView.getCurrentItem() + YEAR_OF_START;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (mMonthWheelView != null && BIG_MONTH.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (mMonthWheelView != null && mDayWheelView != null && LITTER_MONTH.contains(String.valueOf(mMonthWheelView.getCurrentItem() + 1))) {
                    mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                    // Index 29 is day 30, the last day of a 30-day month.
                    if (mDayWheelView.getCurrentItem() > 29) {
                        mDayWheelView.setCurrentItem(29);
                    }
                } else if (mDayWheelView != null) {
                    if ((year_num % 4 == 0) && (year_num % 100 != 0) || (year_num % 400 == 0)) {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
                        if (mDayWheelView.getCurrentItem() > 28) {
                            mDayWheelView.setCurrentItem(28);
                        }
                    } else {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
                        if (mDayWheelView.getCurrentItem() > 27) {
                            mDayWheelView.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        // Same day-range rebuild as the year listener, keyed on the new month index, where
        // newValue + 1 is the 1-based month. Example: moving from a 31-day month with day 31
        // (index 30) to month 4 gives a 1 to 30 adapter, and the day index drops to 29.
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (mDayWheelView != null && mMonthWheelView != null && mYearWheelView != null) {
                    if (BIG_MONTH.contains(String.valueOf(month_num))) {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 31));
                    } else if (LITTER_MONTH.contains(String.valueOf(month_num))) {
                        mDayWheelView.setAdapter(new NumericWheelAdapter(1, 30));
                        if (mDayWheelView.getCurrentItem() > 29) {
                            mDayWheelView.setCurrentItem(29);
                        }
                    } else {
                        // Applies the same leap-year test as above to the year currently on the
                        // year wheel.
                        if (((mYearWheelView.getCurrentItem() + YEAR_OF_START) % 4 == 0) && (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 100 != 0 || (mYearWheelView.getCurrentItem() + YEAR_OF_START) % 400 == 0) {
                            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 29));
                            if (mDayWheelView.getCurrentItem() > 28) {
                                mDayWheelView.setCurrentItem(28);
                            }
                        } else {
                            mDayWheelView.setAdapter(new NumericWheelAdapter(1, 28));
                            if (mDayWheelView.getCurrentItem() > 27) {
                                mDayWheelView.setCurrentItem(27);
                            }
                        }
                    }
                }
            }
        };

        // Day changes need only the bound clamp.
        OnWheelChangedListener wheelListener_day = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelViewInterceptor();
            }
        };


        // The listeners are added after the initial positions are set, so the setup above does not
        // trigger them. The hour and minute wheels get no listener, so they are never clamped.
        mYearWheelView.addChangingListener(wheelListener_year);
        mMonthWheelView.addChangingListener(wheelListener_month);
        mDayWheelView.addChangingListener(wheelListener_day);
    }

    private void wheelViewInterceptor() {
        if (mInterceptorDirect) {
            wheelViewNormalInterceptor();
        } else {
            wheelViewReverseInterceptor();
        }
    }

    /**
     * Chooses which bound the clamp keeps; it is read on every year, month or day change.
     */
    public CalendarFragment setInterceptorDirect(boolean interceptorDirect) {
        mInterceptorDirect = interceptorDirect;
        return this;
    }

    /**
     * Keeps the selection at or after the start bound, correcting at most one wheel per call. It
     * fixes the year if it is before mStartYear; otherwise the month if the year equals mStartYear
     * and the month is earlier; otherwise the day if year and month both match and the day is
     * earlier. Example: with start month 3 and the start year on the wheel, month index 1 (month
     * 2) moves to index 2.
     */
    private void wheelViewNormalInterceptor() {
        //不准跨越年
        if (mYearWheelView != null && mStartYear != 0 && mYearWheelView.getCurrentItem() + YEAR_OF_START < mStartYear) {
            mYearWheelView.setCurrentItem(mStartYear - YEAR_OF_START, false);
        }
        // 跨越月问题
        else if (mYearWheelView != null && mMonthWheelView != null && mStartMonth > 0 && mStartYear == (mYearWheelView.getCurrentItem() + YEAR_OF_START)
                && mStartMonth > mMonthWheelView.getCurrentItem() + 1) {
            //超过最小值
            mMonthWheelView.setCurrentItem(mStartMonth - 1, false);
        }
        // 跨越日问题
        else if (mYearWheelView != null && mMonthWheelView != null && mDayWheelView != null && mStartDay > 0 && mStartYear == (mYearWheelView.getCurrentItem() + YEAR_OF_START) && mStartMonth == (mMonthWheelView.getCurrentItem() + 1)
                && mStartDay > mDayWheelView.getCurrentItem() + 1) {
            // Day values start at 1, so the start day maps to index mStartDay - 1.
            mDayWheelView.setCurrentItem(mStartDay - 1);
        }

    }

    /**
     * Mirror of the normal clamp against the end bound: a later year, month or day is pulled back,
     * one wheel per call. Example: with end month 6 and the end year on the wheel, month index 8
     * (month 9) becomes index 5.
     */
    private void wheelViewReverseInterceptor() {
        //不准跨越年
        if (mYearWheelView != null && mEndYear != 0 && mYearWheelView.getCurrentItem() + YEAR_OF_START > mEndYear) {
            mYearWheelView.setCurrentItem(mEndYear - YEAR_OF_START, false);
        }
        // 跨越月问题
        else if (mYearWheelView != null && mMonthWheelView != null && mEndMonth > 0 && mEndYear == (mYearWheelView.getCurrentItem() + YEAR_OF_START)
                && mMonthWheelView.getCurrentItem() + 1 > mEndMonth) {
            //超过最大值
            mMonthWheelView.setCurrentItem(mEndMonth - 1, false);
        }
        // 跨越日问题
        else if (mYearWheelView != null && mMonthWheelView != null && mDayWheelView != null && mEndDay > 0 && mEndYear == (mYearWheelView.getCurrentItem() + YEAR_OF_START) && mEndMonth == (mMonthWheelView.getCurrentItem() + 1)
                && mDayWheelView.getCurrentItem() + 1 > mEndDay) {
            mDayWheelView.setCurrentItem(mEndDay - 1);
        }
    }

    /**
     * Becomes YEAR_OF_START when the view is created. The start bound is separate from this and
     * does not shorten the wheel.
     */
    public CalendarFragment setWheelStartYear(int wheelStartYear) {
        mWheelStartYear = wheelStartYear;
        return this;
    }

    /**
     * The start setters take 1-based month and day values, where zero switches off a check. The
     * month and day checks also need the wheel year to equal mStartYear, so they act only once a
     * start year is set.
     */
    public CalendarFragment setStartYear(int startYear) {
        mStartYear = startYear;
        return this;
    }

    public CalendarFragment setStartMonth(int startMonth) {
        mStartMonth = startMonth;
        return this;
    }

    public CalendarFragment setStartDay(int startDay) {
        mStartDay = startDay;
        return this;
    }

    /**
     * The end setters follow the same rules as the start setters, and are used only when
     * setInterceptorDirect(false) is in effect.
     */
    public CalendarFragment setEndYear(int endYear) {
        mEndYear = endYear;
        return this;
    }

    public CalendarFragment setEndMonth(int endMonth) {
        mEndMonth = endMonth;
        return this;
    }

    public CalendarFragment setEndDay(int endDay) {
        mEndDay = endDay;
        return this;
    }

    /**
     * Reads all five wheels, even hidden ones. It returns year-MM-dd HH:mm when ARG_HH_MM is set
     * and year-MM-dd otherwise, with month, day, hour and minute padded to two digits. It also
     * replaces mCalendar with a new Calendar holding the same values.
     */
    public String getSelectedTime() {
        StringBuilder sb = new StringBuilder();
        // The year is its index plus YEAR_OF_START, month and day are their index plus 1, and hour
        // and minute are their index as is.
        mGetYear = mYearWheelView.getCurrentItem() + YEAR_OF_START;
        mGetMonth = mMonthWheelView.getCurrentItem() + 1;
        mGetDay = mDayWheelView.getCurrentItem() + 1;
        mGetHour = mHourWheelView.getCurrentItem();
        mGetMinute = mMinuteWheelView.getCurrentItem();

        boolean hhmmEnable = getArguments().getBoolean(ARG_HH_MM, false);

        if (hhmmEnable) {
            sb.append(mGetYear).append("-")
                    .append(convert2DigitStr(mGetMonth)).append("-")
                    .append(convert2DigitStr(mGetDay))
                    .append(" ")
                    .append(convert2DigitStr(mGetHour))
                    .append(":")
                    .append(convert2DigitStr(mGetMinute));
        } else {
            sb.append(mGetYear).append("-")
                    .append(convert2DigitStr(mGetMonth)).append("-")
                    .append(convert2DigitStr(mGetDay));
        }
        // Calendar.getInstance starts at the current moment, so seconds and milliseconds keep the
        // values from the time of the call. The month is set from the zero-based index, as
        // Calendar.MONTH expects.
        mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, mGetYear);
        mCalendar.set(Calendar.MONTH, mMonthWheelView.getCurrentItem());
        mCalendar.set(Calendar.DAY_OF_MONTH, mGetDay);
        mCalendar.set(Calendar.HOUR_OF_DAY, mGetHour);
        mCalendar.set(Calendar.MINUTE, mGetMinute);
        return sb.toString();
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07", while 12 stays "12".
     */
    public String convert2DigitStr(int digit) {
        return digit < 10 ? "0" + digit : String.valueOf(digit);
    }

    /**
     * Collects the argument bundle. It can create a fresh fragment on each show(), or keep one in
     * mCalendarFragment for showFragment().
     */
    public static class FragmentBuilder {
        private String mHeaderTitle;
        private String mCancelTitle;
        private String mConfirmTitle;
        /**
         * These map to ARG_HH_MM and ARG_YYYY_HH_DD and are written to the bundle only when true.
         */
        private boolean mHhMm = false;
        private boolean mShowOnlyYyyyHhDd = false;

        /**
         * Tag given to every fragment this builder shows.
         */
        private String mTag = "actionSheet";
        private Context mContext;
        private Calendar mCalendar;
        private FragmentManager mFragmentManager;
        /**
         * With the default of true, tapping calendar_ll dismisses the picker.
         */
        private boolean mCancelableOnTouchOutside = true;
        private CalendarFragment mCalendarFragment;
        private boolean mInterceptor = false;


        public FragmentBuilder(Context context,
                               FragmentManager fM) {
            this.mContext = context;
            this.mFragmentManager = fM;
        }

        public FragmentBuilder setCenterTitle(String headerTitle) {
            this.mHeaderTitle = headerTitle;
            return this;
        }

        /**
         * Can only switch the flag on.
         */
        public FragmentBuilder setHhMm() {
            this.mHhMm = true;
            return this;
        }

        /**
         * This and setYyyyMmDd set the same field; only this one can clear it.
         */
        public FragmentBuilder setYyyyMmDdFormatVisible(boolean showOnlyYyyyHhDd) {
            this.mShowOnlyYyyyHhDd = showOnlyYyyyHhDd;
            return this;
        }

        public FragmentBuilder setYyyyMmDd() {
            this.mShowOnlyYyyyHhDd = true;
            return this;
        }

        public FragmentBuilder setInterceptor(boolean interceptor) {
            this.mInterceptor = interceptor;
            return this;
        }

        public FragmentBuilder setCalendar(Calendar calendar) {
            this.mCalendar = calendar;
            return this;
        }

        public FragmentBuilder setCancelTitle(String cancelTitle) {
            this.mCancelTitle = cancelTitle;
            return this;
        }

        public FragmentBuilder setConfirmTitle(String confirmTitle) {
            this.mConfirmTitle = confirmTitle;
            return this;
        }

        public FragmentBuilder setCancelableOnTouchOutside(boolean cancelable) {
            this.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * Optional entries are written only when set, so otherwise the fragment's defaults apply:
         * false for the two view flags and the layout text for cancel and confirm. The interceptor
         * and touch-outside flags are written every time.
         */
        public Bundle buildFragmentArgsBundle() {
            Bundle bundle = new Bundle();
            if (this.mCalendar != null) {
                bundle.putSerializable(ARG_CALENDAR, mCalendar);
            }
            if (this.mHeaderTitle != null) {
                bundle.putString(ARG_HEADER_TITLE, mHeaderTitle);
            }
            if (this.mCancelTitle != null) {
                bundle.putString(ARG_CANCEL_TITLE, mCancelTitle);
            }
            if (this.mConfirmTitle != null) {
                bundle.putString(ARG_CONFIRM_TITLE, mConfirmTitle);
            }
            if (this.mHhMm) {
                bundle.putBoolean(ARG_HH_MM, mHhMm);
            }
            if (this.mShowOnlyYyyyHhDd) {
                bundle.putBoolean(ARG_YYYY_HH_DD, mShowOnlyYyyyHhDd);
            }
            bundle.putBoolean(ARG_INTERCEPTOR, mInterceptor);
            bundle.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
            return bundle;
        }

        public CalendarFragment show() {
            // Fragment.instantiate attaches the bundle as the fragment's arguments, which
            // onCreateView reads.
            CalendarFragment calendarFragment = (CalendarFragment) Fragment.instantiate(mContext, CalendarFragment.class.getName(), buildFragmentArgsBundle());
            // commit() schedules the transaction rather than running it at once, so setters
            // chained on the returned fragment in the same run are in place before onCreateView
            // reads them.
            calendarFragment.show(mFragmentManager, mTag);
            return calendarFragment;
        }

        /**
         * Reuses the cached fragment and builds one only when none exists. mDismissed in that
         * fragment stops a second call from adding it again while it is open.
         */
        public void showFragment() {
            if (mCalendarFragment == null) {
                mCalendarFragment = getCalendarFragment();
            }
            mCalendarFragment.show(mFragmentManager, mTag);
        }

        /**
         * Builds a new fragment from the current builder state on every call and replaces the
         * cached one, so the next showFragment uses it.
         */
        public CalendarFragment getCalendarFragment() {
            mCalendarFragment = (CalendarFragment) Fragment.instantiate(mContext, CalendarFragment.class.getName(), buildFragmentArgsBundle());
            return mCalendarFragment;
        }


    }
}
