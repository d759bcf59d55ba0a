/*
 * A list row for picking the next appointment time, with a nested list that shows
 * nextRehabilitationGoals once a time exists. Each bind shows the stored value, wires a date
 * picker and builds a fresh inner adapter. Choosing a date stores the text and Calendar, then
 * notifies the outer adapter. That rebinds this row, and because the value is now non-empty, the
 * goals item appears. nextRehabilitationGoals must be assigned before any value is set, since
 * showItem makes it the inner list's only entry.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.entity.RehabilitationProgram.consuiting.view.NextRehabilitationGoalsViewItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NextAppointmentTime extends RecyclerViewItem {
    private boolean isFinish;
    public String value;
    /**
     * Last date chosen, handed to the picker on each open; it stays null until the first choice.
     */
    Calendar mCalendar;
    RelativeLayout relativeLayout;
    /**
     * Kept as a field because the picker callback writes to it after bindView has returned.
     */
    TextView tvValue;
    EBRecyclerViewAdapter recyclerViewAdapter;
    public NextRehabilitationGoalsViewItem nextRehabilitationGoals;
    public NextAppointmentTime(String value, boolean isFinish) {
        this.isFinish = isFinish;
        this.value=value;
    }

    @Override
    public int getLayout() {
        return R.layout.item_next_appointment_time;
    }

    @Override
    public void bindView(final Context context, final View convertView, Object data, int position, boolean isLastRow, final RecyclerView.Adapter adapter) {
        tvValue = ViewHolder.get(convertView, R.id.tv_value);
        // With an empty value the text is cleared only for a finished plan. Otherwise the view
        // keeps whatever text it already holds, including text from a reused view.
        if (!TextUtils.isEmpty(value)) {
            tvValue.setText(value);
        }else {
            if (isFinish) {
                tvValue.setText("");
            }
        }
        relativeLayout = ViewHolder.get(convertView, R.id.next_appointment_time_rl);
        // Disabling the container blocks the picker for a finished plan.
        relativeLayout.setEnabled(!isFinish);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to EBBaseActivity for its fragment manager, so this row must be
                // bound with that kind of activity as context.
                ActionTimeSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setCalendar(mCalendar)
                        .setIsFuture(true)
                        .setOffset(1)
                        .setTitle("下次复诊时间")
                        .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String result, Calendar mCalendar) {
                                value = result;
                                tvValue.setText(value);
                                NextAppointmentTime.this.mCalendar = mCalendar;
                                // Rebinding through the outer adapter reruns bindView, where the
                                // now non-empty value triggers showItem.
                                adapter.notifyDataSetChanged();
                            }
                        }).show();
            }
        });

        RecyclerView recyclerView = ViewHolder.get(convertView, R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new inner adapter is made on every bind, so the goals item shows only through the
        // showItem call below.
        recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(recyclerViewAdapter);
        if (!TextUtils.isEmpty(value)) {
            showItem();
        }
    }




    /**
     * Replaces the inner list's data with a single entry, nextRehabilitationGoals.
     */
    private void showItem() {
        List<RecyclerViewItem> list = new ArrayList<>();
        list.add(nextRehabilitationGoals);
        recyclerViewAdapter.dealData(list);
    }
    @Override
    public int getItemType() {
        return 3001;
    }
}
