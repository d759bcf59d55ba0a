/*
 * Builds SubEditScheduleRVAdapter over two slots and creates and binds a real row for each.
 * Clicking each row's plus and minus views checks that the quota written back into the bean stays
 * in range. The booked slot starts at quota 3 with 2 booked. The free slot starts at quota 2 and
 * has no booked count set.
 */
package com.obribex.doctor.ui.activity.schedule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.request.schedule.CreateScheduleRequest.SchedulerAddressInfos.ScheduleDetailBean;
import com.obribex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * A time slot's quota steps between its floor (the booked count, or 1 when nobody booked) and 4.
 */
@RunWith(RobolectricTestRunner.class)
public class SubEditScheduleScr2Test {

    @Test
    public void quotaStaysBetweenItsFloorAndFour() {
        Context context = RuntimeEnvironment.getApplication();
        ScheduleDetailBean booked = new ScheduleDetailBean();
        booked.timeSlot = 9;
        booked.quota = 3;
        booked.bookedCount = 2;
        ScheduleDetailBean free = new ScheduleDetailBean();
        free.timeSlot = 10;
        free.quota = 2;
        SubEditScheduleRVAdapter adapter = new SubEditScheduleRVAdapter(new ArrayList<>(Arrays.asList(booked, free)),
                context, SubEditScheduleRVAdapter.TYPE_OLD_ONE_HOUR);
        // The parent gets a layout manager so that onCreateViewHolder inflates the row against a
        // working RecyclerView.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));

        RVViewHolder bookedRow = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(bookedRow, 0);
        // The first click takes 3 down to 2, the booked count. The second click is held at that
        // floor, so the quota ends at 2, not 1.
        bookedRow.itemView.findViewById(R.id.minus_tv).performClick();
        bookedRow.itemView.findViewById(R.id.minus_tv).performClick();
        assertEquals(2, booked.quota);

        RVViewHolder freeRow = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(freeRow, 1);
        // Three clicks from 2 would reach 5, but the cap holds the quota at 4.
        for (int i = 0; i < 3; i++) {
            freeRow.itemView.findViewById(R.id.plus_tv).performClick();
        }
        assertEquals(4, free.quota);
        // Going down from 4, the third click reaches 1, the floor when nobody booked. The fourth
        // and fifth clicks change nothing.
        for (int i = 0; i < 5; i++) {
            freeRow.itemView.findViewById(R.id.minus_tv).performClick();
        }
        assertEquals(1, free.quota);
    }
}
