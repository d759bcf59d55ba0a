/*
 * Shows one month of a doctor's booking calendar as a seven-column grid and lets the doctor move
 * between days, open the add-schedule screen and change the appointment price. Each instance is a
 * pager page identified by mPosition. Only the page at BookingPagerAdapter.HALF_PAGER_SIZE loads
 * when it is created; other pages load when a SEND_QUERY_SELECTED_BOOKING_RING_KEY ring carries
 * their position. Schedule loads over mBookingServiceApi and clicks on day cells both rewrite the
 * shared mSelectDate, mCalendarDate and mDoctorSchedule, which are then handed to BookingRVAdapter
 * through setObject. Each day-cell selection is broadcast as a SyncCommand under
 * SELECTED_DATE_RING_KEY, and the submit button follows whether DateUtil.getDistanceDays(selected,
 * current) is positive.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.api.BookingServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BookingService;
import com.obribex.commons.entity.SyncCommand;
import com.obribex.commons.entity.request.ModifyOnlineAppointmentPriceReq;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;
import com.obribex.commons.ui.activity.calendar.AddScheduleActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.EditTextInputDialog;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.fragment.EBBaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ScheduleBookingFragment extends EBBaseFragment implements View.OnClickListener {
    private static final String TAG = "ScheduleBookingFragment";
    /**
     * Day the calendar is showing. Successful loads and day-cell clicks change it, and it is
     * compared with mCurrentDate to decide whether the day can still be edited.
     */
    private Date mSelectDate;
    /**
     * Reference day for expiry checks. It comes from the arguments or defaults to the moment
     * initOthers runs.
     */
    private Date mCurrentDate;
    private Context mContext;
    /**
     * Month layout shared with the adapter and the span lookup. It is replaced, not mutated, on
     * each date change, and the lookup reads the field at layout time, so it always sees the
     * newest layout.
     */
    private CalendarDate mCalendarDate;
    private static final int SPAN_COUNT = 7;
    private GridLayoutManager mGridLayoutManager;
    private BookingRVAdapter mBookingRVAdapter;
    private RecyclerView recyclerView;
    /**
     * Pager index of this page. It is matched against SyncCommand.position and passed on to
     * AddScheduleActivity.
     */
    private int mPosition;
    @RpcService
    BookingServiceApi mBookingServiceApi;
    private String mDoctorTeamId;
    /**
     * Last loaded schedule. It is null until the first load succeeds, so the submit button and
     * address clicks do nothing until then.
     */
    private DoctorSchedule mDoctorSchedule;
    private View mRootView;
    private Button mSubmitBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the pager recreates this fragment's view,
        // so the same view tree and adapter are kept.
        if (mRootView == null)
            mRootView = inflater.inflate(R.layout.fragment_schedule_layout, container, false);
        else {
            // A reused root is still attached to its previous container, and a view that has a
            // parent cannot be added again, so it is detached before it is returned.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null)
                parent.removeView(mRootView);
        }
        // Paired with the unregister in onDestroyView, so rings are delivered only while the view
        // exists.
        RingBus.register(ScheduleBookingFragment.this);
        mContext = getActivity();
        // Binds the @RpcService field mBookingServiceApi, which must be set before any load is
        // issued.
        Thunder.bind(this);
        initSteps();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RingBus.unregister(ScheduleBookingFragment.this);
    }

    @Ring(filter = "SEND_QUERY_SELECTED_BOOKING_RING_KEY")
    protected void onReceiveQuerySelectedBookingRing(SyncCommand syncCommand) {
        // Several pages receive the same ring; only the page whose position matches builds its
        // grid and loads the requested day.
        if (syncCommand.position == mPosition) {
            Log.i(TAG, "onReceiveQuerySelectedBookingRing: ");
            initScheduleRVAdapter(recyclerView);
            loadDoctorScheduleInfo(mDoctorTeamId, DateUtil.getDateString(syncCommand.mSelectedDate));
        }
    }

    /**
     * Fetches the schedule for selectedDate, a DateUtil date string. The fields are touched only
     * in success: mSelectDate moves to that day, the month layout is rebuilt with its valid
     * position, and both are handed to the adapter.
     */
    private void loadDoctorScheduleInfo(String doctorTeamId, final String selectedDate) {
        mBookingServiceApi.getDoctorLoadSchedulerInfo(doctorTeamId, selectedDate, new RpcServiceCallbackAdapter<DoctorSchedule>(mContext) {

            @Override
            public void success(DoctorSchedule doctorSchedule) {
                // mSelectDate is set before calculateCalendarDate because its valid-position step
                // reads this field rather than its argument.
                mSelectDate = DateUtil.getDate(selectedDate);
                mCalendarDate = calculateCalendarDate(mSelectDate, false);
                mBookingRVAdapter.setObject(doctorSchedule, mCalendarDate);
                mSubmitBtn.setEnabled(true);
                mDoctorSchedule = doctorSchedule;
                // Submit stays enabled only when getDistanceDays(selected, current) is zero or
                // negative, the same test onClick uses to reject expired days.
                mSubmitBtn.setEnabled(DateUtil.getDistanceDays(mSelectDate, mCurrentDate) <= 0);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before initOthers has found the RecyclerView; while recyclerView
        // is null, initScheduleRVAdapter does nothing.
        if (isVisibleToUser) {
            Log.i(TAG, "setUserVisibleHint: ");
            initScheduleRVAdapter(recyclerView);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        Bundle arguments = getArguments();
        // These keys must match the ones written by newInstance. newInstance writes no dates, so
        // its pages take the current time for both dates.
        mPosition = arguments.getInt("INTEGER");
        mDoctorTeamId = arguments.getString("STRING");
        mSelectDate = (Date) arguments.getSerializable("SERIALIZABLE0");
        mCurrentDate = (Date) arguments.getSerializable("SERIALIZABLE");
        if (mCurrentDate == null)
            mCurrentDate = Calendar.getInstance().getTime();
        if (mSelectDate == null)
            mSelectDate = mCurrentDate;

        // isInit=true leaves mValidPosition at 0 until the first successful load recomputes it.
        mCalendarDate = calculateCalendarDate(mSelectDate, true);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        // Only this page loads at creation; the other pages wait for the query ring.
        if (mPosition == BookingPagerAdapter.HALF_PAGER_SIZE) {
            initScheduleRVAdapter(recyclerView);
            loadDoctorScheduleInfo(mDoctorTeamId, DateUtil.getDateString(mSelectDate));
        }
        mSubmitBtn = (Button) mRootView.findViewById(R.id.submit_btn);
        mSubmitBtn.setEnabled(false);
        if (mSubmitBtn != null) {
            mSubmitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens AddScheduleActivity with no group to edit, passing the selected day's
                    // address groups when there are any.
                    if (mDoctorSchedule != null) {

                        ScheduleDetail selectedScheduler = mDoctorSchedule.selectedScheduler;

                        ArrayList<ScheduleGroup> groups = selectedScheduler == null ? null : selectedScheduler.detailsGroupByAddress;
                        AddScheduleActivity.startActivity(getContext(), null, groups, mDoctorSchedule.current, mDoctorSchedule.selectedDate, mDoctorTeamId, mPosition);
                    }
                }
            });
        }
    }

    /**
     * The body runs only once: the grid manager is created the first time a non-null RecyclerView
     * is passed in, and later calls skip everything.
     */
    private void initScheduleRVAdapter(RecyclerView recyclerView) {
        if (recyclerView != null && mGridLayoutManager == null) {
            mGridLayoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
            if (mBookingRVAdapter == null) {
                mBookingRVAdapter = new BookingRVAdapter(mContext, mCalendarDate);
                recyclerView.setAdapter(mBookingRVAdapter);
                mBookingRVAdapter.setOnClickListener(this);
            }
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Cells below mTotalSize are single day cells; any later position takes a full
                    // row of seven columns.
                    return position < mCalendarDate.mTotalSize ? 1 : SPAN_COUNT;
                }
            });
            recyclerView.setLayoutManager(mGridLayoutManager);
        }
    }

    /**
     * Builds the grid layout of selectDate's month: mOffset blank cells before day 1, then
     * mDayOfMonth day cells, rounded up to whole weeks. Example: a 31-day month whose 1st is a
     * Wednesday (DAY_OF_WEEK 4) gives mOffset 3; then 3 + 31 + 6 = 40, minus 40 % 7 = 5, gives
     * mTotalSize 35, which is five rows. Selecting the 15th gives mSelectPosition 14.
     */
    private CalendarDate calculateCalendarDate(Date selectDate, boolean isInit) {
        final CalendarDate calendarDate = new CalendarDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        calendarDate.mDayOfMonth = Math.max(0, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int selectPosition = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so weeks start on Sunday and a month that begins on a Sunday has
        // no leading blanks.
        calendarDate.mOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Round up to whole weeks
        calendarDate.mTotalSize = calendarDate.mOffset + calendarDate.mDayOfMonth + SPAN_COUNT - 1;
        calendarDate.mTotalSize = calendarDate.mTotalSize - calendarDate.mTotalSize % SPAN_COUNT;
        calendarDate.mSelectDate = selectDate;
        calendarDate.mCurrentDate = mCurrentDate;
        calendarDate.mSelectPosition = selectPosition;
        if (!isInit)
            calendarDate.mValidPosition = calculateValidPosition(0, mSelectDate, mCurrentDate);
        else
            calendarDate.mValidPosition = 0;
        return calendarDate;
    }

    @Override
    public void onClick(View v) {
        // View tags carry the payload: a BookingService for address rows and a date String for day
        // cells.
        int viewId = v.getId();
        Object object = v.getTag();
        if (object != null && object instanceof BookingService) {
            BookingService bookingService = (BookingService) object;
            if (viewId == R.id.booking_address_tv || viewId == R.id.item_booking_ll) {
                // Past days are read-only; a short toast is shown instead of opening the editor.
                if (DateUtil.getDistanceDays(mSelectDate, mCurrentDate) > 0) {
                    ToastUtil.toastShortShow(mContext, "排班已过期,不可编辑.");
                } else {
                    String addressId = bookingService.addressId;
                    if (!TextUtils.isEmpty(addressId) && mDoctorSchedule != null && mDoctorSchedule.selectedScheduler != null && mDoctorSchedule.selectedScheduler.detailsGroupByAddress != null) {
                        ArrayList<ScheduleGroup> groups = mDoctorSchedule.selectedScheduler.detailsGroupByAddress;
                        // Opens the editor on the first group whose addressId equals the tapped
                        // service's addressId; if none matches, nothing opens.
                        for (ScheduleGroup sg : groups) {
                            if (sg.addressId != null && addressId.equals(sg.addressId)) {
                                AddScheduleActivity.startActivity(context, sg, groups, mDoctorSchedule.current, mDoctorSchedule.selectedDate, mDoctorTeamId, mPosition);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Checked by view id only, separately from the BookingService branch above.
        if (viewId == R.id.price_ll) {
            modifyBookingServicePrice();
        } else if (viewId == R.id.container_ll) {
            if (object != null && object instanceof String) {
                String selectedDate = (String) object;
                // A trailing "_" marks a date that only moves the calendar without reloading
                boolean containJumpTag = selectedDate.endsWith("_");
                if (containJumpTag) {
                    // replace removes every underscore in the string, not only the trailing
                    // marker.
                    selectedDate = selectedDate.replace("_", "");
                }
                mSelectDate = DateUtil.getDate(selectedDate);
                // Jump path: the month is redrawn locally without an RPC call. The loaded
                // schedule's dates are moved to the new day and its address groups are cleared.
                if (containJumpTag) {
                    mCalendarDate = calculateCalendarDate(mSelectDate, false);
                    if (mDoctorSchedule != null) {
                        mDoctorSchedule.selectedDate = selectedDate;
                        if (mDoctorSchedule.selectedScheduler != null) {
                            mDoctorSchedule.selectedScheduler.schedulerDate = selectedDate;
                            mDoctorSchedule.selectedScheduler.detailsGroupByAddress = null;
                        }
                    }
                    mBookingRVAdapter.setObject(mDoctorSchedule, mCalendarDate);
                } else {
                    // Passes the original tag; without the jump marker it equals selectedDate.
                    loadDoctorScheduleInfo(mDoctorTeamId, (String) object);
                }
                // Broadcast on both paths before any reload has finished, so receivers get
                // mSelectDate as just parsed.
                SyncCommand syncCommand = new SyncCommand();
                syncCommand.mCurrentDate = mCurrentDate;
                syncCommand.mSelectedDate = mSelectDate;
                RingBus.registerFilter("SELECTED_DATE_RING_KEY", syncCommand);
                mSubmitBtn.setEnabled(DateUtil.getDistanceDays(mSelectDate, mCurrentDate) <= 0);
            }
        }
    }

    /**
     * Returns 0 when the selected month is after the current month and Integer.MAX_VALUE when it
     * is before. In the same month it returns the current day's zero-based index plus offset; for
     * example, current day 10 with offset 0 gives 9. Callers here always pass offset 0.
     */
    private int calculateValidPosition(int offset, Date selectDate, Date currentDate) {
        int result = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        int selectYear = calendar.get(Calendar.YEAR);
        int selectMonth = calendar.get(Calendar.MONTH);
        calendar.setTime(currentDate);
        int mCurrentYear = calendar.get(Calendar.YEAR);
        int mCurrentMonth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (selectYear > mCurrentYear) {
            result = 0;
        } else if (selectYear < mCurrentYear) {
            result = Integer.MAX_VALUE;
        } else {
            if (selectMonth > mCurrentMonth) {
                result = 0;
            } else if (selectMonth < mCurrentMonth) {
                result = Integer.MAX_VALUE;
            } else {
                result = day + offset - 1;
            }
        }
        return result;
    }

    /**
     * Assumes mDoctorSchedule has loaded. The current price is prefilled rounded half-up to whole
     * units, so 49.6 shows as 50; a null price leaves the field empty.
     */
    private void modifyBookingServicePrice() {
        final EditTextInputDialog dialog = new EditTextInputDialog(mContext);
        dialog.setTitle("请设置您的预约价格(单位:元)").setInputPrice(mDoctorSchedule.price == null ? "" : String.format(Locale.getDefault(), "%.0f", mDoctorSchedule.price)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog passes the typed text as the clicked view's tag. Missing or
                // non-numeric text makes Double.valueOf throw, which the catch swallows, and
                // negative values are ignored.
                String result = (String) v.getTag();
                try {
                    final Double _price = Double.valueOf(result);
                    if (_price != null && _price >= 0) {
                        mBookingServiceApi.modifyAppointmentServicePrice(new ModifyOnlineAppointmentPriceReq(mDoctorTeamId, _price), new RpcServiceCallbackAdapter<String>(mContext) {
                            @Override
                            public void success(String o) {
                                mDoctorSchedule.price = _price;
                                mBookingRVAdapter.notifyDataSetChanged();
                            }
                        });
                        mDoctorSchedule.price = _price;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }

    /**
     * Only the position and team id are stored; initOthers reads them back under the same keys and
     * defaults both dates to now.
     */
    public static Fragment newInstance(int position, String doctorTeamId) {
        Bundle bundle = new Bundle();
        Log.i(TAG, "newInstance: " + position);
        bundle.putString("STRING", doctorTeamId);
        bundle.putInt("INTEGER", position);
        ScheduleBookingFragment fragment = new ScheduleBookingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
