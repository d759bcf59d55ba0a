/*
 * Broadcast receiver that forwards refresh and scroll broadcasts to a fragment or an activity. It
 * holds whichever host was passed to its constructor. onReceive passes the intent to that host's
 * refresh method only when the action is one of the six listed constants and the host implements
 * RefreshCallbackWithIntent; any other action or host is ignored. Registering the receiver for
 * these actions is left to its caller.
 */
package com.obribex.commons.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

public class RefreshBroadcastCallback extends BroadcastReceiver {

    public static final String REFRESH_ACTION = "REFRESH_ACTION";

    public static final String ACUTE_REFRESH_ACTION = "ACUTE_REFRESH_ACTION";

    public static final String ACUTE_EDIT_REFRESH_ACTION = "ACUTE_EDIT_REFRESH_ACTION";

    public static final String PEF_REFRESH_ACTION="PEF_REFRESH_ACTION";

    public static final String SCROLL_TO_FIRST_UNREAD_ITEM = "SCROLL_TO_FIRST_UNREAD_ITEM";

    public static final String SCROLL_TO_TOP_ITEM = "SCROLL_TO_TOP_ITEM";

    /**
     * Accepted actions; contains compares with equals, and the list holds no null, so an intent
     * without an action matches nothing.
     */
    private final static List<String> BROADCAST_ACTION = Arrays.asList(REFRESH_ACTION, ACUTE_REFRESH_ACTION, ACUTE_EDIT_REFRESH_ACTION,PEF_REFRESH_ACTION,SCROLL_TO_FIRST_UNREAD_ITEM,SCROLL_TO_TOP_ITEM);

    private Fragment mFragment;
    private FragmentActivity mFragmentActivity;

    public RefreshBroadcastCallback(Fragment fragment){
        this.mFragment = fragment;
    }

    public RefreshBroadcastCallback(String tag, Fragment fragment){
        this.mFragment = fragment;
    }

    public RefreshBroadcastCallback(FragmentActivity activity){
        this.mFragmentActivity = activity;
    }

    public RefreshBroadcastCallback(FragmentActivity activity, String tag){
        this.mFragmentActivity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(BROADCAST_ACTION.contains(action)) {
            // Both checks run on their own, but each constructor sets only one host, so a
            // broadcast triggers at most one refresh call.
            if (mFragmentActivity != null && mFragmentActivity instanceof RefreshCallbackWithIntent) {
                ((RefreshCallbackWithIntent) mFragmentActivity).refresh(intent);
            }

            if (mFragment != null && mFragment instanceof RefreshCallbackWithIntent) {
                ((RefreshCallbackWithIntent) mFragment).refresh(intent);
            }

        }
    }
}
