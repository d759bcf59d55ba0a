/*
 * Runs a doctor team's booking schedule screen: a ViewPager of calendar pages where page 64 is the
 * server's current month and each step left or right shifts one month. Selecting a page turns its
 * position into a date, then either reuses a month schedule cached under its yyyy-MM key or asks
 * BookingServiceApi for it, and pushes the result into the visible SchedulerLayout. Ring bus
 * events for day clicks and slot counts drive per-day detail loading and quota editing, and a
 * dialog edits the appointment price. mCurrentDate and mSelectedYMD are shared state: until a
 * query has set both, page positions map to no date. Thunder.bind must run before any query, since
 * it supplies the API field.
 */
package com.obribex.commons.ui.activity.calendar;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.adapter.ScheduleCountWheelAdapter;
import com.obribex.commons.api.BookingServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.SchedulePagerAdapter;
import com.obribex.commons.entity.BookingService;
import com.obribex.commons.entity.request.ModifyOnlineAppointmentPriceReq;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.obribex.commons.ui.fragment.ScheduleCountFragment;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.SystemStatusSwitcher;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.EditTextInputDialog;
import com.obribex.commons.widget.SchedulerLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import thunder.Thunder;
import thunder.annotations.RpcService;
import thunder.network.RpcServiceCallback;

public class SchedulerActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "SchedulerActivity";
    /**
     * Left null until Thunder.bind, where the generated binder assigns it, and set back to null on
     * unbind; package-private so that binder can write it.
     */
    @RpcService
    BookingServiceApi mBookingServiceApi;

    private TextView mServicePriceTv;
    private TextView mSelectDateTv;
    private Button mSubmitButton;

    /**
     * Month schedule currently on screen; set by queries, cache hits and injectDoctorSchedule, and
     * its selectedDate and selectedScheduler are rewritten as the user moves between pages and
     * days.
     */
    private DoctorSchedule mDoctorSchedule;
    /**
     * 默认当前服务端日期
     */
    private String mCurrentDate = null;
    /**
     * 设置加载过后的所选择的某一个日期, yyyy-MM-dd格式
     */
    private String mSelectedYMD;
    /**
     * 当前所选择的, yyyy-MM格式
     */
    private String mSelectedYM;

    private ViewPager mViewPager;
    private SchedulePagerAdapter mSchedulePagerAdapter;
    /**
     * Month schedules by yyyy-MM key, so returning to an already loaded page needs no new query.
     */
    private Map<String, DoctorSchedule> mDoctorScheduleCache = new HashMap<>();
    /**
     * Per-day details by yyyy-MM-dd key, filled from month queries and detail requests; a key may
     * map to null when a month arrived without a selected detail.
     */
    private Map<String, ScheduleDetail> mScheduleDetailCache = new HashMap<>();
    private String mDoctorTeamId;
    private IntentClass mIntentClass;
    private SimpleDateFormat mYmSdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    private SimpleDateFormat mYmdSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private Context mContext;
    /**
     * Wheel values offered by the quota picker: the strings 1 to 99, as built in onCreate.
     */
    private ArrayList<String> mScheduleCnt;

    /**
     * Both are set only on KitKat and later; setContentPadding reads mSystemBarConfig.
     */
    public SystemBarTintManager.SystemBarConfig mSystemBarConfig;
    public SystemBarTintManager mSystemBarTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView; on KitKat and later it makes the status bar translucent
        // and fills mSystemBarConfig, which setContentPadding needs.
        setSystemBarTintManager();
        setContentView(R.layout.activity_calendar_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setContentPadding();
        }
        mServicePriceTv = (TextView) findViewById(R.id.price_tv);
        mSelectDateTv = (TextView) findViewById(R.id.select_date_tv);
        mSubmitButton = (Button) findViewById(R.id.submit_btn);
        ((TextView) findViewById(R.id.header_center_tv)).setText("预约排班");
        findViewById(R.id.header_left_iv).setOnClickListener(this);
        findViewById(R.id.next_month_iv).setOnClickListener(this);
        findViewById(R.id.pre_month_iv).setOnClickListener(this);
        findViewById(R.id.price_tv).setOnClickListener(this);


        // Thunder.bind assigns mBookingServiceApi, and mDoctorTeamId is read just after; both must
        // be set before initScheduleViewPager, whose first page selection issues a query.
        RingBus.register(this);
        Thunder.bind(this);
        initCount(99);
        mContext = this;
        mIntentClass = new IntentClass(getIntent());
        mDoctorTeamId = mIntentClass.getString();
        initScheduleViewPager();
    }

    /**
     * Fills mScheduleCnt with the strings 1 to size in order, so a size of 3 gives 1, 2 and 3.
     */
    private void initCount(int size) {
        mScheduleCnt = new ArrayList<>(size);
        for (int i = 1; i <= size; i++) {
            mScheduleCnt.add(String.valueOf(i));
        }
    }

    public void setContentPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar the content is drawn under it, so the layout root
            // (first child of android.R.id.content) is padded down by the bar height from
            // mSystemBarConfig.
            ViewGroup decorView = (ViewGroup) findViewById(android.R.id.content);
            View childView = decorView.getChildAt(0);
            childView.setPadding(0, mSystemBarConfig.getPixelInsetTop(false), 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate; the Thunder unbind also clears
        // mBookingServiceApi.
        Thunder.unbind(this);
        RingBus.unregister(this);
    }

    public void setSystemBarTintManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
            SystemStatusSwitcher.setSystemStatusColor(this, mSystemBarTintManager, true, SystemStatusSwitcher.CCCCColor);
            mSystemBarConfig = mSystemBarTintManager.getConfig();
        }
    }

    protected void initScheduleViewPager() {
        this.findViewById(R.id.submit_btn).setOnClickListener(this);
        // Four calendar layouts are handed to the adapter, which supplies the view for a position
        // through getCalendarView.
        List<SchedulerLayout> calendarViews = Arrays.asList((SchedulerLayout) View.inflate(this, R.layout.layout_calendar_scheduler, null),
                (SchedulerLayout) View.inflate(this, R.layout.layout_calendar_scheduler, null),
                (SchedulerLayout) View.inflate(this, R.layout.layout_calendar_scheduler, null),
                (SchedulerLayout) View.inflate(this, R.layout.layout_calendar_scheduler, null)
        );
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mSchedulePagerAdapter = new SchedulePagerAdapter(calendarViews);
        mViewPager.setAdapter(mSchedulePagerAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(TAG, "onPageScrolled: " + position);
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change, whether by swipe or by the month buttons, loads the schedule
                // for that page's month.
                getDoctorScheduleDetail(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 64 is the current-month anchor that findDateWithPositionTarget subtracts; since the
        // pager starts at page 0, this jump fires onPageSelected(64), and with no selected date
        // yet that issues the first query with a null date.
        mViewPager.setCurrentItem(64, false);
    }

    /**
     * Turns the page into a date and shows it. If that month is cached, it reuses the cached
     * schedule with the day's cached detail and updates the selected fields; otherwise it queries
     * the server.
     */
    private void getDoctorScheduleDetail(int position) {
        String targetDate = findDateWithPositionTarget(position);
        if (!TextUtils.isEmpty(targetDate)) {
            mSelectDateTv.setText(targetDate);
            String targetYM = yYMDFormatToYYM(targetDate);
            if (!TextUtils.isEmpty(targetYM)) {
                mDoctorSchedule = mDoctorScheduleCache.get(targetYM);
                if (mDoctorSchedule != null) {
                    mDoctorSchedule.selectedDate = targetDate;
                    mDoctorSchedule.selectedScheduler = mScheduleDetailCache.get(targetDate);
                    injectDoctorSchedule(mDoctorSchedule);
                    mSelectedYM = yYMDFormatToYYM(mDoctorSchedule.selectedDate);
                    mSelectedYMD = mDoctorSchedule.selectedDate;
                    return;
                }
            }
        }

        // Reached when no date could be derived, the month key is null, or the month is not
        // cached; targetDate may be null here.
        doDoctorScheduleInfoQuery(targetDate);
    }

    /**
     * Asks the server for the team's schedule around targetDate, which is null on the first load.
     * On success the server's current date becomes the page anchor and the returned selectedDate
     * becomes the selection. The price label is set, and the schedule is cached by month and its
     * selected detail by day before being shown.
     */
    private void doDoctorScheduleInfoQuery(final String targetDate) {
        mBookingServiceApi.getDoctorLoadSchedulerInfo(mDoctorTeamId, targetDate, new RpcServiceCallbackAdapter<DoctorSchedule>(this) {
            @Override
            public void success(DoctorSchedule doctorSchedule) {
                mDoctorSchedule = doctorSchedule;
                if (mDoctorSchedule != null) {
                    String currentDate = mDoctorSchedule.current;
                    if (!TextUtils.isEmpty(currentDate)) {
                        try {
                            // Normalised to yyyy-MM-dd so findDateWithPositionTarget can parse it
                            // with mYmdSdf; on a parse failure the previous value stays.
                            mCurrentDate = DateUtil.dateToString(DateUtil.getDate1(currentDate), "yyyy-MM-dd");
                            // Only on the first load, when the date label has not yet been set
                            // from a page.
                            if (TextUtils.isEmpty(targetDate)) {
                                mSelectDateTv.setText(mCurrentDate);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mSelectedYM = yYMDFormatToYYM(mDoctorSchedule.selectedDate);
                    mSelectedYMD = mDoctorSchedule.selectedDate;
                }

                if (doctorSchedule != null) {
                    if (doctorSchedule.price != null) {
                        // %.0f rounds to whole units, so a price of 12.6 is shown as 13.
                        mServicePriceTv.setText(String.format(Locale.getDefault(), "%.0f元", doctorSchedule.price));
                    }
                    if (!TextUtils.isEmpty(doctorSchedule.selectedDate)) {
                        String yYm = yYMDFormatToYYM(doctorSchedule.selectedDate);
                        if (!TextUtils.isEmpty(yYm)) {
                            // The month cache entry is made only when selectedDate reduces to a
                            // yyyy-MM key; the day entry is stored either way.
                            mDoctorScheduleCache.put(yYm, doctorSchedule);
                        }
                        mScheduleDetailCache.put(doctorSchedule.selectedDate, doctorSchedule.selectedScheduler);
                    }
                    injectDoctorSchedule(doctorSchedule);

                }

            }
        });
    }

    /**
     * Reduces a date string to its yyyy-MM form through DateUtil.getDate; returns null when that
     * yields null or formatting throws.
     */
    private String yYMDFormatToYYM(String date) {
        Date target = DateUtil.getDate(date);
        if (target != null) {
            try {
                return mYmSdf.format(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Maps a pager position to a date: the server's current month shifted by position - 64 months,
     * keeping the selected day of month. Returns null until a date is selected, or when either
     * date fails to parse. The day is clamped to the month's length, so day 31 with a January
     * current date gives the last day of February at page 65.
     */
    private String findDateWithPositionTarget(int position) {
        if (!TextUtils.isEmpty(mSelectedYMD)) {
            try {
                Date targetDate = mYmdSdf.parse(mSelectedYMD);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(targetDate);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // A null mCurrentDate, before any query has succeeded, makes parse throw, and the
                // method then returns null.
                Date currentDate = mYmdSdf.parse(mCurrentDate);
                calendar.setTime(currentDate);
                // Moving to day 1 before shifting keeps the month arithmetic independent of the
                // current day; the selected day is restored afterwards. For example, page 62 with
                // selected day 15 gives day 15 two months before the current month.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.add(Calendar.MONTH, position - 64);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                currentDate = calendar.getTime();
                return mYmdSdf.format(currentDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit_btn) {
            if (mDoctorSchedule != null) {
                String current = mDoctorSchedule.current;
            }
        } else if (id == R.id.pre_month_iv || id == R.id.next_month_iv) {
            // Month buttons step the pager one page, held within 0 to 256; the page change then
            // loads the month through onPageSelected.
            int currentItem = mViewPager.getCurrentItem();
            if (id == R.id.pre_month_iv) {
                --currentItem;
                currentItem = Math.max(0, currentItem);
            } else {
                ++currentItem;
                currentItem = Math.min(256, currentItem);
            }
            mViewPager.setCurrentItem(currentItem, true);
        } else if (id == R.id.header_left_iv) {
            finish();
        } else if (id == R.id.price_tv && mDoctorSchedule != null) {
            handAppointmentServicePrice(null);
        }
    }

    /**
     * Opens a dialog prefilled with the current price as a whole number, or empty. On confirm, the
     * entered text comes from the clicked view's tag; negative values are ignored, and unparsable
     * text throws and is only logged. A valid price updates the label and mDoctorSchedule.price at
     * once, without waiting for the request. serviceCallback, when given, is told only of success.
     */
    private void handAppointmentServicePrice(final RpcServiceCallback<Boolean> serviceCallback) {
        new EditTextInputDialog(mContext).setTitle("请设置您的预约价格(单位:元)").setInputPrice(mDoctorSchedule.price != null ? String.format(Locale.getDefault(), "%.0f", mDoctorSchedule.price) : "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) v.getTag();
                try {
                    final Double price = Double.valueOf(text);
                    if (price != null && price >= 0) {
                        mServicePriceTv.setText(String.format(Locale.getDefault(), "%.0f元", price));

                        mBookingServiceApi.modifyAppointmentServicePrice(new ModifyOnlineAppointmentPriceReq(mDoctorTeamId, price), new RpcServiceCallbackAdapter<String>(mContext) {
                            @Override
                            public void success(String s) {
                                if (serviceCallback != null) {
                                    serviceCallback.onSuccess(true);
                                }
                            }
                        });
                        mDoctorSchedule.price = price;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Decides whether submit is allowed. It returns false with no schedule or when the selected
     * date is before the server's current date, and true for a day with no details. Otherwise it
     * returns true only if the last detail has both times and a positive quota. The toast appears
     * only on that last failure, and only when hasToast is set.
     */
    private boolean checkScheduleService(boolean hasToast) {
        if (mDoctorSchedule != null) {
            try {
                // An exception from after is printed, and checking continues as if the date had
                // passed.
                if (!after(mDoctorSchedule.selectedDate, mDoctorSchedule.current)) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mDoctorSchedule.selectedScheduler == null || (mDoctorSchedule.selectedScheduler.details == null || mDoctorSchedule.selectedScheduler.details.size() == 0)) {
                return true;
            }

            int size = mDoctorSchedule.selectedScheduler.details.size();
            // Only the last entry of details is checked.
            BookingService firstService = mDoctorSchedule.selectedScheduler.details.get(size - 1);
            if (!TextUtils.isEmpty(firstService.timePeriodTo) && !TextUtils.isEmpty(firstService.timePeriodFrom) && firstService.quota > 0) {
                return true;
            }
            if (hasToast) {
                ToastUtil.toastShortShow(mContext, "请完善排班时间及可预约人次");
            }
            return false;
        }

        return false;
    }

    /**
     * Handles a count change request for one slot. A slot whose quota is fully booked, e.g. quota
     * 5 with 2 unpaid and 3 paid, is refused with a toast; a zero quota skips that check.
     * Otherwise a wheel picker opens on the current quota, or on 5 when the quota is not positive,
     * with the booked count passed as its minimum.
     */
    @Ring(filter = "SCHEDULE_COUNT_FILTER")
    public void onReceiveScheduleCountRing(final BookingService bookingService) {
        String selected;
        if (bookingService.quota > 0 && bookingService.quota - bookingService.unpaidCount - bookingService.paidCount == 0) {
            ToastUtil.toastShortShow(mContext, "不可修改预约服务数据.");
            return;
        }
        if (bookingService.quota > 0) {
            selected = String.valueOf(bookingService.quota);
        } else {
            selected = "5";
        }
        ScheduleCountFragment.createBuilder(this, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                .setCenterTitle("选择预约服务数据").setSelectedValue(selected).setMinValue(String.valueOf(bookingService.unpaidCount + bookingService.paidCount))
                .setWheelValues(mScheduleCnt).show()
                .setWheelChangeListener(new ScheduleCountWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onConfirm(String curVal, Object extras) {
                        // A positive choice becomes the slot's quota. It is passed to
                        // doModifyOrPutSchedule at once when a positive price exists, or only
                        // after the price dialog reports success.
                        if (!TextUtils.isEmpty(curVal)) {
                            try {
                                Integer selectedValue = Integer.valueOf(curVal);
                                if (selectedValue != null && selectedValue > 0) {
                                    bookingService.quota = selectedValue;
                                    if (mDoctorSchedule.price != null && !(mDoctorSchedule.price <= 0)) {
                                        doModifyOrPutSchedule(bookingService);
                                    } else {
                                        handAppointmentServicePrice(new RpcServiceCallbackAdapter<Boolean>(mContext) {
                                            @Override
                                            public void success(Boolean success) {
                                                if (success != null && success) {
                                                    doModifyOrPutSchedule(bookingService);
                                                }
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void doModifyOrPutSchedule(BookingService bookingService) {
    }

    @Ring(filter = "SCHEDULE_TIME_FILTER")
    public void onReceiveScheduleTimeRing(BookingService bookingService) {

    }

    /**
     * Only logs the slot, and only when it carries a non-empty id.
     */
    @Ring(filter = "DELETE_SCHEDULE_FILTER")
    public void onReceiveDeleteScheduleRing(BookingService bookingService) {
        if (bookingService != null && !TextUtils.isEmpty(bookingService.id)) {
            Log.i(TAG, "onReceiveDeleteScheduleRing: " + bookingService.toString());
        }
    }

    /**
     * The payload is a schedule id and a yyyy-MM-dd date joined by &&. The date becomes the
     * selection and the label text. An id of __ means the day has no schedule, so only the submit
     * state is refreshed; otherwise the cached detail is shown, or fetched by id when absent.
     */
    @Ring(filter = "DAY_ITEM_CLICK_FILTER")
    public void onReceiveItemClickRing(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] dateInfo = date.split("&&");
            // Payloads that do not split into exactly two parts are ignored.
            if (dateInfo.length == 2) {
                mSelectedYMD = dateInfo[1];
                mSelectedYM = yYMDFormatToYYM(mSelectedYMD);
                if (mDoctorSchedule != null) {
                    mDoctorSchedule.selectedDate = mSelectedYMD;
                }
                mSelectDateTv.setText(mSelectedYMD);
                if (dateInfo[0].equals("__")) {
                    mSubmitButton.setEnabled(checkScheduleService(false));
                    return;
                }
                ScheduleDetail targetDetail = mScheduleDetailCache.get(mSelectedYMD);
                mDoctorSchedule.selectedScheduler = targetDetail;
                if (targetDetail != null) {
                    injectScheduleDetail(targetDetail);
                } else {
                    mBookingServiceApi.getScheduleDetails(dateInfo[0], new RpcServiceCallbackAdapter<ScheduleDetail>(this) {
                        @Override
                        public void success(ScheduleDetail scheduleDetail) {
                            // The reply is applied to the schedule only if it still matches the
                            // selected day, so a slow reply to an earlier click does not overwrite
                            // a later choice; it is still cached through injectScheduleDetail.
                            if (scheduleDetail != null && mDoctorSchedule != null && TextUtils.equals(scheduleDetail.schedulerDate, mSelectedYMD)) {
                                mDoctorSchedule.selectedScheduler = scheduleDetail;
                            }
                            injectScheduleDetail(scheduleDetail);
                        }
                    });
                }
            }
        }
    }

    /**
     * Caches the detail by its date. It then refreshes the submit state, date label and calendar
     * view only when the detail's month is the visible page's month, so replies for other months
     * only fill the cache.
     */
    private void injectScheduleDetail(final ScheduleDetail scheduleDetail) {
        if (scheduleDetail != null && !TextUtils.isEmpty(scheduleDetail.schedulerDate)) {
            mScheduleDetailCache.put(scheduleDetail.schedulerDate, scheduleDetail);
            String scheduleYM = yYMDFormatToYYM(scheduleDetail.schedulerDate);

            int currentItem = mViewPager.getCurrentItem();
            String calendarViewYM = yYMDFormatToYYM(findDateWithPositionTarget(currentItem));
            if (!TextUtils.isEmpty(scheduleYM) && !TextUtils.isEmpty(calendarViewYM) && scheduleYM.equals(calendarViewYM)) {
                mSubmitButton.setEnabled(checkScheduleService(false));
                mSelectDateTv.setText(scheduleDetail.schedulerDate);
                mSchedulePagerAdapter.getCalendarView(currentItem).loadScheduleDetail(scheduleDetail);
            }
        }
    }

    /**
     * Makes the schedule current, recomputes the submit state from it, then loads it into the
     * visible page's calendar view. The order matters because checkScheduleService reads
     * mDoctorSchedule.
     */
    private void injectDoctorSchedule(final DoctorSchedule doctorSchedule) {
        mDoctorSchedule = doctorSchedule;
        mSubmitButton.setEnabled(checkScheduleService(false));
        mSchedulePagerAdapter.getCalendarView(mViewPager.getCurrentItem()).loadDoctorScheduleInfo(doctorSchedule);
    }

    /**
     * Unlike the one-argument form, this leaves mDoctorSchedule as it is; targetPosition is not
     * read.
     */
    private void injectDoctorSchedule(final DoctorSchedule doctorSchedule, int targetPosition) {
        mSubmitButton.setEnabled(checkScheduleService(false));
        mSchedulePagerAdapter.getCalendarView(mViewPager.getCurrentItem()).loadDoctorScheduleInfo(doctorSchedule);
    }

    /**
     * 判断日期是否在此日期当天或之后
     */
    private boolean after(String compareDate, String target) {
        // Both strings go through DateUtil.getDate and are compared by year, month and day only,
        // so any time of day is ignored.
        Date cDate = DateUtil.getDate(compareDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(cDate);
        int cYear = calendar.get(Calendar.YEAR);
        int cMonth = calendar.get(Calendar.MONTH);
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);

        Date tDate = DateUtil.getDate(target);
        calendar.setTime(tDate);
        int tYear = calendar.get(Calendar.YEAR);
        int tMonth = calendar.get(Calendar.MONTH);
        int tDay = calendar.get(Calendar.DAY_OF_MONTH);
        // A same-day pair counts as after: equal fields fail the first two tests and pass cDay >=
        // tDay.
        return cYear > tYear || (cYear == tYear && cMonth > tMonth) || (cYear == tYear && cMonth == tMonth && cDay >= tDay);
    }


    /**
     * Packs the team id into an IntentClass, which onCreate reads back with getString.
     */
    public static void startActivity(Context context, String doctorTeamId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(doctorTeamId);
        intentClass.bindIntent(context, SchedulerActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
