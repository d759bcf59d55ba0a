/*
 * Gives AdviceListFragment a plain AdviceDoctorListAdapter, created in onCreateView for each new
 * view.
 */
package com.obribex.doctor.ui.fragment;

import android.widget.BaseAdapter;

import com.obribex.doctor.ui.adapter.AdviceDoctorListAdapter;

/**
 * Colleagues' questions to me (AdviceForDoctorActivity's first tab).
 */
public class AdviceReplyToMineFragment extends AdviceListFragment {

    public static AdviceReplyToMineFragment newInstance() {
        return new AdviceReplyToMineFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Leaves the adapter's reply flag unset, unlike AdviceReplyFromMineFragment.
        return new AdviceDoctorListAdapter(getActivity());
    }
}
