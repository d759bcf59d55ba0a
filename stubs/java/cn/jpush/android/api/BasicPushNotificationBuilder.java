package cn.jpush.android.api;

import android.content.Context;

/**
 * A stand-in for JPush's BasicPushNotificationBuilder: holds the notification style the app sets
 * (the push stand-in posts no notifications of its own).
 */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
