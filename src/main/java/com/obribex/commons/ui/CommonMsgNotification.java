/*
 * Base for app notifications: subclasses implement displayNotificationMessage using the shared
 * manager, intent, pending intent, notification and remote-view fields, and may override the empty
 * displayNotificationSysMessage.
 */
package com.obribex.commons.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public abstract class CommonMsgNotification {
    protected NotificationManager mNotificationManager;
    protected PendingIntent mPendingIntent;
    protected Intent mNotificationIntent;
    protected Notification mNotification;
    protected Context context;
    protected RemoteViews mRemoteViews;

    /**
     * Looks up the NotificationManager on first use, then cancels every notification this app has
     * posted, not only those this object created.
     */
    public void clearNotification() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * The context is kept for the system service lookup in clearNotification.
     */
    public CommonMsgNotification(Context context) {
        this.context = context;
    }

    public abstract void displayNotificationMessage(String type, CharSequence model, String userId, boolean isSelf);

    protected void displayNotificationSysMessage(String message,
                                                 CharSequence time,
                                                 int drawableID,
                                                 int tag,
                                                 String type,
                                                 String userId) {

    }

}
