/*
 * Renders a checkbox list of schedule time slots for one address entry and lets the doctor toggle
 * each slot. The row label comes from looking up the row's slot key in one of two TimeSlots maps,
 * chosen by the type passed to the constructor. A tap flips the entry's selected flag directly in
 * the shared details list, unless that slot already has bookings. It then notifies the optional
 * listener and rebinds every row. The row count comes from the TimeSlots list for the type, so
 * details must hold at least that many entries.
 */
package com.obribex.doctor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obribex.commons.entity.request.schedule.CreateScheduleRequest;
import com.obribex.commons.entity.request.schedule.TimeSlots;
import com.obribex.commons.util.ToastUtil;
import com.obribex.doctor.R;

public class SelectedDailogAdapter extends RecyclerView.Adapter<SelectedDailogAdapter.ScheduleViewHolder> {
    private LayoutInflater mLayoutInflater;
    private CreateScheduleRequest.SchedulerAddressInfos mInfoses;
    private Context mContext;
    private int mCurrentType;
    private static final int TYPE_OLD_ONE_HOUR = 1;
    private static final int TYPE_NEW_HALF_HOUR = 2;

    public SelectedDailogAdapter(Context context, CreateScheduleRequest.SchedulerAddressInfos infoses, int currentType) {
        this.mContext = context;
        this.mInfoses = infoses;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mCurrentType = currentType;
    }

    @Override
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(mLayoutInflater.inflate(R.layout.item_dialog_selected_schedule, parent, false));

    }

    @Override
    public void onBindViewHolder(ScheduleViewHolder holder, final int position) {
        String timeSlot;
        // Only type 1 uses the one-hour map; any other value, not just TYPE_NEW_HALF_HOUR, falls
        // through to the half-hour map.
        if (mCurrentType == TYPE_OLD_ONE_HOUR) {
            timeSlot = TimeSlots.sTimeSloteMap.get(mInfoses.details.get(position).timeSlot);
        } else {
            timeSlot = TimeSlots.sTimeNewSlotsMap.get(mInfoses.details.get(position).timeSlot);
        }
        holder.mTextViewTime.setText(timeSlot);
        holder.mCheckBox.setEnabled(true);
        // The check mark is always taken from the model's selected flag, so a recycled row never
        // keeps another slot's state.
        holder.mCheckBox.setChecked(mInfoses.details.get(position).selected);
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A slot with bookedCount above zero is locked: the toast is shown and selected is
                // left unchanged.
                if (mInfoses.details.get(position).bookedCount > 0) {
                    ToastUtil.toastShortShow(mContext, "已经有患者购买了您这个时间段的优质就医！");
                } else {
                    mInfoses.details.get(position).selected = !mInfoses.details.get(position).selected;
                    // The listener is optional and runs only after the flag has flipped, so it
                    // sees the new selection.
                    if (mOnScheduleCheckedListener != null) {
                        mOnScheduleCheckedListener.onChecked();
                    }
                }
                // This runs in both branches, so a refused tap is redrawn from the model and the
                // checkbox's own visual toggle is undone.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCurrentType == TYPE_OLD_ONE_HOUR ? TimeSlots.sTimeSlots.size() : TimeSlots.sTimeNewSlots.size();
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {
        TextView mTextViewTime;
        CheckBox mCheckBox;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            mTextViewTime = (TextView) itemView.findViewById(R.id.tv_time);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.select_cb);
        }
    }

    public void setOnScheduleCheckedListener(OnScheduleCheckedListener onScheduleCheckedListener) {
        this.mOnScheduleCheckedListener = onScheduleCheckedListener;
    }

    /**
     * Stays null until setOnScheduleCheckedListener is called; until then taps only update the
     * model.
     */
    private OnScheduleCheckedListener mOnScheduleCheckedListener;

    public interface OnScheduleCheckedListener {
        void onChecked();
    }
}
