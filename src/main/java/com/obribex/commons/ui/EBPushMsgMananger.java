/*
 * Wraps JPush setup, push-token lookup, notification display and an in-process listener registry
 * behind one lazily created shared instance. The first getInstance call builds the instance with
 * the application context. It stores the login class, icon and CommonMsgNotification, then
 * initialises JPush and its notification builder; later calls return the same instance. The
 * display methods clear older notifications. They hand new ones to the CommonMsgNotification only
 * for a logged-in user while the app is in the background. Listeners are kept per int index and
 * are notified newest-registered first.
 */
package com.obribex.commons.ui;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.LogUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class EBPushMsgMananger {

    /**
     * The shared instance; it is assigned only inside getInstance while still null, and is never
     * replaced afterwards.
     */
    private static EBPushMsgMananger mInstance;
    /**
     * Receives the actual display and clear calls; it may be null, so each call on it below checks
     * for null first.
     */
    private CommonMsgNotification msgNotification;
    public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";

    /**
     * These constants are named idx keys for receiveMap; the register, unregister and notify
     * overloads without an index all use RECEIVETYPE_DEFUALT.
     */
    public static final int RECEIVETYPE_DEFUALT = 0; //默认
    public static final int RECEIVETYPE_HOMEFRAGMENT = 1;
    public static final int RECEIVETYPE_MESSAGE = 2; //消息
    public static final int RECEIVETYPE_MY = 3; //我的页面
    public static final int RECEIVETYPE_MYDOCTOR = 4; //我的医生
    public static final int RECEIVETYPE_MYPROPERTY = 5; //我的资产
    public static final int RECEIVETYPE_MYATTENTION = 6; //我的关注
    public static final int RECEIVETYPE_HOMEFRAGMENTXIAOXI = 7;
    public static final int RECEIVETYPE_CONTACT = 8; //通讯录
    public static final int RECEIVETYPE_HEALTH = 9; //关于健康
    public static final int MICRO_LESSON_TYPE = 10;
    public static final int RECEIVETYPE_HEALTH_TEACHER = 11;
    public static final int RECEIVETYPE_IMECAN_CONTACT = 12;

    private Class<?> loginClass;

    private Context context;
    /**
     * Drawable resource id used as the status bar icon of the JPush notification builder; it is
     * read only in initEBMsgMananger.
     */
    public int statusBarDrawable;

    public Class<?> getLoginClass() {
        return loginClass;
    }

    public CommonMsgNotification getMsgNotification() {
        return msgNotification;
    }

    /**
     * Stores all three values before initEBMsgMananger runs, because the builder setup reads
     * statusBarDrawable; calling this again repeats the JPush initialisation with the new values.
     */
    public void setStatusBarDrawable(Class<?> loginClass, int statusBarDrawable, CommonMsgNotification msgNotification) {
        this.statusBarDrawable = statusBarDrawable;
        this.msgNotification = msgNotification;
        this.loginClass = loginClass;
        initEBMsgMananger();
    }

    /**
     * For callers after setup. If this is the very first call, the instance is built with a null
     * CommonMsgNotification and a zero icon. Every later getInstance call then throws
     * IllegalStateException.
     */
    public static EBPushMsgMananger getInstance(Context context) {
        return getInstance(context, null, 0, null);
    }

    /**
     * Only the first call uses loginClass, statusBarDrawable and msgNotification; later calls
     * ignore them and only check that setup supplied a CommonMsgNotification.
     */
    public static EBPushMsgMananger getInstance(Context context, Class<?> loginClass, int statusBarDrawable, CommonMsgNotification msgNotification) {
        if (mInstance == null) {
            // Keeps the application context so the long-lived instance does not hold on to
            // whichever Activity or Service first asked for it.
            mInstance = new EBPushMsgMananger(context.getApplicationContext());
            mInstance.setStatusBarDrawable(loginClass, statusBarDrawable, msgNotification);
        }else{
            if(mInstance.msgNotification==null){
                throw new IllegalStateException("CommonMsgNotification not Instance please instance it to your application");
            }
        }
        return mInstance;
    }

    public EBPushMsgMananger(Context context) {
        this.context = context;
    }


    //初始化极光消息推送
    private void initEBMsgMananger() {
        JPushInterface.setDebugMode(false); 	// 关闭调试日志
        JPushInterface.init(context);     		// 初始化 JPush
        if(JPushInterface.getRegistrationID(context)==null){
        }
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        // This is 0 when the instance was created through the one-argument getInstance.
        builder.statusBarDrawable = statusBarDrawable;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;  //设置为铃声与呼吸灯
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * Prefers the live JPush registration id; when that is null or empty it falls back to the
     * token saved in SettingUtil.
     */
    public String getPushToken() {
        String pushID = JPushInterface.getRegistrationID(context);
        return TextUtils.isEmpty(pushID) ? SettingUtil.getPushToken() : pushID;
    }

    /**
     * startPushService
     * 启动推送服务
     */
    public void startPushService() {
        // Resumes JPush only when it reports being stopped; otherwise just a log line is written.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }else {
            LogUtil.i("TAG","startPushService");
        }
    }

    /**
     * stopPushService
     * 停止推送服务
     */
    public void stopPushService() {
        // Pairs with startPushService, which later resumes the push service rather than
        // initialising it again.
        JPushInterface.stopPush(context);
    }

    /**
     *
     * displayNotificationMessage
     * 展示通知消息
     * @param title
     * @param content
     * @param extras
     */
    public void displayNotificationMessage(String title,CharSequence content,String extras) {
        // Defaults autoCancel to true.
        displayNotificationMessage(title, content, extras, true);
    }

    /**
     *
     * displayNotificationMessage
     * @param title
     * @param content
     * @param extras
     * @param autoCancel
     */
    public void displayNotificationMessage(String title,CharSequence content,String extras, boolean autoCancel) {
        //最新的消息先清除
        if (LoginManager.getInstance().isLogin()) {
            // Nothing happens at all for a logged-out user. Otherwise both the app's own
            // notification and every JPush notification are cleared before anything new is shown.
            if (msgNotification != null) {
                msgNotification.clearNotification();
            }
            JPushInterface.clearAllNotifications(context);
            // The new message appears only while SettingUtil reports the app in the background; in
            // the foreground the old notifications are still cleared, but nothing new is shown.
            if (msgNotification != null && SettingUtil.isBackground()) {
                msgNotification.displayNotificationMessage(title, content, extras, autoCancel);
            }
        }
    }

    /**
     *
     * displayNotificationMessage
     * @param title
     * @param content
     * @param msgType 消息类型
     */
    public void displayNotificationMessage(String title,CharSequence content,int displayType,int msgType,String userId,String extras) {
        // Same login check and clear-then-show order as the other overload, but routes to
        // displayNotificationSysMessage, passing displayType, msgType and userId through
        // unchanged.
        if (LoginManager.getInstance().isLogin()) {
            if (msgNotification != null) {
                msgNotification.clearNotification();
            }
            JPushInterface.clearAllNotifications(context);
            if (msgNotification != null && SettingUtil.isBackground()) {
                msgNotification.displayNotificationSysMessage(title,content,displayType,msgType, userId, extras );
            }
        }

    }

    /**
     * clearNotification
     * 清除消息
     */
    public void clearNotification() {
        // Clears only while the app is in the foreground; in the background this call leaves the
        // tray untouched.
        if (!SettingUtil.isBackground()) {
            if (msgNotification != null) {
                msgNotification.clearNotification();
            }
            JPushInterface.clearAllNotifications(context);
        }
    }


    /**
     * Listener lists keyed by idx. Nothing here synchronises access to the map or lists, so
     * callers must register, unregister and notify from a single thread.
     */
    Map<Integer ,LinkedList<ReceiveMsgListener>> receiveMap = new HashMap<>();
    /**
     * registerReceiveMsgListener
     * 注册消息接收者
     * @param receiveMsgListener
     */
    public void registerReceiveMsgListener(ReceiveMsgListener receiveMsgListener){
        LinkedList<ReceiveMsgListener> linkedList = receiveMap.get(RECEIVETYPE_DEFUALT);
        if(linkedList==null){
            linkedList = new LinkedList<>();
            receiveMap.put(RECEIVETYPE_DEFUALT, linkedList);
        }
        if(!linkedList.contains(receiveMsgListener)) {
            // New listeners go to the front, so the most recently registered one is notified
            // first; a listener already in the list keeps its place.
            linkedList.addFirst(receiveMsgListener);
        }
    }

    /**
     * registerReceiveMsgListener
     * 注册消息接收者
     * @param receiveMsgListener
     */
    public void registerReceiveMsgListener(ReceiveMsgListener receiveMsgListener,int idx){
        // Like the one-argument form but for any idx; the same listener may sit under several
        // indexes at once.
        LinkedList<ReceiveMsgListener> linkedList = receiveMap.get(idx);
        if(linkedList==null){
            linkedList = new LinkedList<>();
            receiveMap.put(idx, linkedList);
        }
        if(!linkedList.contains(receiveMsgListener)) {
            linkedList.addFirst(receiveMsgListener);
        }
    }

    public void unRegisterReceiveMsgListener(ReceiveMsgListener receiveMsgListener){
        unRegisterReceiveMsgListener(receiveMsgListener,RECEIVETYPE_DEFUALT);
    }

    /**
     * unRegisterReceiveMsgListener
     * @param receiveMsgListener
     * @param idx
     */
    public void unRegisterReceiveMsgListener(ReceiveMsgListener receiveMsgListener,int idx){
        LinkedList<ReceiveMsgListener> linkedList = receiveMap.get(idx);
        // With no list for idx, the empty list made here is never stored, so the call simply
        // removes nothing.
        if(linkedList==null){
            linkedList = new LinkedList<>();
        }
        if(linkedList.contains(receiveMsgListener)) {
            linkedList.remove(receiveMsgListener);
        }
    }
    public void notifyAllReceiveMsgListeners(MsgInfo msgInfo){
        notifyAllReceiveMsgListeners(msgInfo,RECEIVETYPE_DEFUALT);
    }
    /**
     * Calls onReceiveMsg synchronously on the caller's thread, front to back; an unknown or empty
     * idx returns at once. A listener must not add a new listener to, or unregister from, this idx
     * inside onReceiveMsg, since the for-each iterator would then throw
     * ConcurrentModificationException.
     */
    public void notifyAllReceiveMsgListeners(MsgInfo msgInfo,int idx){

        LinkedList<ReceiveMsgListener> linkedList = receiveMap.get(idx);
        if(linkedList==null||linkedList.isEmpty()){
            return;
        }
        for(ReceiveMsgListener iteratorReceiveMsgListener:linkedList){
            iteratorReceiveMsgListener.onReceiveMsg(msgInfo);
        }
    }

    /**
     * 消息接收回调接口
     */
    public interface ReceiveMsgListener {

        /**
         * Called once per notify for each listener registered under the chosen idx.
         */
        void onReceiveMsg(MsgInfo msgInfo);

    }

}
