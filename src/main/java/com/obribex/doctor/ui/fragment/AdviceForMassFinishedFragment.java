/*
 * Gives AdviceListFragment an AdviceUserListAdapter. The base class asks for it in onCreateView,
 * so each new view gets a new adapter.
 */
package com.obribex.doctor.ui.fragment;

import android.widget.BaseAdapter;

import com.obribex.doctor.ui.adapter.AdviceUserListAdapter;

/**
 * The finished mass advices (AdviceFroMassActivity's second tab).
 */
public class AdviceForMassFinishedFragment extends AdviceListFragment {

    /**
     * Takes no arguments and puts nothing in the fragment's arguments.
     */
    public static AdviceForMassFinishedFragment newInstance() {
        return new AdviceForMassFinishedFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new AdviceUserListAdapter(getActivity());
    }
}
