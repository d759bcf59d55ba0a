/*
 * Lets the user pick a date and time, starting from a value passed in the launch intent, and
 * returns the choice to the caller. The launcher stores the start value as the intent's only
 * string. initExtraIntentData reads it back, and it must be set before initPicker parses it into
 * the shared Calendar. initPicker seeds both pickers from that Calendar and keeps it updated on
 * every change, while showTime echoes it in the label. Submitting formats the Calendar back with
 * the same "yyyy-MM-dd HH:mm" pattern under the "Date" extra and finishes with RESULT_OK.
 */
package com.obribex.doctor.ui.activity.doctor.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerActivity extends EBBaseActivity {

    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.timePicker)
    TimePicker timePicker;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.header_rl)
    RelativeLayout headerRl;

    @BindView(R.id.time_tv)
    TextView timeTv;
    /**
     * Single source of truth for the chosen moment; both picker listeners write into it and submit
     * reads from it.
     */
    private Calendar mCalendar;
    private String mCurrentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mCurrentDate =mIntentClass.getString();
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initPicker();
    }

    private void initPicker(){
        // When the parse yields null, the Calendar keeps the current moment, so the pickers open
        // on now.
        Date date = DateUtil.stringToDate(mCurrentDate,"yyyy-MM-dd HH:mm");
        mCalendar = Calendar.getInstance();
        if (date != null) {
            mCalendar.setTime(date);
        }
        // Calendar.MONTH and DatePicker's month are both zero-based, so values pass straight
        // through; March travels as 2 both ways.
        datePicker.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalendar.set(Calendar.YEAR,year);
                mCalendar.set(Calendar.MONTH,monthOfYear);
                mCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                showTime();
            }
        });
        // HOUR_OF_DAY is the 0–23 field, matching the hour the listener writes back, so no AM/PM
        // conversion is needed.
        timePicker.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
                mCalendar.set(Calendar.MINUTE,minute);
                showTime();
            }
        });
    }

    /**
     * The null guard covers a picker callback that fires before initPicker has created the
     * Calendar.
     */
    private void showTime(){
        if(mCalendar!=null){
            timeTv.setText(DateUtil.dateToString(mCalendar.getTime(),"yyyy年MM月dd日 HH时mm分"));
        }
    }

    @OnClick(R.id.submit_btn)
    void onSubmitBtnClickHandler(View view){
        Intent intent = new Intent();
        // Uses the same pattern the start value is parsed with, so a caller can pass the result
        // straight back in as the next start value.
        intent.putExtra("Date",DateUtil.dateToString(mCalendar.getTime(),"yyyy-MM-dd HH:mm"));
        setIntent(intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The start string is the only extra; the chosen value comes back to the caller's
     * onActivityResult under "Date".
     */
    public static void startActivityForResult(Context context,String currentDate){
        IntentClass intentClass=new IntentClass();
        intentClass.addString(currentDate);
        intentClass.bindIntent(context,TimePickerActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    };
}
