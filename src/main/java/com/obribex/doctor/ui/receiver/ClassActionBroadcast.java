/*
 * Finishes the FragmentActivity passed in at construction when a FINISH_ACTION broadcast arrives,
 * then drops the reference so later matching broadcasts do nothing.
 */
package com.obribex.doctor.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class ClassActionBroadcast extends BroadcastReceiver {

    private FragmentActivity mFragmentActivity;
    public static final String FINISH_ACTION = "FINISH_ACTION";


    public ClassActionBroadcast(FragmentActivity mFragmentActivity) {
        this.mFragmentActivity = mFragmentActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (FINISH_ACTION.equals(intent.getAction())) {
            if (mFragmentActivity != null) {
                mFragmentActivity.finish();
                // Clearing the reference stops a repeated broadcast from calling finish twice and
                // stops the receiver from holding the finished activity.
                mFragmentActivity = null;
            }
        }
    }
}
