/*
 * Gives AdviceListFragment an AdviceUserListAdapter. The base class asks for it in onCreateView,
 * so each new view gets a new adapter.
 */
package com.obribex.doctor.ui.fragment;

import android.widget.BaseAdapter;

import com.obribex.doctor.ui.adapter.AdviceUserListAdapter;

/**
 * The unfinished mass advices (AdviceFroMassActivity's first tab).
 */
public class AdviceForMassUnFinishFragment extends AdviceListFragment {

    /**
     * Takes no arguments and puts nothing in the fragment's arguments.
     */
    public static AdviceForMassUnFinishFragment newInstance() {
        return new AdviceForMassUnFinishFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new AdviceUserListAdapter(getActivity());
    }
}
