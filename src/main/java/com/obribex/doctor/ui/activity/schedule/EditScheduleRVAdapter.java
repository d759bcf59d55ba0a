/*
 * Shows a doctor's schedule as a header row followed by one row per address, and each address row
 * holds a nested list of time slots. Adapter position 0 is the add-schedule header, so address row
 * p maps to data index p - 1, and the helpers below all work on that data index. Tapping a row's
 * add-time view opens SelectedScheduleDialog on a full copy of the slot set, with the address's
 * current slots marked. Confirming replaces the stored address entry with only the chosen slots.
 * Header and location taps go through onClick to the listener passed in.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.common.adapter.CommonRecyclerArrayAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.commons.entity.request.schedule.TimeSlots;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.widget.SelectedScheduleDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class EditScheduleRVAdapter extends CommonRecyclerArrayAdapter<CreateScheduleRequest.SchedulerAddressInfos> {

    /**
     * Outside listener that receives forwarded header and location clicks; when it is null those
     * clicks are dropped.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Chooses the slot set: 1 means consecutive slots from TimeSlots.TIME_SLOT_OFFSET, and any
     * other value means the TimeSlots new-slot lists. It is also passed on to the nested adapter
     * and to the dialog.
     */
    private int mType;

    public EditScheduleRVAdapter(List<CreateScheduleRequest.SchedulerAddressInfos> objects,
                                 Context context, View.OnClickListener listener, int type){
        super(objects, context);
        this.mOnClickListener = listener;
        this.mType = type;
    }
    @Override
    protected void bindViewHolderToView(RVViewHolder holder, CreateScheduleRequest.SchedulerAddressInfos object, int position) {
        if(getItemViewType(position) != -2051) {
            // Shifts by one because the header occupies adapter position 0, so adapter position 3
            // shows data index 2.
            initSubScheduleRecyclerView(holder, position - 1);
        }else{
            TextView addScheduleTv = holder.findTargetView(R.id.add_schedule_tv);
            // Registers the adapter itself, so a header tap reaches onClick and then the outer
            // listener.
            addScheduleTv.setOnClickListener(this);
        }
    }

    private void initSubScheduleRecyclerView(RVViewHolder holder, final int position){
        final CreateScheduleRequest.SchedulerAddressInfos schedulerAddressInfos = checkObject(mObject, position);
        if(schedulerAddressInfos != null){
            RecyclerView scheduleRecyclerView = holder.findTargetView(R.id.schedule_recycler_view);
            RecyclerView.Adapter adapter = scheduleRecyclerView.getAdapter();
            // A recycled row already owns a nested adapter, so only its data is swapped and setup
            // runs once per view. The cast assumes no other adapter type is ever set there.
            if(adapter != null){
                ((SubEditScheduleRVAdapter)adapter).setObject(schedulerAddressInfos.details);
            }else {
                // Nested scrolling is off and a fully measuring layout manager is used, so the
                // inner list sizes itself to all its slots inside the outer list.
                scheduleRecyclerView.setNestedScrollingEnabled(false);
                scheduleRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
                scheduleRecyclerView.setAdapter(new SubEditScheduleRVAdapter(schedulerAddressInfos.details, mContext, mType));
            }
        }
        if(schedulerAddressInfos != null && schedulerAddressInfos.addressDetail != null) {
            holder.setTextViewText(R.id.location_tv, Html.fromHtml(String.format(Locale.getDefault(), mContext.getResources().getString(R.string.str_location_2), schedulerAddressInfos.addressDetail)));
        }else{
            holder.setTextViewText(R.id.location_tv, "");
        }
        // The row's address object is carried on the view tag so the outer listener can tell which
        // address was tapped; it may be null.
        holder.setTag(R.id.location_tv, schedulerAddressInfos);
        holder.setOnClickListener(R.id.location_tv, this);
        holder.findTargetView(R.id.tv_add_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the data index captured at bind time. convert builds a fresh object,
                // so cancelling leaves the stored entry untouched.
                SelectedScheduleDialog dialog = new SelectedScheduleDialog(mContext, R.style.ShareDialog, mType, convert(position), new SelectedScheduleDialog.OnDialogClickListener() {
                    @Override
                    public void cancel(Dialog dialog) {
                        if(dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void confirm(Dialog dialog, CreateScheduleRequest.SchedulerAddressInfos schedule) {
                        if(dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                        handleSelectedData(schedule, position);
                    }
                });
                dialog.show();
            }
        });
    }

    private void handleSelectedData(CreateScheduleRequest.SchedulerAddressInfos schedule, int position){
        // Walks backwards so that removing index i never shifts an index not yet visited.
        for(int i = schedule.details.size() - 1; i >= 0; i--){
            // drop time slots that are not selected
            if(!schedule.details.get(i).selected){
                schedule.details.remove(i);
            }
        }
        getData().remove(position);
        getData().add(position, schedule);
        notifyDataSetChanged();
    }

    /**
     * Builds the dialog's editable copy: a default schedule holding every slot for mType, the
     * address fields from the stored entry, and each stored slot merged in by timeSlot. A stored
     * slot T with quota 5 marks default entry T as selected with quota 5 and keeps its booked
     * count and detail id. A stored slot with no default counterpart is dropped.
     */
    private CreateScheduleRequest.SchedulerAddressInfos convert(int position){
        CreateScheduleRequest.SchedulerAddressInfos old = getData().get(position);
        CreateScheduleRequest.SchedulerAddressInfos schedule;
        if(mType ==1) {
           schedule = generateDefaultSchedules(TimeSlots.sTimeSlots.size());
        }else{
           schedule = generateDefaultSchedules(TimeSlots.sTimeNewSlots.size());
        }
        schedule.addressId = old.addressId;
        schedule.addressDetail = old.addressDetail;
        schedule.cityName = old.cityName;
        schedule.provinceName = old.provinceName;
        if(old.details != null && !old.details.isEmpty()) {
            for (CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean item : old.details) {
                CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean targetItem = findTargetScheduleDetail(schedule, item.timeSlot);
                if (targetItem != null) {
                    targetItem.selected = true;
                    targetItem.quota = item.quota;
                    targetItem.bookedCount = item.bookedCount;
                    targetItem.onlineAppointmentSchedulerDetailId = item.onlineAppointmentSchedulerDetailId;
                }
            }
        }
        return schedule;
    }


    /**
     * Linear search that returns the first detail whose timeSlot matches. It returns null when
     * source is null, its details are null or empty, or nothing matches.
     */
    private CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean findTargetScheduleDetail(CreateScheduleRequest.SchedulerAddressInfos source, int timeSlot){
        CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean target = null;
        if(source != null && source.details != null && !source.details.isEmpty()){
            for (CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean item : source.details){
                if(item.timeSlot == timeSlot){
                    target = item;
                    break;
                }
            }
        }

        return target;
    }

    /**
     * Creates size unselected details. For type 1, slot i gets TIME_SLOT_OFFSET + i; otherwise it
     * reads sTimeNewSlotsOffset at i, which must hold at least size entries.
     */
    private CreateScheduleRequest.SchedulerAddressInfos generateDefaultSchedules(int size){
        CreateScheduleRequest.SchedulerAddressInfos schedule = new CreateScheduleRequest.SchedulerAddressInfos();
        schedule.details = new ArrayList<>(size);
        for(int i = 0; i < size; i++){
            CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean timeItem = new CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean();
            if(mType ==1) {
                timeItem.timeSlot = TimeSlots.TIME_SLOT_OFFSET + i;
            }else{
                timeItem.timeSlot = TimeSlots.sTimeNewSlotsOffset.get(i);
            }
            schedule.details.add(timeItem);
        }
        return schedule;
    }

    @Override
    protected int inflaterResource(int viewType){
        return (viewType == -2052 ? R.layout.item_doctor_schedule_detail_layout : R.layout.item_doctor_schedule_tip_layout);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty list still shows the add button.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // -2051: header row with the add button, -2052: address rows
        return (position == 0 ? -2051 : -2052);
    }

    @Override
    public void onClick(View v) {
        // Only the three listed view ids are forwarded; other clicks are ignored.
        if(mOnClickListener != null){
            switch (v.getId()){
                case R.id.add_schedule_tv:
                case R.id.location_tv:
                case R.id.tv_add_time:
                    mOnClickListener.onClick(v);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Appends one address and redraws every row. Null input or a null backing list does nothing.
     */
    void insertObjects(CreateScheduleRequest.SchedulerAddressInfos object){
        if(mObject != null && object != null){
            mObject.add(object);
            notifyDataSetChanged();
        }
    }

    void insertObjects(List<CreateScheduleRequest.SchedulerAddressInfos> objects){
        if(mObject != null && objects != null && !objects.isEmpty()){
            mObject.addAll(objects);
            notifyDataSetChanged();
        }
    }
}
