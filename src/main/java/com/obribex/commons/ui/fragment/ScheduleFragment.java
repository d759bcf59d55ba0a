/*
 * Shows one date's doctor schedule as a seven-column grid in a RecyclerView. The date string comes
 * from the arguments set by newInstance. On view creation the fragment registers with RingBus, and
 * schedule objects posted under the DoctorSchedule_KEY filter reach the two receiveDoctorSchedule
 * overloads, which pass them to SchedulerRVAdapter only when their date matches. Callers can also
 * push data through the load methods, which, like the receivers, need onCreateView to have created
 * the adapter first.
 */
package com.obribex.commons.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingBus;
import com.obribex.commons.R;
import com.obribex.commons.adapter.SchedulerRVAdapter;
import com.obribex.commons.entity.response.DoctorSchedule;
import com.obribex.commons.entity.response.ScheduleDetail;
import com.obribex.commons.util.DateUtil;

/**
 * <b/>描述:</b> 医生排班表<br>
 */
public class ScheduleFragment extends Fragment {

    private static final String TAG = "ScheduleFragment";
    protected Context mContext;
    private RecyclerView mRecyclerView;
    private SchedulerRVAdapter mSchedulerRVAdapter;
    private final int SpanSizeLookup = 7;
    private GridLayoutManager mGridLayoutManager;
    private String mDateTag;
    private DoctorSchedule mDoctorSchedule;


    public ScheduleFragment() {
        // At construction newInstance has not yet attached the arguments, so this reads null
        // there; onCreateView reads the tag again.
        mDateTag = getArguments() != null ? getArguments().getString("ScheduleFragment") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_simple_recycler_view, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mContext = getActivity();
        mDateTag = getArguments() != null ? getArguments().getString("ScheduleFragment") : null;

        initRecyclerView();
        // Unregistering first keeps a recreated view from registering the same instance twice.
        RingBus.unregister(this);
        RingBus.register(this);
        // mDateTag is parsed with the yyyy-MM-dd pattern, so the tag must be in that form.
        RingBus.registerFilter("DOCTOR_SCHEDULE_QUERY_FILTER", DateUtil.stringToDate(mDateTag, "yyyy-MM-dd"));

        Log.i(TAG, "Tag: DOCTOR_SCHEDULE_QUERY_FILTER Date " + mDateTag);
        return view;

    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: ");
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: " + DateUtil.stringToDate(mDateTag, "yyyy-MM-dd"));
    }

    @Override
    public void onDetach() {
        Log.i(TAG, "onDetach: " + mDateTag);
        super.onDetach();
        // Unregistered in both onDetach and onDestroy; whichever runs first removes the
        // subscription.
        RingBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: " + mDateTag);
        super.onDestroy();
        RingBus.unregister(this);
    }

    @Ring(filter = "DoctorSchedule_KEY")
    public void receiveDoctorSchedule(DoctorSchedule doctorSchedule) {
        if (doctorSchedule == null) {
            return;
        }
        // Only schedules whose date equals this fragment's tag are applied; others posted on the
        // same key are ignored.
        if (doctorSchedule.selectedDate.equals(mDateTag)) {
            mDoctorSchedule = doctorSchedule;
            mSchedulerRVAdapter.injectDoctorScheduleInfo(mDoctorSchedule);
        }
    }

    @Ring(filter = "DoctorSchedule_KEY")
    public void receiveDoctorSchedule(ScheduleDetail scheduleDetail) {
        if (scheduleDetail == null) {
            return;
        }
        // Same date check as the DoctorSchedule overload, but matched on schedulerDate, and the
        // detail is not kept in a field.
        if (scheduleDetail.schedulerDate.equals(mDateTag)) {
            mSchedulerRVAdapter.injectScheduleDetail(scheduleDetail);
        }
    }

    private void initRecyclerView() {
        mGridLayoutManager = new GridLayoutManager(mContext, SpanSizeLookup);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Day cells take one column each, and every later item spans the full row. With 7
                // day items, positions 0 to 6 form one row and position 7 fills a whole row.
                return position < mSchedulerRVAdapter.getDayScheduleItemSize() ? 1 : SpanSizeLookup;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mSchedulerRVAdapter = new SchedulerRVAdapter(mContext);
        mRecyclerView.setAdapter(mSchedulerRVAdapter);
    }


    public void loadDoctorScheduleInfo(DoctorSchedule doctorSchedule) {
        mSchedulerRVAdapter.injectDoctorScheduleInfo(doctorSchedule);
    }

    public void loadScheduleDetail(ScheduleDetail scheduleDetail) {
        mSchedulerRVAdapter.injectScheduleDetail(scheduleDetail);
    }

    public void notifyDataChanged() {
        mSchedulerRVAdapter.notifyDataSetChanged();
    }

    /**
     * The date travels in the arguments under the key ScheduleFragment, which both the constructor
     * and onCreateView read.
     */
    public static Fragment newInstance(String dateTag) {
        Bundle bundle = new Bundle();
        bundle.putString("ScheduleFragment", dateTag);
        Fragment fragment = new ScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
