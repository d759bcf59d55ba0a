/*
 * Gives AdviceListFragment an AdviceUserListAdapter. The base class asks for it in onCreateView,
 * so each new view gets a new adapter.
 */
package com.obribex.doctor.ui.fragment;

import android.widget.BaseAdapter;

import com.obribex.doctor.ui.adapter.AdviceUserListAdapter;

/**
 * The members' finished advices (AdviceForVipActivity's second tab).
 */
public class AdviceForVipFinishedFragment extends AdviceListFragment {

    /**
     * Takes no arguments and puts nothing in the fragment's arguments.
     */
    public static AdviceForVipFinishedFragment newInstance() {
        return new AdviceForVipFinishedFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new AdviceUserListAdapter(getActivity());
    }
}
