/*
 * Shows and edits one day's schedule for a doctor. The day arrives as an intent string, and the
 * existing schedule is fetched from the booking service. The reply becomes one editable address
 * entry per address, each holding time-slot beans marked selected, and a RecyclerView adapter
 * shows them. Row clicks come back to onClick, which adds blank entries, opens the address picker
 * or submits. A picked address comes back as a ring event and is written into the row remembered
 * from the last location click, while mCurrentType, fixed when the first reply arrives, decides
 * slot numbering and the duplicate check.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.api.BookingServiceApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.commons.entity.request.schedule.TimeSlots;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.commons.entity.response.address.AddressBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.activity.calendar.SelectAddressActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.BarHeightUtil;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import thunder.annotations.RpcService;

public class EditScheduleActivity extends EBBaseActivity implements View.OnClickListener {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView  mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView  mHeaderRightTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Day being edited, as passed to startActivityForResult; it is used for the title, the fetch
     * and the submitted request.
     */
    private String                 mEditScheduleDate;
    private ImageView              mTipImageView;
    /**
     * Row whose location was last tapped; the address event writes into this entry, so it must be
     * set before that event arrives.
     */
    private CreateScheduleRequest.SchedulerAddressInfos mSchedulerAddressInfos;
    private EditScheduleRVAdapter mEditScheduleRVAdapter;

    private String mScheduleAddressId;
    // 1: original time slots, 2: new time slots
    private int    mCurrentType = 2;

    /**
     * Set by EditScheduleActivity_Thunder.bind and cleared by its unbind.
     */
    @RpcService BookingServiceApi mBookingServiceApi;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_doctor_current_schedule);
        // Registering with the ring bus lets onReceiveScheduleAddress receive the address chosen
        // in SelectAddressActivity.
        RingBus.register (this);
        ButterKnife.bind (this);
        initSteps ();
    }

    @Override protected void onDestroy() {
        super.onDestroy ();
        // Unregisters so address events stop reaching this activity once it is destroyed.
        RingBus.unregister (this);
    }

    @Override protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override protected void initTopBarViews() {
        super.initTopBarViews ();

        mHeaderRightTv.setText ("清空排班");
        mHeaderRightTv.setOnClickListener (this);
        mHeaderRightTv.setVisibility (View.GONE);

        mSubmitBtn.setOnClickListener (this);

        // Reads back the date string that startActivityForResult stored with addString.
        mEditScheduleDate = mIntentClass.getString ();
        setTitle ();

        mHeaderRightTv.setTextColor (context.getResources ().getColor (R.color.app_main_color));
    }

    /**
     * Builds the title from the first three dash-separated parts of the date with year and month
     * labels, so "A-B-C" shows A年B月C; any exception, such as a null date or fewer than three
     * parts, falls back to a fixed title.
     */
    private void setTitle() {
        try {
            String[] result = mEditScheduleDate.split ("-");
            mHeaderCenterTv.setText (result[0] + "年" + result[1] + "月" + result[2]);
        } catch (Exception e) {
            mHeaderCenterTv.setText ("当日排班");
            e.printStackTrace ();
        }
    }

    @Override protected void initOthers() {
        super.initOthers ();
        mRecyclerView.setLayoutManager (new LinearLayoutManager (context));
        // Fetches the day's schedule with a mask of 0; the reply creates the adapter in
        // doScheduleInfoHandler.
        doGetDoctorSchedulerInfosRequest (0, mEditScheduleDate);
        checkFirstLaunchMode ();
    }

    /**
     * The adapter is built with this activity as its listener, so ids from its rows are handled
     * here alongside the submit button.
     */
    @Override public void onClick(View v) {
        switch (v.getId ()) {
            case R.id.add_schedule_tv:
                // Appends an address entry with no time slots and scrolls to it at the last
                // position.
                mEditScheduleRVAdapter.insertObjects (generateDefaultSchedules (0));
                mRecyclerView.smoothScrollToPosition (mEditScheduleRVAdapter.getItemCount () - 1);
                break;

            case R.id.location_tv:
                // The tag holds the row's entry; it is kept so the picked address can later be
                // written into that row.
                Object clickedTag = v.getTag ();
                if (null != clickedTag && clickedTag instanceof CreateScheduleRequest.SchedulerAddressInfos) {
                    mSchedulerAddressInfos = (CreateScheduleRequest.SchedulerAddressInfos) clickedTag;
                    SelectAddressActivity.startActivity (context, null);
                }
                break;

            case R.id.submit_btn:
                // The adapter exists only after the first schedule reply, so a submit before then
                // does nothing.
                if (null != mEditScheduleRVAdapter) {
                    CreateScheduleRequest scheduleRequest = createScheduleRequest ();
                    if (checkValid (scheduleRequest)) {
                        // On success the caller receives RESULT_OK with an empty intent and the
                        // screen closes.
                        mBookingServiceApi.createDaySchedule (createScheduleRequest (), new RpcServiceCallbackAdapter<ReqCallBack.Void> (context) {
                            @Override public void success(ReqCallBack.Void aVoid) {
                                setResult (Activity.RESULT_OK, new Intent ());
                                finish ();
                            }
                        });
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Copies the adapter's entries into a new request for mEditScheduleDate, keeping each address
     * id and only the beans marked selected, reusing the same bean objects. Returns null when the
     * adapter has no entries, and an entry with null or empty details gets null details.
     */
    private CreateScheduleRequest createScheduleRequest() {
        List<CreateScheduleRequest.SchedulerAddressInfos> schedulerAddressInfos = mEditScheduleRVAdapter.getData ();
        CreateScheduleRequest scheduleRequest = null;
        if (null != schedulerAddressInfos && !schedulerAddressInfos.isEmpty ()) {
            scheduleRequest = new CreateScheduleRequest ();
            scheduleRequest.schedulerDate = mEditScheduleDate;

            scheduleRequest.schedulerAddressInfoList = new ArrayList<> (schedulerAddressInfos.size ());
            for (CreateScheduleRequest.SchedulerAddressInfos info : schedulerAddressInfos) {
                CreateScheduleRequest.SchedulerAddressInfos schedulerAddressInfo = new CreateScheduleRequest.SchedulerAddressInfos ();
                schedulerAddressInfo.addressId = info.addressId;
                if (null != info.details && !info.details.isEmpty ()) {
                    schedulerAddressInfo.details = new ArrayList<> ();
                    for (CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean bean : info.details) {
                        if (bean.selected) {
                            schedulerAddressInfo.details.add (bean);
                        }
                    }
                }
                scheduleRequest.schedulerAddressInfoList.add (schedulerAddressInfo);
            }
        }

        return scheduleRequest;
    }

    /**
     * Rejects the request when any time slot is selected twice across all addresses, showing a
     * toast that names the slot from sTimeSloteMap or sTimeNewSlotsMap according to the type.
     */
    private boolean checkValid(CreateScheduleRequest scheduleRequest) {
        if (null != scheduleRequest && null != scheduleRequest.schedulerAddressInfoList && scheduleRequest.schedulerAddressInfoList.size () > 0) {
            List<Integer> newSchedulesList = new ArrayList<> ();
            // original time slots are tracked as a bit mask
            int origTimeSlots = 0;
            for (CreateScheduleRequest.SchedulerAddressInfos info : scheduleRequest.schedulerAddressInfoList) {
                if (null != info.details && info.details.size () > 0) {
                    for (CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean bean : info.details) {
                        if (mCurrentType == 1) {
                            // Each slot is one bit: slots 2 and 4 build the mask 4 + 16 = 20, and
                            // a second slot 4 finds bit 16 already set. Adding the bit equals
                            // OR-ing it, because it was just found clear.
                            int slot = 1 << bean.timeSlot;
                            if ((origTimeSlots & slot) == slot) {
                                if (mCurrentType == 1) {
                                    ToastUtil.toastShortShow (context, TimeSlots.sTimeSloteMap.get (bean.timeSlot) + "有重复排班");
                                }
                                return false;
                            }

                            origTimeSlots += slot;

                        } else {
                            // Type 2 keeps the slot numbers in a list and looks each new one up
                            // instead.
                            if (newSchedulesList.contains (bean.timeSlot)) {
                                ToastUtil.toastShortShow (context, TimeSlots.sTimeNewSlotsMap.get (bean.timeSlot) + "有重复排班");
                                return false;
                            }

                            newSchedulesList.add (bean.timeSlot);
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Shows a progress dialog until the reply arrives; both success and failure dismiss it, and
     * only success goes on to build or extend the list.
     */
    private void doGetDoctorSchedulerInfosRequest(int yearAndMonthMask, String schedulerDate) {
        showProgressDialog ("正在查询");
        mBookingServiceApi.getSchedulerInfosForDoctor (yearAndMonthMask, schedulerDate, new RpcServiceCallbackAdapter<SchedulerInfo> (context) {
            @Override public void success(SchedulerInfo schedulerInfo) {
                dismissProgressDialog ();
                doScheduleInfoHandler (schedulerInfo);
            }

            @Override public void failed(String errorId, String errorMsg) {
                super.failed (errorId, errorMsg);
                dismissProgressDialog ();
            }
        });
    }

    /**
     * The first reply creates the adapter and fixes mCurrentType for the rest of the screen's
     * life; a later reply only appends its entries. Type 1 is chosen when hasSchedule holds and
     * the first slot of the first address is at most 24, so a first slot of 10 gives type 1, while
     * a first slot of 30 or no schedule gives type 2.
     */
    private void doScheduleInfoHandler(SchedulerInfo schedulerInfo) {
        if (null == mEditScheduleRVAdapter) {
            mRecyclerView.setLayoutManager (new LinearLayoutManager (context));
            if (hasSchedule (schedulerInfo) && !schedulerInfo.schedulerList.get (0).detailsGroupByAddress.get (0).details.isEmpty ()
                    && schedulerInfo.schedulerList.get (0).detailsGroupByAddress.get (0).details.get (0).timeSlot <= 24) {
                mCurrentType = 1;
            } else {
                mCurrentType = 2;
            }
            mEditScheduleRVAdapter = new EditScheduleRVAdapter (convert (schedulerInfo), context, this, mCurrentType);
            mRecyclerView.setAdapter (mEditScheduleRVAdapter);
        } else {
            mEditScheduleRVAdapter.insertObjects (convert (schedulerInfo));
        }
    }

    /**
     * True only when the reply holds exactly one day entry with at least one address group;
     * convert applies the same test.
     */
    private boolean hasSchedule(SchedulerInfo schedulerInfo) {
        return null != schedulerInfo && null != schedulerInfo.schedulerList && 1 == schedulerInfo.schedulerList.size () &&
                null != schedulerInfo.schedulerList.get (0).detailsGroupByAddress && schedulerInfo.schedulerList.get (0).detailsGroupByAddress.size () > 0;
    }

    /**
     * Builds one entry per address group: generateDefaultSchedules(details) creates a bean per
     * returned slot, then each returned detail marks its bean selected and copies the quota, the
     * paid count as booked count, and the detail id. When there is no usable schedule, a single
     * empty entry is returned so the list always shows one row.
     */
    private List<CreateScheduleRequest.SchedulerAddressInfos> convert(SchedulerInfo schedulerInfo) {
        List<CreateScheduleRequest.SchedulerAddressInfos> result;
        if (null != schedulerInfo && null != schedulerInfo.schedulerList && 1 == schedulerInfo.schedulerList.size () &&
                null != schedulerInfo.schedulerList.get (0).detailsGroupByAddress && schedulerInfo.schedulerList.get (0).detailsGroupByAddress.size () > 0) {
            result = new ArrayList<> (schedulerInfo.schedulerList.get (0).detailsGroupByAddress.size ());
            for (SchedulerInfo.SchedulerDetails.DetailsAddress data : schedulerInfo.schedulerList.get (0).detailsGroupByAddress) {
                CreateScheduleRequest.SchedulerAddressInfos schedulerAddressInfos = generateDefaultSchedules (data.details);
                schedulerAddressInfos.addressId = data.addressId;
                schedulerAddressInfos.addressDetail = data.completeAddress;

                if (null != data.details && !data.details.isEmpty ()) {
                    for (SchedulerInfo.SchedulerDetails.DetailsAddress.Detail primitiveDetail : data.details) {
                        // When two details share a slot, both resolve to the first bean with that
                        // slot, so the later detail's values overwrite the earlier ones.
                        CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean targetSchedule = findTargetScheduleDetail (schedulerAddressInfos, primitiveDetail.timeSlot);
                        if (null != targetSchedule) {
                            targetSchedule.selected = true;
                            targetSchedule.quota = primitiveDetail.quota;
                            targetSchedule.bookedCount = primitiveDetail.paidCount;
                            targetSchedule.onlineAppointmentSchedulerDetailId = primitiveDetail.id;
                        }
                    }
                }

                result.add (schedulerAddressInfos);
            }
        } else {
            result = new ArrayList<> ();
        }

        if (result.isEmpty ()) {
            result.add (generateDefaultSchedules (0));
        }

        return result;
    }

    /**
     * Linear search returning the first bean whose slot equals neededTimeSlot, or null when none
     * matches or the entry has no beans.
     */
    private CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean findTargetScheduleDetail(CreateScheduleRequest.SchedulerAddressInfos targetSchedulerDetail, int neededTimeSlot) {
        if (null != targetSchedulerDetail && null != targetSchedulerDetail.details && !targetSchedulerDetail.details.isEmpty ()) {
            for (CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean detail : targetSchedulerDetail.details) {
                if (detail.timeSlot == neededTimeSlot) {
                    return detail;
                }
            }
        }

        return null;
    }

    /**
     * Creates an entry with timeRangeCount unselected beans numbered by the current type: type 1
     * counts up from TIME_SLOT_OFFSET, and type 2 takes successive values from
     * sTimeNewSlotsOffset. With a count of 0, as in each call here, the entry gets an empty detail
     * list.
     */
    private CreateScheduleRequest.SchedulerAddressInfos generateDefaultSchedules(int timeRangeCount) {
        CreateScheduleRequest.SchedulerAddressInfos result = new CreateScheduleRequest.SchedulerAddressInfos ();
        result.details = new ArrayList<> (timeRangeCount);
        for (int index = 0; index < timeRangeCount; ++index) {
            CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean detailBean = new CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean ();
            if (mCurrentType == 1) {
                detailBean.timeSlot = TimeSlots.TIME_SLOT_OFFSET + index;
            } else {
                detailBean.timeSlot = TimeSlots.sTimeNewSlotsOffset.get (index);
            }
            result.details.add (detailBean);
        }

        return result;
    }

    /**
     * Creates one unselected bean per returned detail, copying only the slot number; convert fills
     * in the rest.
     */
    private CreateScheduleRequest.SchedulerAddressInfos generateDefaultSchedules(List<SchedulerInfo.SchedulerDetails.DetailsAddress.Detail> details) {
        CreateScheduleRequest.SchedulerAddressInfos result = new CreateScheduleRequest.SchedulerAddressInfos ();
        result.details = new ArrayList (details.size ());
        for (int index = 0; index < details.size (); ++index) {
            CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean detailBean = new CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean ();
            detailBean.timeSlot = details.get (index).timeSlot;
            result.details.add (detailBean);
        }

        return result;
    }

    /**
     * Stores the date as the intent's string, which initTopBarViews reads back, and starts this
     * screen for the result that the submit path sets.
     */
    public static void startActivityForResult(Context context, final String scheduleDate) {
        IntentClass intentClass = new IntentClass ();
        intentClass.addString (scheduleDate);
        intentClass.bindIntent (context, EditScheduleActivity.class);
        ActivityHelper.startActivityForResult (intentClass);
    }

    @Ring(filter = "SELECT_SCHEDULE_ADDRESS_RING_KEY")
    protected void onReceiveScheduleAddress(AddressBean addressBean) {
        if (null != mSchedulerAddressInfos) {
            boolean invalid = false;
            List<CreateScheduleRequest.SchedulerAddressInfos> schedulerAddressInfos = mEditScheduleRVAdapter.getData ();
            if (null != schedulerAddressInfos && !schedulerAddressInfos.isEmpty ()) {
                for (CreateScheduleRequest.SchedulerAddressInfos data : schedulerAddressInfos) {
                    if (null != data.addressId && null != addressBean.id && data.addressId.equals (addressBean.id)) {
                        invalid = true;
                        break;
                    }
                }
            }

            if (invalid) {
                ToastUtil.toastShortShow (context, "该地址已有排班设置，请选择其它排班地址");
            } else {
                mSchedulerAddressInfos.addressId = addressBean.id;
                mSchedulerAddressInfos.cityName = addressBean.cityName;
                mSchedulerAddressInfos.provinceName = addressBean.provinceName;
                mSchedulerAddressInfos.addressDetail = String.format (Locale.getDefault (), "%s %s %s", addressBean.provinceName, addressBean.cityName, addressBean.addressDetail);
                mEditScheduleRVAdapter.notifyDataSetChanged ();
            }
        }
    }

    /**
     * Only when SettingUtil reports the first schedule edit, an image is laid over the content
     * view, offset below the status bar, and a runnable posted on the submit button removes it
     * 3500 ms later.
     */
    private void checkFirstLaunchMode() {
        if (SettingUtil.checkFirstEditSchedule ()) {
            final FrameLayout frameLayout = (FrameLayout) findViewById (android.R.id.content);
            mTipImageView = (ImageView) LayoutInflater.from (context).inflate (R.layout.item_schedule_tip_layout, frameLayout, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = BarHeightUtil.getStatusBarHeight (context);
            mTipImageView.setLayoutParams (params);
            mTipImageView.setBackgroundResource (R.drawable.ic_edit_schedule_tip);
            frameLayout.addView (mTipImageView);
            mSubmitBtn.postDelayed (new Runnable () {
                @Override public void run() {
                    if (null != mTipImageView) {
                        frameLayout.removeView (mTipImageView);
                    }
                }
            }, 3500);
        }
    }
}
