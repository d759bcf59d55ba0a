/*
 * Shows a doctor's appointment schedule for one week: a horizontal strip of dates, and below it
 * the time slots of the selected date, grouped by address. Every fetch goes through
 * doGetDoctorSchedulerInfosRequest. Its success path feeds doScheduleInfoHandler, which stores the
 * response, settles the selected and current dates, and then refreshes the date strip and the slot
 * list in that order. mSelectedDate is the shared cursor: week navigation shifts it by seven days,
 * a date tap replaces it, and reload, copy and edit all send it. Deleting a slot, copying last
 * week and a successful edit each end by reloading or by handling a fresh SchedulerInfo.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.commons.api.BookingServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.BarHeightUtil;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.schedule.adapter.DateRVAdapter;
import com.obribex.doctor.ui.activity.schedule.adapter.ScheduleRVAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import thunder.annotations.RpcService;

public class DoctorScheduleActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Set by DoctorScheduleActivity_Thunder.bind and nulled by its unbind. Every schedule request
     * in this class goes through this field.
     */
    @RpcService
    BookingServiceApi mBookingServiceApi;

    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.pre_week_tv)
    TextView mPreWeekTv;
    @BindView(R.id.next_week_tv)
    TextView mNextWeekTv;
    @BindView(R.id.no_schedule_ll)
    LinearLayout mNoScheduleLl;
    @BindView(R.id.select_date_tv)
    TextView mSelectDateTv;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.date_recycler_view)
    RecyclerView mDateRecyclerView;
    @BindView(R.id.schedule_recycler_view)
    RecyclerView mScheduleRecyclerView;

    private DateRVAdapter mDateRVAdapter;
    private ScheduleRVAdapter mScheduleRVAdapter;
    /**
     * Date string, in the format DateUtil reads and writes, of the day whose slots are shown. It
     * is null until the first response or date tap sets it.
     */
    private String mSelectedDate;
    /**
     * Today's date as reported by the response's current field, or the device clock when that
     * field is empty. It is the reference for deciding whether the selected day has expired.
     */
    private String mCurrentDate;
    /**
     * The last response handled. It is read only by the copy-last-week check, so before the first
     * load it is null.
     */
    private SchedulerInfo mSchedulerInfo;
    /**
     * The first-launch overlay, which stays null unless checkFirstLaunchMode adds it.
     */
    private ImageView mTipImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_schedule);
        ButterKnife.bind(this);
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit triggers a reload. The reload uses the same selected date, so the
        // strip stays on the same week.
        if (resultCode == RESULT_OK) {
            doGetDoctorSchedulerInfosRequest(1, mSelectedDate);
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mHeaderCenterTv.setText("预约排班");
        mHeaderRightTv.setText("复制上周排班");
        mPreWeekTv.setOnClickListener(this);
        mNextWeekTv.setOnClickListener(this);
        mHeaderRightTv.setOnClickListener(this);
        mHeaderRightTv.setVisibility(View.VISIBLE);
        mHeaderRightTv.setTextColor(context.getResources().getColor(R.color.app_main_color));
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Stays hidden until initSchedulerRecyclerView decides whether the selected day has
        // expired.
        mSubmitBtn.setVisibility(View.GONE);
        mSubmitBtn.setOnClickListener(this);
        // On a fresh start mSelectedDate is still null here, so the first request sends no start
        // date and the selected date comes from the response's selectedDate.
        doGetDoctorSchedulerInfosRequest(1, mSelectedDate);
        checkFirstLaunchMode();
    }

    /**
     * When SettingUtil reports the first schedule visit, lays a full-screen tip image over the
     * content frame and removes it 3500 ms later. The delayed removal is posted through
     * mSubmitBtn's message queue.
     */
    private void checkFirstLaunchMode() {
        boolean isFirstLaunch = SettingUtil.checkFirstSchedule();
        if (isFirstLaunch) {
            final FrameLayout frameLayout = (FrameLayout) this.findViewById(android.R.id.content);
            mTipImageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_schedule_tip_layout, frameLayout, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Offsetting by the status bar height keeps the tip from sitting under the status bar.
            params.topMargin = BarHeightUtil.getStatusBarHeight(context);
            mTipImageView.setLayoutParams(params);
            frameLayout.addView(mTipImageView);
            mSubmitBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTipImageView != null) {
                        frameLayout.removeView(mTipImageView);
                    }
                }
            }, 3500);
        }
    }

    /**
     * After the first call, only the data and dates are pushed into the existing adapter. The
     * first call builds the horizontal layout and registers this activity as the adapter's click
     * listener, so item clicks reach onClick.
     */
    private void initDateRecyclerView(List<SchedulerInfo.SchedulerDetails> list, String currentDate, String selectedDate) {
        if (mDateRVAdapter != null) {
            mDateRVAdapter.setSchedulerDetails(list, currentDate, selectedDate);
        } else {
            mDateRecyclerView.setNestedScrollingEnabled(false);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            mDateRecyclerView.setLayoutManager(layoutManager);
            mDateRVAdapter = new DateRVAdapter(list, context, currentDate, selectedDate);
            mDateRecyclerView.setAdapter(mDateRVAdapter);
            mDateRVAdapter.setOnClickListener(this);
        }
    }

    /**
     * Treats the day as empty when details is null or quota is zero or below, and swaps the empty
     * panel and the slot list accordingly. For non-null details the day becomes the selected date
     * and is expired when DateUtil.getDistanceDays(selected, current) is positive. If that call
     * throws, expiredDate stays false.
     */
    private void initSchedulerRecyclerView(SchedulerInfo.SchedulerDetails details) {
        boolean noSchedule = details == null || details.quota <= 0;
        mNoScheduleLl.setVisibility(noSchedule ? View.VISIBLE : View.GONE);
        mScheduleRecyclerView.setVisibility(noSchedule ? View.GONE : View.VISIBLE);
        boolean expiredDate = false;
        if (details != null) {
            Date currentDate = DateUtil.getDate(mCurrentDate);
            // Taking the date from the tapped details is how a date tap moves the cursor used by
            // later reloads and edits.
            mSelectedDate = details.schedulerDate;
            Date selectedDate = DateUtil.getDate(mSelectedDate);
            try {
                expiredDate = DateUtil.getDistanceDays(selectedDate, currentDate) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            mSelectDateTv.setText(DateUtil.transToM3D3Format(mSelectedDate));
        }
        // The submit button depends only on expiry, so a non-expired day with no slots can still
        // be opened for editing.
        mSubmitBtn.setVisibility(expiredDate ? View.GONE : View.VISIBLE);
        // When the day is empty the slot adapter is left untouched, and its old rows stay hidden
        // behind the empty panel.
        if (!noSchedule) {
            if (mScheduleRVAdapter != null) {
                mScheduleRVAdapter.setExpired(expiredDate, convert(details));
            } else {
                mScheduleRecyclerView.setNestedScrollingEnabled(false);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                mScheduleRecyclerView.setLayoutManager(layoutManager);
                mScheduleRVAdapter = new ScheduleRVAdapter(convert(details), context, expiredDate);
                mScheduleRecyclerView.setAdapter(mScheduleRVAdapter);
                mScheduleRVAdapter.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views from both lists carry their model object in the view tag. A null tag is ignored.
        switch (v.getId()) {
            case R.id.container_ll:
                SchedulerInfo.SchedulerDetails details = (SchedulerInfo.SchedulerDetails) v.getTag();
                if (details != null) {
                    initSchedulerRecyclerView(details);
                }
                break;
            case R.id.booking_submit_btn:
                // The paidCount check picks a stronger warning for slots that patients have
                // already paid for. Both dialogs confirm into the same delete call.
                final SchedulerInfo.SchedulerDetails.DetailsAddress.Detail detail = (SchedulerInfo.SchedulerDetails.DetailsAddress.Detail) v.getTag();
                if (detail != null) {
                    if (detail.paidCount > 0) {
                        ConfirmDialog.showDialog(context, "提示", "您确定要删除该时间段？已经有患者购买了您这个时间段的优质就医！（医生助手介入处理）", "确定", "取消", false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteScheduleAppointment(detail);
                            }
                        });
                    } else {
                        ConfirmDialog.showDialog(context, "提示", "您确定删除该时间段？", "确定", "取消", false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteScheduleAppointment(detail);
                            }
                        });
                    }
                }
                break;
            case R.id.header_right_tv:
                // Copying is allowed only when the loaded week has no slot in any address group.
                // Before the first response mSchedulerInfo is null, so the check returns false and
                // the copy is sent.
                boolean hasWeekSchedule = checkHasWeekScheduled(mSchedulerInfo);
                if (hasWeekSchedule) {
                    ConfirmDialog.showDialog(context, "提示", "本周您设置过排班，不能复制上一周的排班了。", "确定", "", true, true, null);
                } else {
                    // The copy response is rendered directly through doScheduleInfoHandler,
                    // without a separate reload.
                    mBookingServiceApi.copySchedulerInfos(mSelectedDate, new RpcServiceCallbackAdapter<SchedulerInfo>(context) {

                        @Override
                        public void success(SchedulerInfo response) {
                            doScheduleInfoHandler(response);
                        }
                    });
                }

                break;
            case R.id.pre_week_tv:
                selectPreOrNextWeekScheduler(true);
                break;
            case R.id.next_week_tv:
                selectPreOrNextWeekScheduler(false);
                break;
            case R.id.submit_btn:
                // Opens the editor for mSelectedDate. Its result comes back through
                // onActivityResult.
                EditScheduleActivity.startActivityForResult(context, mSelectedDate);
                break;
        }
    }

    /**
     * Returns true at the first address group whose details list is non-empty. It returns false
     * for null info, a null or empty list, or groups that are all empty. Example: one day with a
     * group of 0 slots and another with a group of 1 slot gives true.
     */
    private boolean checkHasWeekScheduled(SchedulerInfo schedulerInfo) {
        if (schedulerInfo != null && schedulerInfo.schedulerList != null && schedulerInfo.schedulerList.size() > 0) {
            for (SchedulerInfo.SchedulerDetails details : schedulerInfo.schedulerList) {
                if (details.detailsGroupByAddress != null && !details.detailsGroupByAddress.isEmpty()) {
                    for (SchedulerInfo.SchedulerDetails.DetailsAddress detailsAddress : details.detailsGroupByAddress) {
                        if (detailsAddress.details != null && detailsAddress.details.size() > 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Deletes by the slot's id. On success it ignores the returned body and reloads page 1 at
     * mSelectedDate.
     */
    private void deleteScheduleAppointment(final SchedulerInfo.SchedulerDetails.DetailsAddress.Detail detail) {
        mBookingServiceApi.deleteDoctorScheduleAppointment(detail.id, new RpcServiceCallbackAdapter<SchedulerInfo>(context) {

            @Override
            public void success(SchedulerInfo schedulerInfo) {
                doGetDoctorSchedulerInfosRequest(1, mSelectedDate);
            }
        });
    }

    /**
     * Assumes a non-null response. Both dates are settled before the strip and slot lookup run,
     * because both read them. A non-empty selectedDate from the response overrides the cursor, and
     * an empty one keeps the old cursor.
     */
    private void doScheduleInfoHandler(SchedulerInfo schedulerInfo) {
        mSchedulerInfo = schedulerInfo;
        mSelectedDate = !TextUtils.isEmpty(schedulerInfo.selectedDate) ? schedulerInfo.selectedDate : mSelectedDate;
        mCurrentDate = !TextUtils.isEmpty(schedulerInfo.current) ? schedulerInfo.current : DateUtil.getDateString(Calendar.getInstance().getTime());
        initDateRecyclerView(schedulerInfo.schedulerList, mCurrentDate, mSelectedDate);
        SchedulerInfo.SchedulerDetails details = null;
        if (schedulerInfo.schedulerList != null && !schedulerInfo.schedulerList.isEmpty()) {
            for (SchedulerInfo.SchedulerDetails detailList : schedulerInfo.schedulerList) {
                // Matching uses exact string equality on schedulerDate. When no day matches,
                // details stays null and the empty panel is shown.
                if (!TextUtils.isEmpty(detailList.schedulerDate) && mSelectedDate != null && detailList.schedulerDate.equals(mSelectedDate)) {
                    details = detailList;
                    break;
                }
            }
        }
        initSchedulerRecyclerView(details);
    }

    private void selectPreOrNextWeekScheduler(boolean isPreWeek) {
        calculatePreOrNextWeekDate(isPreWeek);
        doGetDoctorSchedulerInfosRequest(1, mSelectedDate);
    }

    /**
     * Parses the cursor, falling back to the device's current time when parsing yields null, then
     * moves it seven days. Calendar.add carries across month and year boundaries, so day 3 minus 7
     * days lands on day 26 of a preceding 30-day month.
     */
    private void calculatePreOrNextWeekDate(boolean isPreWeek) {
        Date baseDate = DateUtil.getDate(mSelectedDate);
        if (baseDate == null) {
            baseDate = Calendar.getInstance().getTime();
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(baseDate);
        ca.add(Calendar.DATE, isPreWeek ? -7 : 7);
        mSelectedDate = DateUtil.getDateString(ca.getTime());
    }

    /**
     * Every caller in this class passes page 1. The progress dialog is dismissed on both success
     * and failure. A failure leaves the previous schedule on screen.
     */
    private void doGetDoctorSchedulerInfosRequest(int pageNum, String startDate) {
        showProgressDialog("正在查询");
        mBookingServiceApi.getSchedulerInfosForDoctor(pageNum, startDate, new RpcServiceCallbackAdapter<SchedulerInfo>(context) {
            @Override
            public void success(SchedulerInfo schedulerInfo) {
                dismissProgressDialog();
                doScheduleInfoHandler(schedulerInfo);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Flattens the address groups into one row list. Each group with slots contributes a header
     * Detail with flag -3 and the group's completeAddress, followed by its slots. Example: groups
     * A (2 slots), B (0) and C (1) give A header, a1, a2, C header, c1, which is 5 rows. Returns
     * null when there are no groups, and an empty list when every group is empty.
     */
    private List<SchedulerInfo.SchedulerDetails.DetailsAddress.Detail> convert(SchedulerInfo.SchedulerDetails details) {
        List<SchedulerInfo.SchedulerDetails.DetailsAddress.Detail> list = null;
        if (details.detailsGroupByAddress != null && details.detailsGroupByAddress.size() > 0) {
            list = new ArrayList<>();
            for (SchedulerInfo.SchedulerDetails.DetailsAddress detailsAddress : details.detailsGroupByAddress) {
                if (detailsAddress.details != null && detailsAddress.details.size() > 0) {
                    // header row carrying the address, followed by that address's time slots
                    SchedulerInfo.SchedulerDetails.DetailsAddress.Detail address = new SchedulerInfo.SchedulerDetails.DetailsAddress.Detail();
                    address.flag = -3;
                    address.completeAddress = detailsAddress.completeAddress;
                    list.add(address);
                    list.addAll(detailsAddress.details);
                }
            }
        }
        return list;
    }

    /**
     * Builds an IntentClass bound to this activity and passes it to ActivityHelper. No extras are
     * added, so the screen opens with no selected date.
     */
    public static void startActivity(Context context) {
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DoctorScheduleActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
