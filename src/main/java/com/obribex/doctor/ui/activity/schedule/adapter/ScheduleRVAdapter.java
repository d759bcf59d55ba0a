/*
 * Lists one day's schedule as address title rows and time-slot content rows, followed by one
 * footer row that has no data entry. getItemViewType decides the row kind, and both
 * inflaterResource and bindViewHolderToView follow it. Content rows show a booked count, a status
 * label and an action button. The button's label and enabled state follow the row's flag and
 * paidCount, and the button is hidden while the adapter is marked expired. Button clicks carry the
 * row in the view tag and are forwarded to the listener set from outside.
 */
package com.obribex.doctor.ui.activity.schedule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.request.schedule.TimeSlots;
import com.obribex.commons.entity.response.SchedulerInfo;
import com.obribex.doctor.R;

import java.util.List;

public class ScheduleRVAdapter extends CommonRecyclerArrayAdapter<SchedulerInfo.SchedulerDetails.DetailsAddress.Detail> {

    /**
     * Distinct negative constants keep these view types apart; each one maps to one layout in
     * inflaterResource.
     */
    private interface ViewType {
        int SCHEDULE_CONTENT_VIEW_TYPE = -2052;
        int SCHEDULE_TITLE_VIEW_TYPE = -2051;
        int SCHEDULE_FOOT_VIEW_TYPE = -2050;
    }

    private View.OnClickListener mOnClickListener;
    private boolean mIsExpired = false;
    public ScheduleRVAdapter(List<SchedulerInfo.SchedulerDetails.DetailsAddress.Detail> data, Context context,boolean expired) {
        super(data, context);
        mIsExpired = expired;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Expiry and data are replaced together, since every content row reads mIsExpired when it
     * binds.
     */
    public void setExpired(boolean expired, List<SchedulerInfo.SchedulerDetails.DetailsAddress.Detail> data){
         mIsExpired = expired;
         setObject(data);
    }
    @Override
    protected int inflaterResource(int viewType) {
        int resId = R.layout.item_booking_schedule_content_layout;
        switch (viewType) {
            case ViewType.SCHEDULE_TITLE_VIEW_TYPE:
                resId = R.layout.item_booking_schedule_title_layout;
                break;
            case ViewType.SCHEDULE_FOOT_VIEW_TYPE:
                resId = R.layout.item_booking_schedule_foot_layout;
                break;
        }
        return resId;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, SchedulerInfo.SchedulerDetails.DetailsAddress.Detail itemObject, int position) {
        switch (getItemViewType(position)) {
            case ViewType.SCHEDULE_CONTENT_VIEW_TYPE:
                int paidCount = itemObject.paidCount; //已约数
                boolean haveSchedule = (itemObject.flag == 1); //是否未停诊
                Button submitBTN = (Button) holder.findTargetView(R.id.booking_submit_btn);
                // INVISIBLE keeps the button's space, so expired rows keep the same layout.
                holder.setViewVisible(R.id.booking_submit_btn, mIsExpired ? View.INVISIBLE : View.VISIBLE);
                if (!mIsExpired){
                    submitBTN.setEnabled(haveSchedule);
                    // When flag is not 1 the button is disabled with the stopped label; otherwise
                    // its label depends on whether anyone has booked (paidCount > 0).
                    submitBTN.setText(haveSchedule ? (paidCount > 0 ? "临时有事" : "删除") : "已停诊");
                    // The row travels in the tag so the outer click listener can tell which slot
                    // was pressed.
                    submitBTN.setTag(itemObject);
                    submitBTN.setOnClickListener(this);
                }

                TextView statusTV = (TextView) holder.findTargetView(R.id.booking_status_tv);
                statusTV.setText(paidCount > 0 ? "已约" : "未预约");
                // Enabled when the slot is booked or when the whole list is expired.
                statusTV.setEnabled(paidCount > 0 | mIsExpired);

                TextView countTV = (TextView) holder.findTargetView(R.id.booking_count_tv);
                countTV.setText(paidCount > 0 ? (paidCount + "") : "");
                countTV.setEnabled(!mIsExpired);


                // Slots above 24 are keys into the newer map, e.g. 30 looks up key 30. Smaller
                // slots index sTimeSlots after TIME_SLOT_OFFSET is subtracted.
                if (itemObject.timeSlot > 24) {
                    // 新数据的时间段
                    holder.setTextViewText(R.id.time_tv, checkObject(TimeSlots.sTimeNewSlotsMap.get(itemObject.timeSlot)));
                } else {
                    holder.setTextViewText(R.id.time_tv, checkObject(TimeSlots.sTimeSlots, itemObject.timeSlot - TimeSlots.TIME_SLOT_OFFSET));
                }

                break;
            // Title rows show only the address; the footer has no case and binds nothing.
            case ViewType.SCHEDULE_TITLE_VIEW_TYPE:
                holder.setTextViewText(R.id.location_tv, itemObject.completeAddress);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still shows the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The last position is checked first, because the footer has no entry in mObject.
        if (position == (getItemCount() - 1))
            type = ViewType.SCHEDULE_FOOT_VIEW_TYPE;
        else {
            SchedulerInfo.SchedulerDetails.DetailsAddress.Detail itemObj = checkObject(mObject, position);
            // A flag of -3 marks an address title row; any other flag is a time-slot row.
            type = itemObj.flag == -3 ? ViewType.SCHEDULE_TITLE_VIEW_TYPE : ViewType.SCHEDULE_CONTENT_VIEW_TYPE;
        }
        return type;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the submit button are forwarded; other views that use this adapter as
        // their listener are ignored.
        if (v.getId() == R.id.booking_submit_btn) {
            if (null != mOnClickListener)
                mOnClickListener.onClick(v);
        }
    }
}
