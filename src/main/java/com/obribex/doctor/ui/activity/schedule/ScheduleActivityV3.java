/*
 * Shows booking schedules one month per ViewPager page. The middle page,
 * BookingPagerAdapter.HALF_PAGER_SIZE, stands for the current month, and each step away from it is
 * one month. Page changes, arrow taps and the today button all lead to sendRingCommand, which
 * works out the selected month, updates the title and posts a shared SyncCommand on RingBus.
 * Replies on SELECTED_DATE_RING_KEY update the current and selected dates. Both paths hide the
 * today button when the selected date falls on the current day.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.SyncCommand;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.doctor.R;

import java.util.Calendar;
import java.util.Date;

public class ScheduleActivityV3 extends EBBaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {

    @BindView(R.id.header_left_iv)
    ImageView headerLeftIv;
    @BindView(R.id.header_center_tv)
    TextView headerCenterTv;
    @BindView(R.id.header_right_tv)
    TextView headerRightTv;
    @BindView(R.id.header_right_iv)
    ImageView headerRightIv;
    @BindView(R.id.pre_month_iv)
    ImageView preMonthIv;
    @BindView(R.id.select_date_tv)
    TextView selectDateTv;
    @BindView(R.id.next_month_iv)
    ImageView nextMonthIv;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Doctor team id packed by startActivity and read back from the intent; it is handed to the
     * pager adapter.
     */
    private String mDoctorTeamId;

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mDoctorTeamId = mIntentClass.getString();
    }

    private Date         mCurrentDate  = Calendar.getInstance().getTime();
    /**
     * One instance is reused and mutated for every send rather than created per page.
     */
    private SyncCommand  mSyncCommand  = new SyncCommand();
    /**
     * Starts as the very same Date object as mCurrentDate.
     */
    private Date         mSelectedDate = mCurrentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_booking_service);
        // Registered here and undone in onDestroy, so ring replies reach this activity only while
        // it lives.
        RingBus.register(this);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        headerCenterTv.setText("预约排班");
        headerRightTv.setText("今天");
        headerRightTv.setTextColor(getResources().getColor(R.color.app_main_color));
        headerRightTv.setVisibility(View.GONE);
        headerRightTv.setOnClickListener(this);
        nextMonthIv.setOnClickListener(this);
        preMonthIv.setOnClickListener(this);
    }


    @Override
    protected void initOthers() {
        super.initOthers();
        // Relies on mDoctorTeamId being set by initExtraIntentData first. Opening on the middle
        // page leaves room to page both backwards and forwards.
        mViewPager.setAdapter(new BookingPagerAdapter(getSupportFragmentManager(),mDoctorTeamId));
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(BookingPagerAdapter.HALF_PAGER_SIZE);
    }

    @Override
    protected View getBackView() {
        return headerLeftIv;
    }

    @Override
    public void onClick(View v) {
        int position = mViewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.pre_month_iv:
                // Wraps from the first page to the last: at 0 it becomes PAGER_SIZE and then drops
                // to PAGER_SIZE - 1.
                position = position <= 0 ? BookingPagerAdapter.PAGER_SIZE : position;
                position -= 1;
                break;
            case R.id.next_month_iv:
                // Past that page it wraps back to page 0.
                position = position >= 127 ? 0 : position + 1;
                break;
            case R.id.header_right_tv:
                mSelectedDate = mCurrentDate;
                // When the pager is already on the middle page, setCurrentItem would not select it
                // again, so the command is sent directly to refresh the date.
                if (position == BookingPagerAdapter.HALF_PAGER_SIZE) {
                    sendRingCommand(position);
                    return;
                } else {
                    position = BookingPagerAdapter.HALF_PAGER_SIZE;
                }
                break;
        }
        mViewPager.setCurrentItem(position,false);//false:不显示跳转过程的动画
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        sendRingCommand(position);
    }

    private void sendRingCommand(int position){
        mSyncCommand.position = position;
        mSyncCommand.mCurrentDate = mCurrentDate;
        // Reads mSelectedDate before the next line overwrites it.
        mSyncCommand.mSelectedDate = calculateScheduleDate(position);
        mSelectedDate = mSyncCommand.mSelectedDate;
        setTextViewText(selectDateTv, DateUtil.dateToString(mSyncCommand.mSelectedDate,"yyyy年MM月"));
        RingBus.registerFilter("SEND_QUERY_SELECTED_BOOKING_RING_KEY", mSyncCommand);
        headerRightTv.setVisibility(DateUtil.isTheSameDay(mCurrentDate,mSelectedDate)?View.GONE:View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Ring(filter = "SELECTED_DATE_RING_KEY")
    protected void onReceiveSelectedBooking(SyncCommand syncCommand){
        // A null current date in the reply keeps the existing one, while the selected date is
        // always replaced.
        if(syncCommand.mCurrentDate!=null){
            mCurrentDate=syncCommand.mCurrentDate;
        }
        mSelectedDate = syncCommand.mSelectedDate;
        headerRightTv.setVisibility(DateUtil.isTheSameDay(mCurrentDate,mSelectedDate)?View.GONE:View.VISIBLE);
    }

    public static void startActivity(Context mContext,String doctorTeamId){
        IntentClass intentClass=new IntentClass();
        intentClass.addString(doctorTeamId);
        intentClass.bindIntent(mContext,ScheduleActivityV3.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Moves mSelectedDate by the page offset from the middle minus the month gap
     * DateUtil.getMothDiff reports between the selected and current dates, keeping the day of the
     * month where Calendar allows. For example, on page HALF_PAGER_SIZE + 2 with a reported gap of
     * 1, diff is 1 and the date moves one month.
     */
    private Date calculateScheduleDate(int currentPosition){
        int diff = (currentPosition-BookingPagerAdapter.HALF_PAGER_SIZE) - DateUtil.getMothDiff(mSelectedDate, mCurrentDate);
        Calendar date = Calendar.getInstance();
        date.setTime(mSelectedDate);
        date.add(Calendar.MONTH,diff);
        return date.getTime();
    }

}
