/*
 * Builds one day's schedule group. The user picks an address, then adds time slots and sets a
 * quota for each, and each slot change goes through mBookingServiceApi. Opening data comes from
 * the intent extras packed by startActivity. mEditScheduleGroup holds the group being edited and
 * is replaced by the ScheduleGroup each successful call returns, after which the RecyclerView
 * adapter is refreshed from its details list. Row views carry their BookingService in the view tag
 * and are routed through onClick, an address picked on SelectAddressActivity comes back over
 * RingBus to onReceiveScheduleAddress, and leaving the screen posts a SyncCommand back under
 * another ring key.
 */
package com.obribex.commons.ui.activity.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.adapter.ScheduleCountWheelAdapter;
import com.obribex.commons.adapter.ScheduleTimeFragment;
import com.obribex.commons.api.BookingServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.BookingService;
import com.obribex.commons.entity.SyncCommand;
import com.obribex.commons.entity.request.address.ModifyGroupAddressReq;
import com.obribex.commons.entity.request.schedule.ModifyScheduleServiceReq;
import com.obribex.commons.entity.request.schedule.ServiceCommand;
import com.obribex.commons.entity.response.address.AddressBean;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;
import com.obribex.commons.ui.CommonActivity;
import com.obribex.commons.ui.adapter.calendar.AddScheduleRVAdapter;
import com.obribex.commons.ui.fragment.ScheduleCountFragment;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import thunder.annotations.RpcService;

public class AddScheduleActivity extends CommonActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Lower bound for new slots, in "yyyy-MM-dd HH:mm:ss" form; it defaults to now when the intent
     * carries none.
     */
    private String mCurrentTime;
    /**
     * Assigned by AddScheduleActivity_Thunder.bind and set to null by its unbind.
     */
    @RpcService
    BookingServiceApi mBookingServiceApi;
    private TextView mLocationTv;
    /**
     * Groups handed in by the caller, passed on unchanged to SelectAddressActivity.
     */
    private ArrayList<ScheduleGroup> mScheduleGroups;
    /**
     * Group being edited. It is created empty in initTopBarViews when none was passed, and swapped
     * for the server's copy after each successful call.
     */
    private ScheduleGroup mEditScheduleGroup;
    private AddScheduleRVAdapter mScheduleRVAdapter;
    private String mDoctorTeamId;
    /**
     * Selected day. It is joined with a slot's start time for the "after now" check and sent as
     * schedulerDate.
     */
    private String mSelectTime;
    /**
     * True while the group came from the default address and no server call has yet succeeded.
     * While it is true, address changes stay local instead of calling modifyGroupAddress.
     */
    private boolean mDefaultInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_add);
        // Fills the quota wheel choices "1" to "99" before any count dialog can use them.
        initServiceBookingCount(99);
        // Registering lets the ring-keyed onReceiveScheduleAddress receive address picks, and
        // onDestroy undoes it.
        RingBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RingBus.unregister(this);
    }

    /**
     * Caller's position, echoed back in the SyncCommand when the screen is left.
     */
    private int mPosition;
    private ArrayList<String> mBookingCount;

    /**
     * Builds decimal strings from 1 to total inclusive: total 99 gives 99 entries, and total 0 or
     * less leaves the list empty.
     */
    private void initServiceBookingCount(int total) {
        mBookingCount=new ArrayList<String>(total);
        for (int idx=1;idx<=total;idx++){
            mBookingCount.add(String.valueOf(idx));
        }
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Each getter reads the slot that startActivity wrote with the matching add call, so both
        // sides must change together.
        mPosition = mIntentClass.getInteger();
        mSelectTime = mIntentClass.getString0();
        mCurrentTime = mIntentClass.getString();
        mDoctorTeamId = mIntentClass.getString1();
        mScheduleGroups = (ArrayList<ScheduleGroup>)mIntentClass.getSerializable();
        mEditScheduleGroup = (ScheduleGroup)mIntentClass.getSerializable("SERIALIZABLE0");
        if (mCurrentTime == null) {
            mCurrentTime = DateUtil.dateToString(Calendar.getInstance().getTime(),
                    "yyyy-MM-dd HH:mm:ss");
        }
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // Expects initExtraIntentData to have set mEditScheduleGroup already, since that choice
        // decides between showing the passed address and loading the default one.
        mLocationTv = (TextView) findViewById(R.id.location_tv);
        mLocationTv.setOnClickListener(this);
        if (mEditScheduleGroup != null) {

            // A missing address shows as an empty string. The two trailing format arguments are
            // blank because the whole text is in completeAddress.
            mLocationTv.setText(Html.fromHtml(
                    String.format(Locale.getDefault(), getString(R.string.str_location_1), mEditScheduleGroup.completeAddress == null ? "" : mEditScheduleGroup.completeAddress, "", "")));
        } else {
            // A new group is flagged so checkScheduleAddressValid only fills in the default
            // address locally, without a modifyGroupAddress call for a group the server has not
            // seen.
            mDefaultInit = true;
            mEditScheduleGroup = new ScheduleGroup();
            AddressBean address = SettingUtil.getDefaultAddress();
            checkScheduleAddressValid(address);
        }
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.header_left_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.header_center_tv)).setText("添加排班");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the group's details list and the current time, and later refreshes go
        // through setObject.
        mScheduleRVAdapter = new AddScheduleRVAdapter(mEditScheduleGroup != null ? mEditScheduleGroup.details : null, this, mCurrentTime);
        mRecyclerView.setAdapter(mScheduleRVAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        BookingService bookingService = null;
        // Views without a tag leave bookingService null, and a tag of another type throws a
        // ClassCastException that is caught here. Each row handler returns early on null.
        try {
            bookingService = (BookingService) v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == R.id.location_tv) {
            //判断当前是否有人预约了号
            if (mEditScheduleGroup != null && mEditScheduleGroup.details != null) {
                // Any slot with a server id and at least one paid or unpaid booking blocks the
                // address change with a short toast.
                for (BookingService service : mEditScheduleGroup.details
                        ) {
                    if (!TextUtils.isEmpty(service.id) && (service.unpaidCount > 0 || service.paidCount > 0)) {
                        ToastUtil.toastShortShow(this, "已有患者预约,不能修改地址.");
                        return;
                    }
                }
            }
            SelectAddressActivity.startActivity(context, mScheduleGroups);
        } else if (id == R.id.header_left_iv) {
            // Posted before finish so the previous screen gets the selected date and position
            // back; onBackPressed does the same before its default handling.
            checkRingBeforeFinish();
            finish();
        } else if (id == R.id.submit_btn) {
            addScheduleService();
        } else if (id == R.id.schedule_time_tv) {
            modifyScheduleTime(bookingService);
        } else if (id == R.id.delete_iv) {
            deleteScheduleService(bookingService);
        } else if (id == R.id.desc_tv) {
            modifyScheduleCount(bookingService);
        }
    }

    @Override
    public void onBackPressed() {
        checkRingBeforeFinish();
        super.onBackPressed();
    }

    /**
     * Hands RingBus a SyncCommand holding the selected day, parsed by DateUtil.getDate, and the
     * caller's position under the send-query key.
     */
    private void checkRingBeforeFinish() {
        SyncCommand command = new SyncCommand();
        command.mSelectedDate = DateUtil.getDate(mSelectTime);
        command.position = mPosition;
        RingBus.registerFilter("SEND_QUERY_SELECTED_BOOKING_RING_KEY", command);
    }

    private void deleteScheduleService(final BookingService bookingService) {
        if (bookingService == null) {
            return;
        }
        try {
            // A slot that was never saved is only dropped from the local list and redrawn, with no
            // server call.
            if (bookingService.id == null) {
                if (mEditScheduleGroup.details != null && mEditScheduleGroup.details.size() > 0) {
                    mEditScheduleGroup.details.remove(bookingService);
                    mScheduleRVAdapter.notifyDataSetChanged();
                }
            } else {
                // Remaining seats are quota minus paid minus unpaid: a quota of 5 with 3 paid and
                // 2 unpaid leaves 0, so deletion is refused with a toast.
                if ((bookingService.quota - bookingService.paidCount - bookingService.unpaidCount) == 0) {
                    ToastUtil.toastShortShow(context, "剩余0位,不可删除。");
                } else if ((bookingService.paidCount == 0 && bookingService.unpaidCount == 0)) {
                    // With no bookings at all, confirmation deletes the whole slot on the server,
                    // and the returned group replaces the local one.
                    ConfirmDialog.showDialog(context, "您确定删除排班吗?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBookingServiceApi.deleteScheduleAppointment(bookingService.id, new RpcServiceCallbackAdapter<ScheduleGroup>(context) {
                                @Override
                                public void success(ScheduleGroup schedule) {
                                    mDefaultInit = false;
                                    mEditScheduleGroup = schedule;
                                    mScheduleRVAdapter.setObject(schedule == null ? null : schedule.details);
                                }
                            });
                        }
                    });
                } else {
                    // When bookings exist and seats remain, confirmation sends a copy with the
                    // quota cut to paid plus unpaid. For example, a quota of 5 with 2 booked
                    // becomes 2, so only the free seats go away.
                    ConfirmDialog.showDialog(context, "已经有人购买或预约了您的服务,您确定要删除剩余的名额吗?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BookingService bookingService1 = new BookingService();
                            bookingService1.completeAddress = bookingService.completeAddress;
                            bookingService1.unpaidCount = bookingService.unpaidCount;
                            bookingService1.paidCount = bookingService.paidCount;
                            bookingService1.quota = bookingService.unpaidCount + bookingService.paidCount;
                            bookingService1.id = bookingService.id;
                            bookingService1.timePeriodFrom = bookingService.timePeriodFrom;
                            bookingService1.timePeriodTo = bookingService.timePeriodTo;
                            doModifyBookingServiceRequest(bookingService1);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the address chosen on SelectAddressActivity through the ring key that
     * AddScheduleActivity_Ring observes.
     */
    @Ring(filter = "SELECT_SCHEDULE_ADDRESS_RING_KEY")
    protected void onReceiveScheduleAddress(AddressBean address) {
        checkScheduleAddressValid(address);
    }

    /**
     * Ignores null addresses and ones with an empty id. For a group the server already knows, the
     * request carries the group's old addressId next to the new id, so it must be built before the
     * fields below are overwritten. The local group is then updated at once and later replaced by
     * the server reply.
     */
    protected void checkScheduleAddressValid(AddressBean address) {
        if (address != null && !TextUtils.isEmpty(address.id)) {
            if (!mDefaultInit) {
                ModifyGroupAddressReq request = new ModifyGroupAddressReq();
                request.addressId = mEditScheduleGroup.addressId;
                request.newAddressId = address.id;
                request.doctorTeamId = mDoctorTeamId;
                request.schedulerDate = mSelectTime;
                mBookingServiceApi.modifyGroupAddress(request, new RpcServiceCallbackAdapter<ScheduleGroup>(context) {
                    @Override
                    public void success(ScheduleGroup schedule) {
                        mEditScheduleGroup = schedule;
                        refreshBookingServiceRVAdapter(mEditScheduleGroup);
                    }
                });
            }
            mEditScheduleGroup.addressId = address.id;
            mEditScheduleGroup.completeAddress = address.addressDetail;
            mLocationTv.setText(Html.fromHtml(
                    String.format(Locale.getDefault(), getString(R.string.str_location_1), address.provinceName, address.cityName, address.addressDetail)));
        }
    }

    /**
     * Maps a time to a quarter-hour index, hour times 4 plus minutes rounded up to the next
     * quarter. For example, 09:07 gives 36 + (7 + 14) / 15 = 37, and 09:00 gives 36. Empty input
     * gives 0, and an unparsable time falls back to the current clock.
     */
    private int getTimePosition(String time) {
        int position = 0;

        if (TextUtils.isEmpty(time)) {
            return position;
        }
        Date date = DateUtil.stringToDate(time, "yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        position = calendar.get(Calendar.HOUR_OF_DAY) * 4 + (calendar.get(Calendar.MINUTE) + 14) / 15;
        return position;
    }

    /**
     * 修正小时,分,秒 不是 0,15,30,45排班定位问题
     */
    private String relocationHmsPosition(String time) {
        //判断 时间 是否 符合
        String before = null;
        // Rounds the minute up to the next quarter hour: 10:07 becomes 10:15 and 10:30 stays.
        // 10:52 gives minute 60, which the lenient Calendar carries over to 11:00. The method
        // returns null when the time does not parse.
        Date date = DateUtil.format(time, DateUtil.HHMMSSFormat);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int minute = calendar.get(Calendar.MINUTE);
            int i = minute % 15;
            if (i != 0) {
                minute = minute - i + 15;
            }
            calendar.set(Calendar.MINUTE, minute);
            before = DateUtil.HHMMSSFormat.format(calendar.getTime());

        }
        return before;
    }

    /**
     * Opens the time picker at the current time's quarter index only when checkScheduleService
     * passes. A valid pick is placed locally with no server call here; it is created on the server
     * once its count is confirmed in modifyScheduleCount, because it has no id.
     */
    private void addScheduleService() {
        if (checkScheduleService(true)) {
            ScheduleTimeFragment.createBuilder(this, getSupportFragmentManager()).setCancelableOnTouchOutside(true).setPosition(getTimePosition(mCurrentTime)).show().setCallback(new ScheduleTimeFragment.TimeCallback() {
                @Override
                public void call(String fromTime, String toTime) {
                    if (TextUtils.isEmpty(fromTime) || TextUtils.isEmpty(toTime)) {
                        return;
                    }
                    // Only an exact match of both start and end counts as a clash, so a partly
                    // overlapping range passes.
                    for (BookingService service : mEditScheduleGroup.details
                            ) {
                        if (service.timePeriodTo.equals(toTime) && service.timePeriodFrom.equals(fromTime)) {
                            ToastUtil.toastShortShow(context, "不可在同时间段内安排多个排班.");
                            return;
                        }
                    }
                    try {
                        // The start time is joined to the selected day and must fall after
                        // mCurrentTime. If the comparison throws, the check is skipped and the
                        // slot is still added.
                        if (!DateUtil.isDate1AfterDate2(mSelectTime + " " + fromTime, mCurrentTime)) {
                            ToastUtil.toastShortShow(context, "请选择" + DateUtil.HH_SS(mCurrentTime) + "之后时间段");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BookingService service = new BookingService();
                    service.timePeriodTo = toTime;
                    service.timePeriodFrom = fromTime;
                    // Index 0 matters because checkScheduleService inspects only the first entry,
                    // so the newest slot must be completed before another can be added.
                    mEditScheduleGroup.details.add(0, service);
                    refreshBookingServiceRVAdapter(mEditScheduleGroup);
                }
            });
        }
    }

    private void modifyScheduleTime(final BookingService bookingService) {
        // Passing false suppresses the incomplete-slot toast, but the missing-address toast still
        // shows.
        if (bookingService == null || !checkScheduleService(false)) {
            return;
        }
        // The picker starts at the slot's current start time, rounded up to a quarter hour.
        ScheduleTimeFragment.createBuilder(this, getSupportFragmentManager()).setCancelableOnTouchOutside(true).setStartTime(relocationHmsPosition(bookingService.timePeriodFrom)).setPosition(getTimePosition(mCurrentTime)).show().setCallback(new ScheduleTimeFragment.TimeCallback() {
            @Override
            public void call(String fromTime, String toTime) {
                if (TextUtils.isEmpty(fromTime) || TextUtils.isEmpty(toTime)) {
                    return;
                }
                // The edited slot itself is in this list, so choosing its unchanged range is
                // reported as a clash.
                for (BookingService service : mEditScheduleGroup.details
                        ) {
                    if (service.timePeriodTo.equals(toTime) && service.timePeriodFrom.equals(fromTime)) {
                        ToastUtil.toastShortShow(context, "不可在同时间段内安排多个排班.");
                        return;
                    }
                }
                try {
                    if (!DateUtil.isDate1AfterDate2(mSelectTime + " " + fromTime, mCurrentTime)) {
                        ToastUtil.toastShortShow(context, "请选择" + DateUtil.HH_SS(mCurrentTime) + "之后时间段");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bookingService.timePeriodTo = toTime;
                bookingService.timePeriodFrom = fromTime;
                // Saved slots are modified and unsaved ones created. The local fields are already
                // changed, so the list is redrawn before the server reply arrives.
                if (!TextUtils.isEmpty(bookingService.id)) {
                    doModifyBookingServiceRequest(bookingService);
                } else {
                    doCreateBookingServiceRequest(bookingService);
                }
                refreshBookingServiceRVAdapter(mEditScheduleGroup);
            }
        });
    }

    public void modifyScheduleCount(final BookingService service) {
        if (service == null) {
            return;
        }

        // The wheel opens on the current quota and is given the number already booked as its
        // minimum.
        String selectedValue=String.valueOf(service.quota);
        String minValue=String.valueOf((service.unpaidCount+service.paidCount));
        ScheduleCountFragment.createBuilder(this,getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setSelectedValue(selectedValue)
                .setMinValue(minValue)
                .setWheelValues(mBookingCount)
                .show()
                .setWheelChangeListener(new ScheduleCountWheelAdapter.WheelChangeListener() {
                    @Override
                    public void onConfirm(String data, Object tag) {
                        if (!TextUtils.isEmpty(data)){
                            try {
                                Integer bookingCount=Integer.valueOf(data);
                                // A value that fails to parse throws, is caught below, and leaves
                                // the quota unchanged.
                                if (bookingCount!=null && bookingCount>=0) {
                                    service.quota=bookingCount;
                                    if (!TextUtils.isEmpty(service.id)) {
                                        doModifyBookingServiceRequest(service);
                                    } else {
                                        doCreateBookingServiceRequest(service);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Skips slots missing either end time. The request sends the group's addressId and the slot
     * id, and on success the reply becomes mEditScheduleGroup and clears mDefaultInit, so later
     * address changes go to the server.
     */
    private void doModifyBookingServiceRequest(BookingService bookingService) {
        if (bookingService == null || TextUtils.isEmpty(bookingService.timePeriodTo) || TextUtils.isEmpty(bookingService.timePeriodFrom)) {
            return;
        }
        ModifyScheduleServiceReq request = new ModifyScheduleServiceReq();
        request.quota = bookingService.quota;
        request.addressId = mEditScheduleGroup.addressId;
        request.timePeriodTo = bookingService.timePeriodTo;
        request.timePeriodFrom = bookingService.timePeriodFrom;
        request.onlineAppointmentSchedulerDetailId = bookingService.id;
        mBookingServiceApi.modifySchedulerDetail(request, new RpcServiceCallbackAdapter<ScheduleGroup>(context) {
            @Override
            public void success(ScheduleGroup schedule) {
                mDefaultInit = false;
                mEditScheduleGroup = schedule;
                refreshBookingServiceRVAdapter(schedule);
            }
        });
    }

    /**
     * Same guard as doModifyBookingServiceRequest, but the new slot is tied to the selected day
     * and the doctor team instead of to a slot id.
     */
    private void doCreateBookingServiceRequest(BookingService bookingService) {
        if (bookingService == null || TextUtils.isEmpty(bookingService.timePeriodTo) || TextUtils.isEmpty(bookingService.timePeriodFrom)) {
            return;
        }
        ServiceCommand request = new ServiceCommand();
        request.schedulerDate = mSelectTime;
        request.doctorTeamId = mDoctorTeamId;
        request.quota = bookingService.quota;
        request.addressId = mEditScheduleGroup.addressId;
        request.timePeriodTo = bookingService.timePeriodTo;
        request.timePeriodFrom = bookingService.timePeriodFrom;
        mBookingServiceApi.addScheduleAppointment(request, new RpcServiceCallbackAdapter<ScheduleGroup>(context) {
            @Override
            public void success(ScheduleGroup schedule) {
                mDefaultInit = false;
                mEditScheduleGroup = schedule;
                refreshBookingServiceRVAdapter(schedule);
            }
        });
    }

    /**
     * A null group clears the list shown.
     */
    private void refreshBookingServiceRVAdapter(ScheduleGroup schedule) {
        mScheduleRVAdapter.setObject(schedule == null ? null : schedule.details);
    }


    /**
     * Returns false with a toast when no address is set yet. Otherwise it creates an empty details
     * list if needed and checks only the first entry, where a missing start or end time or a quota
     * of zero or less blocks the action.
     */
    private boolean checkScheduleService(boolean isShowToast) {
        boolean canAdd = false;
        if (mEditScheduleGroup == null || mEditScheduleGroup.completeAddress == null) {
            ToastUtil.toastShortShow(this, "请先选择排班地址.");
            return false;
        } else {
            if (mEditScheduleGroup.details == null) {
                mEditScheduleGroup.details = new ArrayList<>();
            }
            if (mEditScheduleGroup.details.size() > 0) {
                BookingService bookingService = mEditScheduleGroup.details.get(0);
                if (TextUtils.isEmpty(bookingService.timePeriodTo) || TextUtils.isEmpty(bookingService.timePeriodFrom) || bookingService.quota <= 0) {
                    if (isShowToast) {
                        ToastUtil.toastShortShow(this, "请完善排班时间及可预约人次");
                    }
                    return false;
                }
            }
            canAdd = true;
        }
        return canAdd;
    }

    /**
     * Each argument goes into the IntentClass slot that initExtraIntentData reads back, with
     * scheduleGroup under "SERIALIZABLE0". A null scheduleGroup makes the screen start a new group
     * from the default address.
     */
    public static void startActivity(Context context, ScheduleGroup scheduleGroup, ArrayList<ScheduleGroup> scheduleGroups, String currentDate, String selectedDate, String doctorTeamId, int position) {
        IntentClass intentExtra = new IntentClass();
        intentExtra.addString(currentDate);
        intentExtra.addString0(selectedDate);
        intentExtra.addString1(doctorTeamId);
        intentExtra.addInteger(position);
        intentExtra.addSerializable(scheduleGroups);
        intentExtra.addSerializable("SERIALIZABLE0", scheduleGroup);
        intentExtra.bindIntent(context, AddScheduleActivity.class);
        ActivityHelper.startActivity(intentExtra);
    }
}
