/*
 * Shows a bottom-anchored dialog with year, month and day wheels and reports the picked day to a
 * listener. Builder writes its settings into a Bundle and show() attaches it as the fragment's
 * arguments, which the private getters and initData() read back once the view is inflated.
 * initData() seeds the wheels from the passed Calendar or the current time. Wheel listeners keep
 * the day range right for the month and leap year. On OK, getTime() writes the wheels into the
 * shared calendar field, which is then checked against today plus an offset before the listener
 * gets it.
 */
package com.obribex.commons.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.R;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ActionTimeSheet extends DialogFragment {

    /**
     * Bundle keys shared by Builder.prepareArguments() and the fragment's getters; both sides must
     * use the same constants.
     */
    private static final String IsFUTURE = "isFuture";
    private static final String OFFSET = "OFFSET";
    private static final String TITLE = "title";
    private static final String IsPAST = "isPast";
    private static final String CALENDAR = "CALENDAR";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private View mView;
    Button btn_cancle, btn_ok;
    private ActionTimeSheetListener mListener;
    private String[] selectes;

    public String[] getSelectes() {
        return selectes;
    }

    public void setSelectes(String[] selectes) {
        this.selectes = selectes;
    }

    /**
     * Runs after the dialog window exists, so the layout params stick: full width, height of the
     * content, pinned to the bottom edge.
     */
    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must come before super.onCreateDialog, which builds the dialog with the theme
        // set here.
        setStyle(STYLE_NORMAL, com.obribex.commons.R.style.dialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setWindowAnimations(com.obribex.commons.R.style.AnimBottom);
        // The flag is absent from the arguments unless it came from Builder, and getBoolean then
        // gives false.
        setCancelable(getCancelableOnTouchOutside());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Hides any open soft keyboard from the focused view so the wheels are not covered.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        mView = inflater.inflate(R.layout.popupwindow_wheel2, null);
        btn_cancle = (Button) mView.findViewById(R.id.wheelview_cancel);
        btn_ok = (Button) mView.findViewById(R.id.wheelview_ok);
        // initData needs mView and the arguments, so it can only run after the inflate above.
        initData();
        return mView;
    }

    private boolean getCancelableOnTouchOutside() {
        return getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE);
    }

    private boolean getIsFuture() {
        return getArguments().getBoolean(IsFUTURE, false);
    }

    private boolean getIsPast() {
        return getArguments().getBoolean(IsPAST, false);
    }

    private int getOffset() {
        return getArguments().getInt(OFFSET, 0);
    }


    /**
     * The listener is kept on the instance and not in the arguments, so only show() or a direct
     * call sets it.
     */
    public void setActionSheetListener(ActionTimeSheetListener listener) {
        mListener = listener;
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Collects the settings, then show() builds the fragment with them as arguments and adds it
     * under mTag, by default "actionTimeSheet".
     */
    public static class Builder {

        private boolean mCancelableOnTouchOutside;
        private String mTitle;
        private boolean mIsFuture = false;
        private int offset = 0;
        private boolean mIsPast = false;
        private String mTag = "actionTimeSheet";
        private Context mContext;
        private ActionTimeSheetListener mListener;
        private FragmentManager mFragmentManager;
        Calendar calendar;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCalendar(Calendar calendar) {
            this.calendar = calendar;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(mContext.getString(titleRes));
        }

        public Builder setTag(String tag) {
            this.mTag = tag;
            return this;
        }

        public Builder setListener(ActionTimeSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setIsFuture(boolean isFuture) {
            this.mIsFuture = isFuture;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setIsPast(boolean isPast) {
            this.mIsPast = isPast;
            return this;
        }

        /**
         * A null calendar is stored as is; initData then falls back to the current time.
         */
        public Bundle prepareArguments() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(CALENDAR, calendar);
            bundle.putString(TITLE, mTitle);
            bundle.putBoolean(IsFUTURE, mIsFuture);
            bundle.putInt(OFFSET, offset);
            bundle.putBoolean(IsPAST, mIsPast);
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            return bundle;
        }

        /**
         * Fragment.instantiate creates the sheet through its no-argument constructor and attaches
         * the Bundle before show() commits it.
         */
        public ActionTimeSheet show() {
            ActionTimeSheet actionTimeSheet = (ActionTimeSheet) Fragment.instantiate(mContext, ActionTimeSheet.class.getName(),
                    prepareArguments());
            actionTimeSheet.setActionSheetListener(mListener);
            actionTimeSheet.show(mFragmentManager, mTag);
            return actionTimeSheet;
        }
    }


    /**
     * Receives the text as yyyy-MM-dd and the same Calendar that getTime() just updated.
     */
    public static interface ActionTimeSheetListener {
        public void onOtherButtonClick(String time, Calendar calendar);
    }

    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;

    /**
     * Static, so these bounds are shared by every instance; each initData() call rewrites them.
     */
    private static int START_YEAR = 0, END_YEAR = 0;
    int years = 0;
    int months = 0;
    int days = 0;
    int get_years = 0;
    int get_months = 0;
    int get_days = 0;
    /**
     * Months with 31 and with 30 days, as one-based strings, since the wheel code looks them up
     * with String.valueOf(index + 1). February is whatever matches neither list.
     */
    String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    String[] months_little = {"4", "6", "9", "11"};
    final List<String> list_big = Arrays.asList(months_big);
    final List<String> list_little = Arrays.asList(months_little);
    /**
     * Starts as the argument Calendar or now, then getTime() writes the picked year, month, day
     * and hour into this same object.
     */
    Calendar calendar;

    /**
     * Calendar.MONTH is zero-based, so months matches the month wheel index directly. The year
     * range is 1990 up to this year, or one year more unless isPast is set: with a calendar year
     * of 2020 and isPast false the wheel runs 1990 to 2021 and starts at index 30.
     */
    private void initData() {
        calendar = (Calendar) getArguments().getSerializable(CALENDAR);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        years = calendar.get(Calendar.YEAR);
        months = calendar.get(Calendar.MONTH);
        days = calendar.get(Calendar.DAY_OF_MONTH);
        START_YEAR = 1990;
        END_YEAR = years + (getIsPast() ? 0 : 1);
        initDateTimePicker(years, months, days);
    }

    /**
     * The OK handler must call getTime() before comparing, since that call writes the wheel values
     * into calendar.
     */
    public void initDateTimePicker(int year, int month, int day) {
        ((TextView) mView.findViewById(R.id.wheelview_title)).setText(getArguments().getString(TITLE));
        mView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String timeResult = getTime();
                boolean isFuture = getIsFuture();
                boolean isPast = getIsPast();
                int offset = getOffset();
                // Today moved by offset days; with offset 3 a future pick must lie after three
                // days from now.
                Calendar compareCal = Calendar.getInstance();
                compareCal.add(Calendar.DAY_OF_YEAR, offset);
                // If both flags are set the future test runs first, and a failing pick gets the
                // past message. With neither flag any pick is accepted.
                if (isFuture || isPast) {
                    // after() and before() are strict, but getTime() sets the hour to 23 when
                    // isPast is off and 0 when on, so a pick of today usually passes either test.
                    if (isFuture && calendar.after(compareCal)) {
                        if (mListener != null) {
                            mListener.onOtherButtonClick(timeResult, calendar);
                        }
                        dismiss();
                    } else if (isPast && calendar.before(compareCal)) {
                        if (mListener != null) {
                            mListener.onOtherButtonClick(timeResult, calendar);
                        }
                        dismiss();
                    } else {
                        if (isPast) {
                            Toast.makeText(getContext(), "请输入小于等于今天的时间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "请输入大于等于" + DateUtil.getDateString(compareCal.getTime()) + "的时间", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (mListener != null) {
                        mListener.onOtherButtonClick(timeResult, calendar);
                    }
                    dismiss();
                }
            }
        });
        // 年
        wv_year = (WheelView) mView.findViewById(R.id.yearWheelview);
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCyclic(false);// 不循环滚动
        wv_year.setLabel("年");// 添加文字
        wv_year.setVisibleItems(7);
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        // 月
        wv_month = (WheelView) mView.findViewById(R.id.monthWheelview);
        // The adapter shows 1 to 12 while the index stays 0 to 11, so setCurrentItem(month) takes
        // the zero-based Calendar month unchanged.
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setVisibleItems(7);
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        wv_month.setCurrentItem(month);

        // 日
        wv_day = (WheelView) mView.findViewById(R.id.dayWheelview);
        wv_day.setCyclic(true);
        wv_day.setVisibleItems(7);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel("日");
        wv_day.setCurrentItem(day - 1);

        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    if (wv_day.getCurrentItem() > 29) {
                        wv_day.setCurrentItem(29);
                    }
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        if (wv_day.getCurrentItem() > 28) {
                            wv_day.setCurrentItem(28);
                        }
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        if (wv_day.getCurrentItem() > 27) {
                            wv_day.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    if (wv_day.getCurrentItem() > 29) {
                        wv_day.setCurrentItem(29);
                    }
                } else {
                    // Works out the year from the year wheel's index plus START_YEAR.
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
                            .getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                        if (wv_day.getCurrentItem() > 28) {
                            wv_day.setCurrentItem(28);
                        }
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                        if (wv_day.getCurrentItem() > 27) {
                            wv_day.setCurrentItem(27);
                        }
                    }
                }
            }
        };
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);
    }

    /**
     * Reads each wheel as an index and turns it into a value: year adds START_YEAR, month and day
     * add one. Month index 0 and day index 4 in 1995 give "1995-01-05".
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        get_years = wv_year.getCurrentItem() + START_YEAR;
        get_months = wv_month.getCurrentItem() + 1;
        get_days = wv_day.getCurrentItem() + 1;
        LogUtil.e("time", "years:" + years);
        sb.append((get_years)).append("-").append(timeStr(get_months)).append("-").append(timeStr(get_days));
        calendar.set(Calendar.YEAR, get_years);
        // The raw index is used here because Calendar.MONTH is zero-based too.
        calendar.set(Calendar.MONTH, wv_month.getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, get_days);
        // The hour is set to 0 for past mode and 23 otherwise. Minutes and seconds keep whatever
        // the calendar already held.
        calendar.set(Calendar.HOUR_OF_DAY, getIsPast() ? 0 : 23);//拿结束日期凑整
        return sb.toString();
    }

    /**
     * Pads single digits to two: 5 gives "05" and 12 stays "12".
     */
    public String timeStr(int time) {
        return time < 10 ? "0" + time : time + "";
    }
}
