/*
 * Lets a doctor pick a follow-up reminder date on year, month and day wheels and sends it to the
 * server. initData takes the patient model out of the shared temp map and seeds the shared
 * calendar from its stored remind time, or from tomorrow. It then builds the wheels through
 * initDateTimePicker. Each wheel listener writes into that one calendar and calls updateDate,
 * which refreshes the date and weekday labels. The title bar's right button checks that the
 * calendar is later than today, submits it, and returns resultCode to the caller on success.
 */
package com.obribex.doctor.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.FollowUpSetModle;
import com.obribex.doctor.ui.manager.DataCenterManager;
import com.lidroid.xutils.http.RequestParams;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FollowupSetDateActivity extends EBBaseActivity {
    CustomTitleBar common_titlebar;
    private Context context = this;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    /**
     * Static, so every instance shares them; initData sets them to the current year and the next,
     * which is the whole range of the year wheel.
     */
    private static int START_YEAR = 0, END_YEAR = 0;
    TextView time;
    String[] weekofdays;
    TextView weekofday;
    int nowDays;
    /**
     * Months with 31 and 30 days, kept as strings so they can be matched against
     * String.valueOf(month + 1); February falls through to the leap-year branch.
     */
    String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    String[] months_little = {"4", "6", "9", "11"};
    final List<String> list_big = Arrays.asList(months_big);
    final List<String> list_little = Arrays.asList(months_little);
    /**
     * Result code passed to setResult after a successful save.
     */
    public static int resultCode = 1002;
    /**
     * Copied from calendar by updateDate; months is zero-based as in Calendar.
     */
    int years = 0, months = 0, days = 0;
    FollowUpSetModle modle;
    Calendar calendar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_followupsetdate);
        initView();
        initData();
        addEvent();
    }

    private void initView() {

        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        time = (TextView) findViewById(R.id.time);
        weekofday = (TextView) findViewById(R.id.weekofday);
    }

    private void initData() {
        weekofdays = getResources().getStringArray(R.array.dayofweek);
        HashMap<String, Object> tempHashMap = DataCenterManager.getInstance().getTempHashMap();
        // The model is removed right after it is read, so it is handed over once; the map must
        // hold it before this activity starts, or modle is null and the title line fails.
        modle = (FollowUpSetModle) tempHashMap.get("FollowUpSetModle");
        tempHashMap.remove("FollowUpSetModle");
        common_titlebar.getEtv_title().setText(modle.getRealName());
        String remindTime = modle.getRemindTime();
        calendar = Calendar.getInstance();
        // Today's day of the year, kept for the later-than-today check in addEvent.
        nowDays = calendar.get(Calendar.DAY_OF_YEAR);
        START_YEAR = calendar.get(Calendar.YEAR);
        END_YEAR = calendar.get(Calendar.YEAR) + 1;// 结束年份为当前年份+1年
        // A stored time in the current year is kept even when it is before today; addEvent rejects
        // such a date on save.
        if (remindTime != null && !remindTime.equals("")) {
            calendar.setTime(DateUtil.getDate(remindTime));
        }
        // A stored date from an earlier year is outside the year wheel, so it shows the default.
        if (remindTime == null || remindTime.equals("") || calendar.get(Calendar.YEAR) < START_YEAR) {
            calendar = Calendar.getInstance();
            // Defaults to tomorrow; the lenient calendar rolls an overflow into the next year,
            // e.g. on Dec 31 of a non-leap year, day 366 becomes Jan 1.
            calendar.set(Calendar.DAY_OF_YEAR, nowDays + 1);
        }
        updateDate();
        initDateTimePicker(years, months, days);


    }

    private void updateDate() {
        years = calendar.get(Calendar.YEAR);
        months = calendar.get(Calendar.MONTH);
        days = calendar.get(Calendar.DAY_OF_MONTH);
        // Pads month and day to two digits, e.g. year 2025, Calendar month 2, day 5 gives
        // 2025年03月05日.
        time.setText(years + "年"
                + ((months + 1) < 10 ? "0" + (months + 1) : (months + 1)) + "月"
                + (days < 10 ? "0" + days : days) + "日");
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the dayofweek array must hold seven entries
        // starting with Sunday.
        weekofday.setText(weekofdays[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }


    public void initDateTimePicker(int year, int month, int day) {
        // 年
        wv_year = (WheelView) findViewById(R.id.yearWheelview);
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
        wv_year.setCyclic(false);// 不可循环滚动
        wv_year.setLabel("年");// 添加文字
        // Wheel positions are indexes: the year item is year - START_YEAR, the month item is the
        // zero-based month shown as 1 to 12, and the day item is day - 1.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        // 月
        wv_month = (WheelView) findViewById(R.id.monthWheelview);
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        wv_month.setCurrentItem(month);

        // 日
        wv_day = (WheelView) findViewById(R.id.dayWheelview);
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // Leap years are divisible by 4 but not by 100, or divisible by 400, e.g. 2024 gives
            // 29 days and 2100 gives 28.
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
                // The year wheel index is an offset from START_YEAR, so item 1 is next year.
                int year_num = newValue + START_YEAR;
                calendar.set(Calendar.YEAR, year_num);
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month
                        .getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month
                        .getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    // The clamp keeps the day index inside the new shorter range, e.g. index 30
                    // (the 31st) becomes 29 (the 30th). The 31-day branch needs no clamp.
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
                // The day is rewritten from the clamped wheel after YEAR is set. Calendar defers
                // recomputing until a get, so a Feb 29 moved to a non-leap year lands on the 28th
                // instead of rolling on into March when updateDate reads it.
                calendar.set(Calendar.DAY_OF_MONTH, wv_day.getCurrentItem() + 1);
                updateDate();

            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // MONTH and then DAY_OF_MONTH are both set before updateDate reads the calendar,
                // so moving from Jan 31 to February in a non-leap year gives Feb 28 rather than
                // overflowing into March.
                calendar.set(Calendar.MONTH, newValue);
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                    if (wv_day.getCurrentItem() > 29) {
                        wv_day.setCurrentItem(29);
                    }
                } else {
                    // The leap year is taken from the year wheel position, not from calendar.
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
                calendar.set(Calendar.DAY_OF_MONTH, wv_day.getCurrentItem() + 1);
                updateDate();

            }
        };
        // 添加"日"监听
        OnWheelChangedListener wheelListener_day = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The day wheel index is zero-based, so item 0 sets the 1st.
                calendar.set(Calendar.DAY_OF_MONTH, newValue + 1);
                updateDate();
            }
        };

        // Listeners are added only after the initial setCurrentItem calls, so those start
        // positions cannot trigger them.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);
        wv_day.addChangingListener(wheelListener_day);
    }

    private void addEvent() {
        common_titlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any later year passes. In the current year the day of the year must exceed
                // today's, e.g. with today as day 100, day 100 is rejected and day 101 accepted.
                int selectedYear = calendar.get(Calendar.YEAR);
                if (selectedYear < START_YEAR
                        || (selectedYear == START_YEAR && nowDays >= calendar.get(Calendar.DAY_OF_YEAR))) {
                    showToast("设置随访日期必须大于今日");
                } else {
                    showProgressDialog("正在设置随访日期。。。");
                    RequestParams params = new RequestParams();
                    params.addRequestParameter("userId", modle.getUserId());
                    // The form id is sent only when the model has one.
                    if (modle.getId() != null)
                        params.addRequestParameter("followUpStreamFormId", modle.getId());
                    params.addRequestParameter("userName", modle.getRealName());
                    params.addRequestParameter("doctorName", LoginManager.getInstance().getUserName());
                    params.addRequestParameter("followUpType", "0");
                    // noticeTime is the chosen calendar date as formatted by DateUtil.
                    params.addRequestParameter("noticeTime", DateUtil.getDateString(calendar.getTime()));
                    ReqManager.getInstance(context).sendRequest(ReqEnum.MODIFYFOLLOWUPSET, new ReqCallBack<ReqCallBack.Void>() {
                        @Override
                        public void onReqSuccess(ReqCallBack.Void result, String resultMsg) {
                            showToast(resultMsg);
                            // The caller receives resultCode 1002 with no data.
                            setResult(resultCode);
                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // On failure only the progress dialog is closed; the screen stays open
                            // so the date can be sent again.
                            dismissProgressDialog();
                        }
                    }, params);
                }
            }
        });


    }
}
