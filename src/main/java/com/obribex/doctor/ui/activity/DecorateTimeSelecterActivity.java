/*
 * Shows a date picker with year, month and day wheels, starting at the date in the expertTime
 * extra or at today, and returns the chosen date. The day wheel's range is rebuilt whenever the
 * year or month changes, using month lengths and the leap-year rule, and the day is clamped when
 * it falls past the new end. Confirming sends the date back under expertTime with result code 2;
 * the left button, or a touch that no view handles, closes the picker with a slide-out animation.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.OnWheelChangedListener;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.doctor.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DecorateTimeSelecterActivity extends EBBaseActivity implements View.OnClickListener {

	private TextView title;
	private Button leftbutton;
	private Button rightbutton;
	private LinearLayout layout;

	// 屏幕的高度
	public int screenheight;
	private WheelView wv_day;
	private WheelView wv_month;
	private WheelView wv_year;
	/**
	 * Wheel bounds shared by the code here; they stay 0 until initData sets 1990 and 2100, which
	 * must happen before initDateTimePicker builds the year wheel.
	 */
	private static int START_YEAR = 0, END_YEAR = 0;
	Intent intent;
	String expertTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decoratechagetime_main);
		// The window spans the screen width and is only as tall as its content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		intent = getIntent();
		initView();
		setListen();
		initData();
	}

	/**
	 * Months with 31 and 30 days, kept as strings so they can be compared with
	 * String.valueOf(month + 1); February matches neither list.
	 */
	String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	String[] months_little = { "4", "6", "9", "11" };

	final List<String> list_big = Arrays.asList(months_big);
	final List<String> list_little = Arrays.asList(months_little);
	/**
	 * years, months and days hold the start date, with months zero-based like Calendar.MONTH; the
	 * get_ fields hold the last values read by getTime.
	 */
	int years = 0;
	int months = 0;
	int days = 0;
	int get_years = 0;
	int get_months = 0;
	int get_days = 0;

	// 初始化数据
	public void initDateTimePicker(int year, int month, int day) {
	// Wheel indices are offsets: the year index is year - START_YEAR, the month index is the
	// zero-based month, and the day index is day - 1. Example: 2024-02-29 gives 34, 1 and 28.
	wv_year=(WheelView) findViewById(R.id.yearWheelview);
	wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
	wv_year.setCyclic(false);// 不可循环滚动
	wv_year.setLabel("年");// 添加文字
	wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
	wv_month=(WheelView) findViewById(R.id.monthWheelview);
	wv_month.setAdapter(new NumericWheelAdapter(1, 12));
	wv_month.setCyclic(false);
	wv_month.setLabel("月");
	wv_month.setCurrentItem(month);

	wv_day=(WheelView) findViewById(R.id.dayWheelview);
	wv_day.setCyclic(false);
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
	// Set after the adapter so that the index falls inside the range just built.
	wv_day.setCurrentItem(day - 1);

	// 添加"年"监听
	OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	// newValue is the year wheel index, so adding START_YEAR gives the year; only February depends
	// on it.
	int year_num = newValue + START_YEAR;
	// 判断大小月及是否闰年,用来确定"日"的数据
	if (list_big.contains(String.valueOf(wv_month
	.getCurrentItem() + 1))) {
	wv_day.setAdapter(new NumericWheelAdapter(1, 31));
	} else if (list_little.contains(String.valueOf(wv_month
	.getCurrentItem() + 1))) {
	wv_day.setAdapter(new NumericWheelAdapter(1, 30));
	// 并更正日数
	if (wv_day.getCurrentItem() > 29) {
	wv_day.setCurrentItem(29);
	}

	} else {
	// Leap years are those divisible by 4 but not by 100, plus those divisible by 400: 2000 gets
	// 29 February days, 2100 gets 28.
	if ((year_num % 4 == 0 && year_num % 100 != 0)
	|| year_num % 400 == 0) {
	wv_day.setAdapter(new NumericWheelAdapter(1, 29));
	if (wv_day.getCurrentItem() > 28) {
	wv_day.setCurrentItem(28);
	}
	} else {
	wv_day.setAdapter(new NumericWheelAdapter(1, 28));
	// Example: changing 2024-02-29 to 2023 finds index 28 past the 28-day range and moves it to
	// 27, the 28th.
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
	// The month index is zero-based, so the month number is newValue + 1.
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
	 * Returns the selected date as year-MM-dd only when it is on or before the start date, and an
	 * empty string for a later date. Example: with start 2024-05-10 (months 4), a selection of
	 * 2024-05-11 matches the year and month, but 11 > 10, so nothing is appended.
	 */
	public String getTime() {
	StringBuffer sb = new StringBuffer();
	get_years = wv_year.getCurrentItem() + START_YEAR;
	get_months = (wv_month.getCurrentItem() + 1);
	get_days = wv_day.getCurrentItem() + 1;
	if (get_years < years) {
	sb.append(get_years).append("-").append(timeStr(get_months)).append("-")
	.append(timeStr(get_days));
	} else if (get_years == years) {
	if (get_months < (months + 1)) {
	sb.append(get_years).append("-").append(timeStr(get_months)).append("-")
	.append(timeStr(get_days));
	} else if (get_months == (months + 1)) {
	if (get_days <= days) {
	sb.append(get_years).append("-").append(timeStr(get_months)).append("-")
	.append(timeStr(get_days));
	}
	}
	}
	return sb.toString();
	}
	/**
	 * Pads one-digit values with a leading zero: 7 gives 07, while 12 stays 12.
	 */
	public String timeStr(int i) {
	if(i<10)
	return "0"+i;
	return i+"";
	}
	private void initData() {
	Calendar calendar = Calendar.getInstance();
	// Without the expertTime extra the calendar keeps the current date.
	expertTime = intent.getStringExtra("expertTime");
	if (expertTime!=null){
	calendar.setTime(DateUtil.getDate(expertTime));
		}
	years = calendar.get(Calendar.YEAR);
	months = calendar.get(Calendar.MONTH);
	days = calendar.get(Calendar.DAY_OF_MONTH);

	START_YEAR = 1990;
	END_YEAR = 2100;
	initDateTimePicker(years, months, days);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("");
		leftbutton = (Button) findViewById(R.id.leftbutton);
		rightbutton = (Button) findViewById(R.id.rightbutton);
		layout = (LinearLayout) findViewById(R.id.layout);
	}

	private void setListen() {
		// Clicks on the layout reach onClick but match no case, so they are consumed without
		// closing the picker.
		layout.setOnClickListener(this);
		leftbutton.setOnClickListener(this);
		rightbutton.setOnClickListener(this);
	}

	/**
	 * Any touch that no view consumed closes the picker, as the left button does.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftbutton:
			finish();
			overridePendingTransition(0, R.anim.push_bottom_out);
			break;
		case R.id.rightbutton:
			sendCommand();
			break;
		default:
			break;
		}
	}

	public void sendCommand() {
		// The two ints are added before the first string joins, so the year is a number: index 34
		// plus 1990 gives 2024, then the month and day are padded, giving for example 2024-02-29.
		expertTime=wv_year.getCurrentItem() + START_YEAR+"-"+timeStr(wv_month.getCurrentItem()+1)+"-"+timeStr(wv_day.getCurrentItem()+1);
		Intent intent = new Intent();
		intent.putExtra("expertTime",expertTime);
		// The caller must test for result code 2, not RESULT_OK.
		setResult(2, intent);

		finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
		}

}
