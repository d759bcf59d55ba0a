/*
 * Lays out a RecyclerView with sticky-header decoration and checks where headers land.
 * MonthAdapter gives the ids 201701, 201701, 201702, 201702, 201702 and -1 for six rows. After
 * measure and layout on a 480 by 800 area, the decoration's item offsets are read per row. Only
 * rows 0 and 2, the first of each id run, must get a positive top offset, while the -1 row gets
 * none. The adapter must also have bound headers for positions 0 and 2.
 */
package com.obribex.commons.widget.swiperefershview;

import android.app.Application;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The record lists (dossier, blood, pictures, follow-up) group their rows under sticky headers by
 * the header id their adapter gives: a header goes above the first row of each run of equal ids,
 * and a negative id means no header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyHeadersUiTest {

    private static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Serves both the rows and the headers; the decoration calls its header methods with the row
     * position whose header it needs.
     */
    private static class MonthAdapter extends RecyclerView.Adapter<Holder> implements StickyRecyclerHeadersAdapter<Holder> {
        /**
         * ids[position] is the row's header id, and the array length is the item count.
         */
        final long[] ids;
        /**
         * Records the position of each header bind, so the test can see which row filled each
         * header.
         */
        final List<Integer> boundHeaders = new ArrayList<>();

        MonthAdapter(long... ids) {
            this.ids = ids;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Fixed 40 px rows: six rows (240 px) plus two 30 px headers take 300 px, within 800,
            // so all six rows are laid out and getChildCount is 6.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return ids.length;
        }

        @Override
        public long getHeaderId(int position) {
            return ids[position];
        }

        @Override
        public Holder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
            TextView header = new TextView(parent.getContext());
            // Headers are 30 px high, so the positive offsets of rows 0 and 2 come from this
            // height.
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
            return new Holder(header);
        }

        @Override
        public void onBindHeaderViewHolder(Holder holder, int position) {
            boundHeaders.add(position);
        }

        @Override
        public Holder getView(ViewGroup parent, int position) {
            return null;
        }
    }

    @Test
    public void headersGoAboveTheFirstRowOfEachGroup() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        MonthAdapter adapter = new MonthAdapter(201701, 201701, 201702, 201702, 201702, -1);
        list.setAdapter(adapter);
        // Added before measure and layout, so the rows are placed with the decoration's offsets
        // already applied.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(decoration);
        // The list is attached to no window, so this explicit exact measure and layout are what
        // create its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(6, list.getChildCount());
        int[] tops = new int[6];
        Rect offsets = new Rect();
        for (int i = 0; i < 6; i++) {
            // offsets.top is the room reserved above a row: nonzero only where a header goes.
            decoration.getItemOffsets(offsets, list.getChildAt(i), list, new RecyclerView.State());
            tops[i] = offsets.top;
        }
        assertTrue(tops[0] > 0);
        assertEquals(0, tops[1]);
        assertTrue(tops[2] > 0);
        assertEquals(0, tops[3]);
        assertEquals(0, tops[4]);
        assertEquals(0, tops[5]);
        // each header was filled from the first row of its group
        assertTrue(adapter.boundHeaders.contains(0));
        assertTrue(adapter.boundHeaders.contains(2));
        // rows are laid out below their group's header
        assertEquals(tops[0], list.getChildAt(0).getTop());
    }
}
