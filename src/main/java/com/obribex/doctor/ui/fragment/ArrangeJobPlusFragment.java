/*
 * Lists the slots in a vertical RecyclerView fed by the adapter passed to the constructor, inside
 * a pull-to-refresh frame. A pull asks the hosting ArrangeJobPlusActivity to query again, and
 * refreshComplete closes the pull header once that query has ended.
 */
package com.obribex.doctor.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.doctor.R;
import com.obribex.doctor.ui.activity.ArrangeJobPlusActivity;
import com.obribex.doctor.ui.adapter.ArrangeJobPlusAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * One week of the appointment slots (ArrangeJobPlusActivity) on the adapter the activity gives;
 * pulling down asks the activity to query the slots again.
 */
public class ArrangeJobPlusFragment extends EBBaseFragment {

    /**
     * Set only through the one-argument constructor and saved nowhere else, so an instance made
     * with the empty constructor shows no rows.
     */
    private ArrangeJobPlusAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;

    public ArrangeJobPlusFragment() {
    }

    public ArrangeJobPlusFragment(ArrangeJobPlusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrangejob_plus, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Kept in a field so refreshComplete can reach it later; it stays null until the view has
        // been created.
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the content cannot scroll further up, so scrolling
                // the list is not taken as a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Under any other host activity a pull starts no query.
                if (getActivity() instanceof ArrangeJobPlusActivity) {
                    ((ArrangeJobPlusActivity) getActivity()).queryArrangeJobPlus();
                }
            }
        });
        return view;
    }

    public void refreshComplete() {
        // Ignores calls made before onCreateView has run.
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }
}
