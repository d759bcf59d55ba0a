/*
 * Wraps the JPush client: the constructor starts the push library and installs a notification
 * style, and the instance then starts, stops and reads the registration token of push delivery.
 * Incoming messages are passed to listeners kept in a separate list for each integer receive type,
 * with the newest registration notified first. Showing and clearing notifications depends on login
 * state and on whether SettingUtil reports the app as in the background. getInstance shares one
 * instance, built with the Context from its first call.
 */
package com.obribex.doctor.ui.manager;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.doctor.R;
import com.obribex.doctor.ui.component.MsgNotification;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class EBPushMsgMananger {

    public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";

    private static EBPushMsgMananger mInstance;

    private Context context;

    private MsgNotification msgNotification;

    /**
     * Keyed by receive type; a list is created only when a listener first registers for that type,
     * so types with no registrations have no entry.
     */
    Map<Integer, LinkedList<ReceiveMsgListener>> receiveMap = new HashMap<Integer, LinkedList<ReceiveMsgListener>>();

    /**
     * Receive-type keys for receiveMap; the overloads without a type argument use
     * RECEIVETYPE_DEFUALT.
     */
    public static final int RECEIVETYPE_DEFUALT = 0;
    public static final int RECEIVETYPE_MYDOCTOR = 1;
    public static final int RECEIVETYPE_MESSAGE = 2;
    public static final int RECEIVETYPE_MY = 3;
    public static final int RECEIVETYPE_CONTACT = 4;

    public EBPushMsgMananger(Context ctx) {
        context = ctx;
        msgNotification = new MsgNotification(ctx);
        initEBMsgMananger();
    }

    public MsgNotification getMsgNotification() {
        return msgNotification;
    }

    public void setMsgNotification(MsgNotification msgNotification) {
        this.msgNotification = msgNotification;
    }

    /**
     * Only the Context from the first call is stored; later calls with a different Context return
     * the existing instance unchanged.
     */
    public static EBPushMsgMananger getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (EBPushMsgMananger.class) {
                if (mInstance == null) {
                    mInstance = new EBPushMsgMananger(ctx);
                }
            }
        }
        return mInstance;
    }

    private void initEBMsgMananger() {
        JPushInterface.setDebugMode(ConfigManager.isDebug);
        JPushInterface.init(context);
        // set Notification style
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        // Registers this style under builder id 1 with the launcher icon, sound and lights;
        // FLAG_AUTO_CANCEL removes the notification when it is tapped.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    public void configNotification() {

    }

    public String getPushToken() {
        String token = JPushInterface.getRegistrationID(context);
        // Falls back to the token saved through SettingUtil when the library returns a null or
        // empty registration ID.
        return TextUtils.isEmpty(token) ? SettingUtil.getPushToken() : token;
    }

    public void startPushService() {
        // Resumes only when push is stopped, so calling this while push is running does nothing.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    public void stopPushService() {
        JPushInterface.stopPush(context);
    }

    public void displayNotificationMessage(String packageName, String
            type, String msgContent) {
        // When nobody is logged in, nothing is cleared and nothing is shown.
        if (LoginManager.getInstance().isLogin()) {
            if (msgNotification != null) {
                // 移除所有自定义通知信息
                msgNotification.clearNotification();
            }
            // 清空所有通知信息
            JPushInterface.clearAllNotifications(context);

            // 处理通知消息
            if (msgNotification != null) {
                // Every logged-in call clears existing notifications first, but a new one is shown
                // only while the app is in the background; in the foreground the call only clears.
                if(SettingUtil.isBackground()) {
                    msgNotification.displayNotificationMessage(packageName, type, msgContent, true);
                }
            }
        }
    }


    public void clearNotification() {
        // While the app is in the background this method does nothing.
        if(!SettingUtil.isBackground()) {
            if (msgNotification != null) {
                // 移除所有自定义通知信息
                msgNotification.clearNotification();
            }
            // 清空所有通知信息
            JPushInterface.clearAllNotifications(context);
        }
    }

    public void registerReceiveMsgListener(EBPushMsgMananger.ReceiveMsgListener listener) {
        registerReceiveMsgListener(listener, RECEIVETYPE_DEFUALT);
    }

    public void registerReceiveMsgListener(EBPushMsgMananger.ReceiveMsgListener listener, int receiveType) {
        LinkedList<ReceiveMsgListener> listenerList = receiveMap.get(receiveType);
        if (listenerList == null) {
            listenerList = new LinkedList<EBPushMsgMananger.ReceiveMsgListener>();
            receiveMap.put(receiveType, listenerList);
        }
        if (!listenerList.contains(listener)) {
            // addFirst puts the newest listener at the head, so notify calls listeners in reverse
            // registration order; a listener already in the list keeps its place.
            listenerList.addFirst(listener);
        }
    }

    public void unRegisterReceiveMsgListener(EBPushMsgMananger.ReceiveMsgListener listener) {
        unRegisterReceiveMsgListener(listener, RECEIVETYPE_DEFUALT);
    }

    public void unRegisterReceiveMsgListener(EBPushMsgMananger.ReceiveMsgListener listener, int receiveType) {
        LinkedList<ReceiveMsgListener> listenerList = receiveMap.get(receiveType);
        // When no list exists for the type, an empty list stands in, so nothing is removed and
        // receiveMap is unchanged.
        if (listenerList == null) {
            listenerList = new LinkedList<EBPushMsgMananger.ReceiveMsgListener>();
        }
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }

    public void notifyAllReceiveMsgListeners(MsgInfo msg) {
        notifyAllReceiveMsgListeners(msg, RECEIVETYPE_DEFUALT);
    }

    public void notifyAllReceiveMsgListeners(MsgInfo msg, int receiveType) {
        LinkedList<ReceiveMsgListener> listenerList = receiveMap.get(receiveType);
        // A type with no registered listeners is skipped; msg goes only to the listeners of this
        // one type.
        if (listenerList != null && !listenerList.isEmpty()) {
            Iterator<ReceiveMsgListener> it = listenerList.iterator();
            while (it.hasNext()) {
                ReceiveMsgListener l = it.next();
                l.onReceiveMsg(msg);
            }
        }
    }

    /**
     * Gets each message passed to the receive type it was registered under.
     */
    public interface ReceiveMsgListener {
        public void onReceiveMsg(MsgInfo message);
    }

}
