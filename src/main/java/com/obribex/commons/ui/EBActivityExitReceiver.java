/*
 * Keeps a static list of registered activities, newest first, which callers can read, empty or
 * query for the latest entry.
 */
package com.obribex.commons.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedList;

public class EBActivityExitReceiver extends BroadcastReceiver {
    /**
     * Static, so one list is shared by every caller in the process.
     */
    protected static LinkedList<Activity> activities = new LinkedList<>();

    public static LinkedList<Activity> getActivities() {
        return activities;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void registerAppExitListener(Activity activity) {
        // Duplicates are ignored; addFirst puts the newest registration at index 0, which
        // getFirstActivity returns, or null when the list is empty.
        if (!activities.contains(activity)) {
            activities.addFirst(activity);
        }
    }

    public static Activity getFirstActivity() {
        return activities.size() > 0 ? activities.get(0) : null;
    }

    public static void unRegisterAppExitListener(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public static void release() {
        if (activities != null)
            activities.clear();
    }

    public static void destoryActivities() {

    }
}
