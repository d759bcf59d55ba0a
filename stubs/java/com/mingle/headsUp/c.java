/*
 * Stand-in for com.mingle.headsUp.c, the (obfuscated) helper of the HeadsUp notification library,
 * which no registry serves. It posts a real Android notification (icon, title, text, content
 * intent, auto-cancel): a heads-up one (high priority) through a(...) and an ordinary one through
 * b(...). The custom view the app passes is not shown.
 */
package com.mingle.headsUp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;

public final class c {

    private static final String CHANNEL_ID = "headsUp";
    private static int sNextId = 1;

    private c() {
    }

    /** Gives the top view of a notification layout the status bar's height as top padding. */
    public static void a(Context context, View topView) {
        if (topView == null) {
            return;
        }
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        topView.setPadding(topView.getPaddingLeft(), height, topView.getPaddingRight(), topView.getPaddingBottom());
    }

    /** Posts a heads-up (high priority) notification. */
    public static void a(Context context, int icon, CharSequence title, CharSequence message,
                         PendingIntent contentIntent, View customView, boolean ongoing) {
        post(context, icon, title, message, contentIntent, ongoing, NotificationCompat.PRIORITY_HIGH);
    }

    /** Posts an ordinary notification. */
    public static void b(Context context, int icon, CharSequence title, CharSequence message,
                         PendingIntent contentIntent, View customView, boolean ongoing) {
        post(context, icon, title, message, contentIntent, ongoing, NotificationCompat.PRIORITY_DEFAULT);
    }

    private static void post(Context context, int icon, CharSequence title, CharSequence message,
                             PendingIntent contentIntent, boolean ongoing, int priority) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "messages",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setOngoing(ongoing)
                .setPriority(priority);
        synchronized (c.class) {
            manager.notify(sNextId++, builder.build());
        }
    }
}
