/*
 * Gives AdviceListFragment an AdviceDoctorListAdapter in reply mode. The base class builds it in
 * onCreateView and puts it on the list at once.
 */
package com.obribex.doctor.ui.fragment;

import android.widget.BaseAdapter;

import com.obribex.doctor.ui.adapter.AdviceDoctorListAdapter;

/**
 * My questions to colleagues and their replies (AdviceForDoctorActivity's second tab).
 */
public class AdviceReplyFromMineFragment extends AdviceListFragment {

    public static AdviceReplyFromMineFragment newInstance() {
        return new AdviceReplyFromMineFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        AdviceDoctorListAdapter doctorListAdapter = new AdviceDoctorListAdapter(getActivity());
        // This flag is the only difference from AdviceReplyToMineFragment's adapter. It is set
        // here, before the base class puts the adapter on the list.
        doctorListAdapter.setReply(true);
        return doctorListAdapter;
    }
}
