/*
 * Shows a list inside a pull-to-refresh frame. The host activity provides the adapter and runs the
 * query; the fragment only starts the query and ends the refresh. Call order: setAdapter before
 * onCreateView, because onCreateView puts on the list whatever the field holds at that moment. A
 * pull calls the activity's queryArrangeJob with this fragment. The activity then calls
 * onRefreshComplete to hide the pull header. listViewRefresh and goTop move back to the first row.
 */
package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ArrangeJobQueryActivity;
import com.obribex.doctor.ui.adapter.ArrangeJobAddAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * One weekday of the outpatient schedule (ArrangeJobQueryActivity): the day's slots on the
 * adapter the activity gives; pulling down asks the activity to query the schedule again.
 */
public class ArrangeJobAddFragment extends EBBaseFragment {

    /**
     * Set by the host activity; this fragment never creates one of its own.
     */
    private ArrangeJobAddAdapter adapter;
    private ListView listView;
    private PtrFrameLayout ptrFrameLayout;

    public static ArrangeJobAddFragment newInstance() {
        return new ArrangeJobAddFragment();
    }

    /**
     * Only stores the reference. A call after onCreateView does not reach the list that is already
     * shown.
     */
    public void setAdapter(ArrangeJobAddAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrangejob_list, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        listView.setAdapter(adapter);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull begin only when the list is scrolled to its top, using the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Passes this fragment so the activity knows which weekday page to update. Only an
                // ArrangeJobQueryActivity host is asked to query.
                if (getActivity() instanceof ArrangeJobQueryActivity) {
                    ((ArrangeJobQueryActivity) getActivity()).queryArrangeJob(ArrangeJobAddFragment.this);
                }
            }
        });
        return view;
    }

    /**
     * For the activity to call when its query ends, which stops the pull animation. The null check
     * covers a call made before onCreateView.
     */
    public void onRefreshComplete() {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * Back to the first row before the list is queried again.
     */
    public void listViewRefresh() {
        // Does nothing before onCreateView has found the list.
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Same as listViewRefresh: it jumps to the first row.
     */
    public void goTop() {
        listViewRefresh();
    }
}
