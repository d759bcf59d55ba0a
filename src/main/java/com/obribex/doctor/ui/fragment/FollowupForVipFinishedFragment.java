/*
 * Reuses AdviceListFragment's list handling unchanged and supplies only the adapter for its rows,
 * a FollowupUserListAdapter built on the current activity; newInstance takes no arguments.
 */
package com.obribex.doctor.ui.fragment;

import android.widget.BaseAdapter;

import com.obribex.doctor.ui.adapter.FollowupUserListAdapter;

/**
 * The members' finished follow-ups (FollowupActivity's second tab).
 */
public class FollowupForVipFinishedFragment extends AdviceListFragment {

    public static FollowupForVipFinishedFragment newInstance() {
        return new FollowupForVipFinishedFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new FollowupUserListAdapter(getActivity());
    }
}
