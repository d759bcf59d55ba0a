/*
 * Checks the paging of MVCCommonUltraHelper with a page size of 10. The helper is built on the
 * pull-to-refresh frame of the inflated fragment_video_list layout. A callback logs each loadDatas
 * request as "page refresh" or "page more". The test then feeds responses by hand and checks the
 * request log and the adapter's item count. Refresh asks for page 1, and 10 rows fill the list.
 * Then load more asks for page 2, and 4 rows bring it to 14. That short page stops a third
 * request. A later refresh asks for page 1 again, and its failure leaves the 14 rows.
 */
package com.obribex.commons.widget.zxshizhefei.mvc;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.obribex.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;

/**
 * The paged lists (team transfer, system messages, sessions) ask for page 1 on refresh and for the
 * next page at the end of the list; a page shorter than the page size ends the paging, and a
 * failed refresh keeps what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagedListUiTest {

    /**
     * Returns count distinct rows, "row 0" to "row count-1".
     */
    private static ArrayList<String> rows(int count) {
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    @Test
    public void pagesFollowTheRequestsAndAShortPageEndsThem() {
        // Inflating through AppTheme lets the layout's theme attributes resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_video_list, null);
        PtrFrameLayout ptr = (PtrFrameLayout) root.findViewById(R.id.ptr_frame_layout);
        final List<String> requests = new ArrayList<>();
        // 10 is the page size: a response with fewer rows than this counts as the last page.
        MVCCommonUltraHelper<ArrayList<String>, String> helper = new MVCCommonUltraHelper<>(ptr, 10,
                new MVCCommonUltraHelper.IloadDatasAndView<String>() {
                    @Override
                    public void loadDatas(int page, boolean clear) {
                        requests.add(page + (clear ? " refresh" : " more"));
                    }

                    @Override
                    public void onBindMyViewHolder(MVCCommonAdapter.MyViewHolder holder, String row, int position) {
                    }

                    @Override
                    public int onCreatMyViewHolder() {
                        return android.R.layout.simple_list_item_1;
                    }
                }, context);
        // The item counts are read from the adapter of the RecyclerView that is the frame's
        // content view.
        RecyclerView.Adapter adapter = ((RecyclerView) ptr.getContentView()).getAdapter();

        helper.refresh();
        assertEquals(Arrays.asList("1 refresh"), requests);
        // A full page of 10 answers the refresh, so paging stays open.
        helper.onReqSuccess(10, rows(10), true);
        assertEquals(10, adapter.getItemCount());

        helper.loadMore();
        assertEquals(Arrays.asList("1 refresh", "2 more"), requests);
        // 4 rows, fewer than 10, are appended to the 10 already shown: 14.
        helper.onReqSuccess(4, rows(4), false);
        assertEquals(14, adapter.getItemCount());

        // the short page was the last one
        helper.loadMore();
        assertEquals(2, requests.size());

        helper.refresh();
        assertEquals("1 refresh", requests.get(2));
        // A failed refresh must leave the 14 rows from before.
        helper.failed(true);
        assertEquals(14, adapter.getItemCount());
    }
}
