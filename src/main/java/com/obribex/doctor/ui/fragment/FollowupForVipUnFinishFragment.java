/*
 * Keeps all of AdviceListFragment's list behaviour and swaps in only the adapter, a
 * FollowupUserListAdapter on the current activity; nothing in this class sets it apart from the
 * finished tab.
 */
package com.obribex.doctor.ui.fragment;

import android.widget.BaseAdapter;

import com.obribex.doctor.ui.adapter.FollowupUserListAdapter;

/**
 * The members' open follow-ups (FollowupActivity's first tab).
 */
public class FollowupForVipUnFinishFragment extends AdviceListFragment {

    public static FollowupForVipUnFinishFragment newInstance() {
        return new FollowupForVipUnFinishFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new FollowupUserListAdapter(getActivity());
    }
}
