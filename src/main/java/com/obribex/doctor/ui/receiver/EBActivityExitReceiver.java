/*
 * Keeps a static list of activities, taken from the commons EBActivityExitReceiver, and finishes
 * groups of them on demand. Screens add and remove themselves through registerAppExitListener and
 * unRegisterAppExitListener. An exit broadcast finishes every listed activity except login
 * screens, and destoryActivities(true) keeps only the splash or main screen depending on login
 * state. Finished activities are not removed from the list here, and release only empties the list
 * without finishing anything.
 */
package com.obribex.doctor.ui.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obribex.commons.manager.LoginManager;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.ui.activity.EBLoginActivity;
import com.obribex.doctor.ui.activity.EBSplashActivity;

import java.util.LinkedList;

public class EBActivityExitReceiver extends BroadcastReceiver {

    public static final String action = "com.obribex.doctor.receiver.Exit";
    /**
     * The list the screens register in (com.obribex.commons.ui.EBActivityExitReceiver's). New
     * registrations go to the head and duplicates are skipped, so getFirstActivity returns the
     * most recently registered activity.
     */
    private static LinkedList<Activity> activities = com.obribex.commons.ui.EBActivityExitReceiver.getActivities();

    @Override
    public void onReceive(Context context, Intent intent) {
        String receivedAction = intent.getAction();
        if (receivedAction != null) {
            if (action.equals(receivedAction)) {
                EBActivityExitReceiver.destoryActivities();
                // abortBroadcast only takes effect for ordered broadcasts, where it stops
                // lower-priority receivers from also getting this exit action.
                abortBroadcast();
            }
        }
    }

    public static void registerAppExitListener(Activity activity) {
        // The contains check skips an activity already in the list, so registering twice leaves
        // one entry.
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

    /**
     * 清除所有的界面
     */
    public static void release() {

        if (activities != null) {
            activities.clear();
        }
    }

    /**
     * 销毁其他界面
     */
    public static void destoryActivities(boolean isLoginMode) {

        if (activities != null && !activities.isEmpty()) {

            for (Activity activity : activities) {
                // The login state is checked again for each activity; with isLoginMode true, a
                // logged-out user keeps only EBSplashActivity instances and a logged-in user keeps
                // only EBMainActivity instances.
                if (isLoginMode) {

                    if (!LoginManager.getInstance().isLogin()) {
                        if (!(activity instanceof EBSplashActivity)) {
                            activity.finish();
                        }
                    } else {
                        if (!(activity instanceof EBMainActivity)) {
                            activity.finish();
                        }
                    }
                } else {
                    if (!(activity instanceof EBLoginActivity)) {
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 销毁除了登录界面之外的其他所有界面
     */
    public static void destoryActivities() {
        destoryActivities(false);
    }
}
