/*
 * Receives JPush broadcasts and turns them into app actions: a new registration id is stored and
 * uploaded, an opened notification launches the main screen, and custom messages are dispatched by
 * the "type" field of their content-type JSON. Several types only raise notices or notifications,
 * chosen by whether SettingUtil reports the app in the background. Every other type is parsed as a
 * PushMsg, converted into a MsgInfo with a body matching its content type and stored through
 * TaskManager. In the background it is also announced as a notification whose text comes from
 * getContent. Any exception while handling a custom message is logged and that message is dropped.
 */
package com.obribex.doctor.ui.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MsgInfoExplain;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.entity.PushType;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.module.video.GroupStatusBuilder;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.JsonUtils;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;
import com.obribex.doctor.R;
import com.obribex.doctor.AppSyncManager;
import com.obribex.doctor.EBMainActivity;
import com.obribex.doctor.common.util.PushMsgNotifier;
import com.obribex.doctor.imecanui.activity.IMecanMainActivity;
import com.obribex.doctor.ui.activity.ContactVipUserActivity;
import com.obribex.doctor.ui.activity.HTML5WebViewVideoActivity;
import com.mingle.headsUp.c;

/**
 * 接收消息的广播，在界面处理接收的消息（推送的消息需要显示通知，就在此处处理，不需要直接显示在界面上）
 */
public class EBReceiveMsgReceiver extends BroadcastReceiver {
    /**
     * Log tag used for every LogUtil and Log call in this receiver.
     */
    private static final String TAG = "EBReceiveMsgReceiver";
    /**
     * Custom-message type handled by onlineMicroLessonHandle.
     */
    private static final String MICRO_LESSON_TYPE = "ONLINE_MICRO_LESSON";
    /**
     * Custom-message type handled by microClassRoomReadNumChangedHandle.
     */
    private static final String MICRO_CLASS_NUMBER_CHANGE = "microClassroomReadNumChanged";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // An intent with no extras is dropped before its action is even checked.
        if (bundle != null) {
            String action = intent.getAction();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收Registration Id : " + regId);
                SettingUtil.setPushToken(regId);
                // The new id is saved through SettingUtil first, and then AppSyncManager is asked
                // to upload the push token.
                AppSyncManager.getInstance(context).uploadPushToken();
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
                processNotifation(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
                LogUtil.e(TAG, "[EBReceiveMsgReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                Intent i = new Intent(context, EBBaseActivity.isHealthType() ? IMecanMainActivity.class : EBMainActivity.class);
                // The notification's extras are copied onto the launch intent; the screen opened
                // is IMecanMainActivity for the health type and EBMainActivity otherwise.
                i.putExtras(bundle);
                // A receiver's Context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(action)) {
                LogUtil.e(TAG, "[EBReceiveMsgReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(action)) {
                LogUtil.e(TAG, "[EBReceiveMsgReceiver]" + action + " connected state onChanged to " + intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
            } else {
                LogUtil.e(TAG, "[EBReceiveMsgReceiver] Unhandled intent - " + action);
            }
        }
    }

    /**
     * 前台时记录收到的通知ID
     */
    private void processNotifation(Context context, Bundle bundle) {

        boolean isBackground = SettingUtil.isBackground();

        // Only logs the notification id in the foreground; in the background nothing is done at
        // all.
        if (!isBackground) {
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        }

    }

    /**
     * 接收推送消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        try {
            boolean isBackground = SettingUtil.isBackground();
            // EXTRA_EXTRA carries JSON with per-message fields such as pushNotice and, for session
            // messages, the session data. EXTRA_MESSAGE is the message body, EXTRA_CONTENT_TYPE
            // holds the "type" JSON, and the "content" key is only logged.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String typeJson = bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
            String msgContent = bundle.getString("content");
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: " + typeJson);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: " + title);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息: " + content);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息content: " + msgContent);
            LogUtil.e(TAG, "[EBReceiveMsgReceiver] 接收到推送下来的自定义消息receiverId: " + extra);

            // Both objects are parsed from the content-type JSON: obj supplies the dispatch type
            // and json supplies mExtraObject for the "dynamic" case.
            JSONObject json = JSON.parseObject(typeJson);
            JSONObject obj = JSON.parseObject(typeJson);
            Object type = obj.get("type");

            // With no type, or a type not matched below, control falls through to the PushMsg
            // parsing. The two micro lesson types also fall through after their handlers, because
            // those branches do not return.
            if (type != null) {
                if (type.equals(MICRO_CLASS_NUMBER_CHANGE)) {
                    microClassRoomReadNumChangedHandle(context, content);
                } else if (type.equals(MICRO_LESSON_TYPE)) {
                    onlineMicroLessonHandle(context, content);
                } else if (type.equals("dynamic")) {

                    // If mExtraObject is absent, get returns null and toString throws, which ends
                    // handling in the catch block.
                    String extraObj = json.get("mExtraObject").toString();

                    if (!TextUtils.isEmpty(extraObj)) {
                        Intent msgIntent = new Intent();
                        msgIntent.setClass(context, HTML5WebViewVideoActivity.class);
                        msgIntent.putExtra("BUNDLE_SERIALIZABLE", extraObj);
                        msgIntent.putExtra("INTEGER", 12);
                        // Using the current time as the request code gives each PendingIntent its
                        // own identity, so FLAG_UPDATE_CURRENT does not overwrite the extras of an
                        // earlier pending intent for the same activity.
                        PendingIntent thisIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        View mRootView = LayoutInflater.from(context).inflate(R.layout.view_msg_notification, null);
                        TextView titleView = (TextView) mRootView.findViewById(R.id.notifition_title_info);
                        titleView.setText("医健朋友圈");
                        ((TextView) mRootView.findViewById(R.id.notifition_msg_info)).setText(title != null ? title : "来了一条资讯");
                        ((TextView) mRootView.findViewById(R.id.notifition_time_info)).setText(DateUtil.getTime(System.currentTimeMillis()));
                        c.a(context, mRootView.findViewById(R.id.top_view));
                        c.a(context, R.drawable.ic_launcher, "医健朋友圈", title == null ? "来了一条资讯" : (CharSequence) title, thisIntent, mRootView, false);
                    }
                    // The "dynamic" branch returns whether or not an extra object was present, so
                    // such messages never reach the PushMsg parsing.
                    return;
                } else if (type.equals("doc_att")) {

                    Intent msgIntent = new Intent(context, ContactVipUserActivity.class);
                    // The member id from the content-type JSON becomes the doctorid extra of the
                    // ContactVipUserActivity intent.
                    msgIntent.putExtra("doctorid",(String)JSON.parseObject(typeJson).get("memberId"));
                    msgIntent.putExtra("type", 10086);
                    PendingIntent thisIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    View mRootView = LayoutInflater.from(context).inflate(R.layout.view_msg_notification, null);
                    c.a(context, mRootView.findViewById(R.id.top_view));
                    TextView titleView = (TextView) mRootView.findViewById(R.id.notifition_title_info);
                    titleView.setText("医健朋友圈");
                    ((TextView) mRootView.findViewById(R.id.notifition_msg_info)).setText("有新的用户关注了您，点击联系");
                    ((TextView) mRootView.findViewById(R.id.notifition_time_info)).setText(DateUtil.getTime(System.currentTimeMillis()));
                    // Background and foreground use different c calls, but both receive the same
                    // icon, title, text, PendingIntent and inflated view.
                    if (isBackground) {
                        c.a(context, R.drawable.ic_launcher, "医健朋友圈", (CharSequence) "有新的用户关注了您，点击联系", thisIntent, mRootView, false);
                    } else {
                        c.b(context, R.drawable.ic_launcher, "医健朋友圈", "有新的用户关注了您，点击联系", thisIntent, mRootView, false);
                    }

                    // The new-follower notice is sent in both states, after the display call.
                    PushMsgNotifier.sendNewFollowerNotice(context);
                    return;
                } else if (type.equals("system")) {
                    // The system type and all the d_tm_* types share one handling: a PULL notice
                    // in the foreground, or a notification carrying the push title in the
                    // background.
                    commonShowNotificationMessage(context, title, isBackground);
                    return;
                } else if (type.equals("d_tm_invite")) {
                    commonShowNotificationMessage(context, title, isBackground);
                    return;
                } else if (type.equals("d_tm_invite_accept")) {
                    commonShowNotificationMessage(context, title, isBackground);
                    return;
                } else if (type.equals("d_tm_invite_refuse")) {
                    commonShowNotificationMessage(context, title, isBackground);
                    return;
                } else if (type.equals("d_tm_trans")) {
                    commonShowNotificationMessage(context, title, isBackground);
                    return;
                } else if (type.equals("d_tm_trans_accept")) {
                    commonShowNotificationMessage(context, title, isBackground);
                    return;
                } else if (type.equals("d_tm_trans_refuse")) {
                    commonShowNotificationMessage(context, title, isBackground);
                    return;
                } else if (type.equals("session")) {
                    //更新session保存的对话信息
                    SessionInfo sessionInfo = JsonUtils.jsonToObject(extra, SessionInfo.class);
                    // The session JSON comes from EXTRA_EXTRA rather than the message body, and
                    // the stored record is not turned into a chat message.
                    EBDBManager.getInstance(context).insertSessionInfo(sessionInfo);
                    return;
                } else if (type.equals("pull")) {

                    // The PULL notice goes out in both states; only in the background is a
                    // notification also displayed.
                    PushMsgNotifier.sendRecordTypeNotice(context, MsgInfoFactory.RecordType.PULL);

                    if (isBackground) {
                        EBPushMsgMananger.getInstance(context).getMsgNotification().displayNotificationMessage("医健朋友圈", title, null, isBackground);
                    }
                    return;
                }
            }

            // From here on the message body must parse as a PushMsg; a body that is not JSON of
            // that shape throws and ends in the catch block.
            final PushMsg attachMsg = JsonUtils.jsonToObject(content, PushMsg.class);

            PushType pushType = JsonUtils.jsonToObject(typeJson, PushType.class);

            // When the parsed PushMsg has no content and the content-type JSON has no type, the
            // raw message string is used as the content.
            if (attachMsg != null && TextUtils.isEmpty(attachMsg.getContent()) && TextUtils.isEmpty(pushType.getType())) {
                attachMsg.setContent(content);
            }

            // A message without a content type is not stored; it can only produce a notification
            // in the else branch below.
            if (attachMsg != null && attachMsg.getContentType() != null) {

                boolean isDoctorTeam = attachMsg.isDoctorTeamSendRecord();
                int contentType = attachMsg.getContentType();

                Integer recordType = attachMsg.getRecordType();

                // Team messages get 0 as the third factory argument and isTeam 1, and the rest get
                // the opposite. For example, isDoctorTeamSendRecord false gives creatMsgInfo(...,
                // 1, UNREAD, recordType) and setIsTeam(0).
                MsgInfo msgInfo = MsgInfoFactory.creatMsgInfo(attachMsg.getSenderId(), attachMsg.getContentType(), isDoctorTeam ? 0 : 1, MsgInfoFactory.Status.UNREAD, recordType);
                msgInfo.setTime(attachMsg.getSendDate());
                msgInfo.setSenderPhotoUrl(attachMsg.getSenderPhotoUrl());
                msgInfo.setMsgId(attachMsg.getId());
                msgInfo.setMsgType(attachMsg.getMessageType());
                msgInfo.setIsTeam(isDoctorTeam ? 1 : 0);
                // The record id becomes the toId, which is compared below with the open chat
                // session to decide read status.
                msgInfo.setToId(attachMsg.getRecordId());
                msgInfo.senderId = attachMsg.getSenderId();
                msgInfo.setMessageNo(attachMsg.getMessageNo());
                msgInfo.businessData1 = attachMsg.businessData1;
                msgInfo.senderName = attachMsg.getSenderName();
                msgInfo.senderClientKey = attachMsg.senderClientKey;

                // Simple types copy the content string into a body as text, file path or video
                // image path. Structured types parse the content as JSON into their body class,
                // and unlisted types get no body here.
                switch (contentType) {
                    case MsgInfoFactory.Type.TEXT: {
                        TextMsgBody textMsgBody = new TextMsgBody();
                        textMsgBody.setText(attachMsg.getContent());
                        msgInfo.setBodyForBaseMsg(textMsgBody);
                    }
                    break;
                    case MsgInfoFactory.Type.IMAGE: {
                        ImageMsgBody imageMsgBody = new ImageMsgBody();
                        imageMsgBody.setImageFilePath(attachMsg.getContent());
                        msgInfo.setBodyForBaseMsg(imageMsgBody);
                    }
                    break;
                    case MsgInfoFactory.Type.MOVIE: {
                        VideoMsgBody vedioMsgBody = new VideoMsgBody();
                        vedioMsgBody.imageFilePath = attachMsg.getContent();
                        msgInfo.setBodyForBaseMsg(vedioMsgBody);
                    }
                    break;
                    // Voice and D_SOUND share a voice body that takes the voice length as its
                    // time.
                    case MsgInfoFactory.Type.VOICE:
                    case MsgInfoFactory.Type.D_SOUND: {
                        VoiceMsgBody voiceMsgBody = new VoiceMsgBody();
                        voiceMsgBody.setTime(attachMsg.getVoiceLength());
                        voiceMsgBody.setVoiceFilePath(attachMsg.getContent());
                        msgInfo.setBodyForBaseMsg(voiceMsgBody);
                    }
                    break;
                    case MsgInfoFactory.Type.CARD:
                        CardMsgBody cardMsgBody = JSONObject.parseObject(attachMsg.getContent(), CardMsgBody.class);
                        msgInfo.setBodyForBaseMsg(cardMsgBody);
                        break;

                    case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                        ShareMsgBody shareMsgBody = JSONObject.parseObject(attachMsg.getContent(), ShareMsgBody.class);
                        msgInfo.setBodyForBaseMsg(shareMsgBody);
                        break;
                    case MsgInfoFactory.Type.DOCTOR:
                        PromotionDoctorMsgBody promotionDoctorMsgBody = JSONObject.parseObject(attachMsg.getContent(), PromotionDoctorMsgBody.class);
                        msgInfo.setBodyForBaseMsg(promotionDoctorMsgBody);
                        break;
                    case MsgInfoFactory.Type.DOCTOR_SERVICE:
                        PromotionDoctorServiceMsgBody promotionDoctorServiceMsgBody = JSONObject.parseObject(attachMsg.getContent(), PromotionDoctorServiceMsgBody.class);
                        msgInfo.setBodyForBaseMsg(promotionDoctorServiceMsgBody);
                        break;
                    case MsgInfoFactory.Type.SERVICE:
                        PromotionServiceMsgBody promotionServiceMsgBody = JSONObject.parseObject(attachMsg.getContent(), PromotionServiceMsgBody.class);
                        msgInfo.setBodyForBaseMsg(promotionServiceMsgBody);
                        break;
                    case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                        ShareMsgBody vshareMsgBody = JSONObject.parseObject(attachMsg.getContent(), ShareMsgBody.class);
                        msgInfo.setBodyForBaseMsg(vshareMsgBody);
                        break;
                    case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                        ShareMsgBody lshareMsgBody = JSONObject.parseObject(attachMsg.getContent(), ShareMsgBody.class);
                        msgInfo.setBodyForBaseMsg(lshareMsgBody);
                        break;
                    case MsgInfoFactory.Type.SHARE_ACTIVITY:
                        ActivityMsgBody activityMsgBody = JSONObject.parseObject(attachMsg.getContent(), ActivityMsgBody.class);
                        msgInfo.setBodyForBaseMsg(activityMsgBody);
                        break;
                    default:
                        break;
                }

                // Only an explicit false suppresses the background notification below; a missing
                // value or true both allow it.
                Boolean needNotice = (Boolean) JSON.parseObject(extra).get("pushNotice");// 这儿不能为NULL,否则会结束
                String id = msgInfo.getToId();
                String chatTargetId = TaskManager.getInstance(context).getSessionId();

                // With the chat session open on id "A", a foreground message whose toId is "A" is
                // saved as READ. The same message in the background, or one for another id, stays
                // UNREAD.
                if (chatTargetId.equals(id) && !isBackground) {
                    msgInfo.setStatus(MsgInfoFactory.Status.READ);
                }

                // recordType is an Integer, so this comparison unboxes it; a null record type
                // throws here and ends processing in the catch block before the message is stored.
                if (recordType == 12) {
                    // For record type 12 the record id also becomes infoListId before the micro
                    // lesson notice is sent.
                    msgInfo.infoListId = attachMsg.getRecordId();
                    PushMsgNotifier.sendMicroLessonNotice(context, msgInfo);
                }

                // For these record types a foreground message also triggers the PULL notice; in
                // the background this is skipped.
                if (!isBackground && (recordType == 16 || recordType == 15 || recordType == 18 || recordType == 22 || recordType == 23)) {
                    // 朋友圈红点处理
                    PushMsgNotifier.sendRecordTypeNotice(context, MsgInfoFactory.RecordType.PULL);
                }


                // On success, listeners registered with EBPushMsgMananger receive the stored
                // result; on failure, a PULL notice is sent instead.
                TaskManager.getInstance(context).insertMsgInfoAndConfirm(msgInfo, new ReqCallBack<MsgInfo>() {
                    @Override
                    public void onReqSuccess(MsgInfo result, String message) {
                        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(result);
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {

                        PushMsgNotifier.sendRecordTypeNotice(context, MsgInfoFactory.RecordType.PULL);
                    }
                });

                if (isBackground) {
                    // The empty branch is the case where pushNotice is explicitly false, so no
                    // notification is shown.
                    if (needNotice != null && !needNotice) {
                    } else {
                        // The notification text comes from getContent, so non-text messages show a
                        // fixed label instead of raw JSON or file paths.
                        EBPushMsgMananger.getInstance(context).displayNotificationMessage(title, getContent(attachMsg), typeJson);
                    }
                }

            } else {
                // Without a usable PushMsg, a notification appears only in the background and only
                // when the push has a title; the raw message string is its text.
                if (isBackground) {
                    //显示通知

                    if (!TextUtils.isEmpty(title)) {
                        EBPushMsgMananger.getInstance(context).displayNotificationMessage(title, content, typeJson);
                    }
                }
            }

        } catch (Exception e) { // 有可能接收到的message不是指定的对象，就会抛这个异常
            // Parse errors, missing JSON keys and failed unboxing above all land here, so one bad
            // push is logged and skipped.
            Log.e(TAG, "[EBReceiveMsgReceiver] 处理自定义消息失败", e);
        }
    }

    /**
     * 通用通知处理
     */
    private void commonShowNotificationMessage(Context context, String title, boolean isBackground) {

        // Foreground pushes only send the PULL notice. Background pushes show a notification with
        // a fixed title, the push title as its text and no type JSON.
        if (!isBackground) {

            PushMsgNotifier.sendRecordTypeNotice(context, MsgInfoFactory.RecordType.PULL);

        } else {
            //显示通知
            EBPushMsgMananger.getInstance(context).displayNotificationMessage("医健朋友圈", title, null, isBackground);

        }
    }

    /**
     * Maps a PushMsg content type to the text shown in its notification. Text messages go through
     * MedicineEditTextV2.getAtContent, the other listed types get a fixed bracketed label, and any
     * other type yields an empty string.
     */
    private CharSequence getContent(PushMsg attachMsg) {
        CharSequence trimText;
        switch (attachMsg.getContentType()) {
            case MsgInfoFactory.Type.TEXT:
                trimText = MedicineEditTextV2.getAtContent(attachMsg, "医健朋友圈");
                break;
            case MsgInfoFactory.Type.IMAGE:
                trimText = "[图片]";
                break;
            case MsgInfoFactory.Type.CARD:
                trimText = "[代金券]";
                break;
            case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
                trimText = "[资讯分享]";
                break;

            case MsgInfoFactory.Type.VOICE:
                trimText = "[语音]";
                break;

            case MsgInfoFactory.Type.D_SOUND:
                trimText = "[今日医声]";
                break;

            case MsgInfoFactory.Type.DOCTOR:
                trimText = "[推荐医生]";
                break;
            case MsgInfoFactory.Type.DOCTOR_SERVICE:
                trimText = "[推荐医生服务]";
                break;
            case MsgInfoFactory.Type.SERVICE:
                trimText = "[推荐服务]";
                break;
            case MsgInfoFactory.Type.MOVIE:
                trimText = "[视频]";
                break;
            case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
                trimText = "[小视频分享]";
                break;
            case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                trimText = "[微课堂分享]";
                break;
            case MsgInfoFactory.Type.SHARE_ACTIVITY:
                trimText = "[活动分享]";
                break;
            default:
                trimText = "";
                break;
        }
        return trimText;
    }

    /**
     * 微课堂给app推送信息
     */
    private void onlineMicroLessonHandle(Context context, String content) {
        // Empty or null content is ignored; otherwise the JSON is read for scope, infoListId and
        // operation.
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = new MsgInfo();
            JSONObject contentJson = JSON.parseObject(content);
            String scope = contentJson.getString("scope");
            msgInfo.infoListId = contentJson.getString("infoListId");
            // getIntValue returns 0 when operation is missing, so the key is then built with
            // operation 0.
            int operation = contentJson.getIntValue("operation");
            // GroupStatusBuilder combines scope and operation into the client key carried by the
            // micro lesson notice.
            String clientKey = GroupStatusBuilder.build(scope, operation);
            msgInfo.senderClientKey = clientKey;
            PushMsgNotifier.sendMicroLessonNotice(context, msgInfo);
        }
    }

    /**
     * Handles a read-count change for a micro classroom. The new count travels in the MsgInfo's
     * msgType field, and senderClientKey is set to MICRO_READ_NUM_CHANGED_TYPE to mark the notice
     * as a read-count change.
     */
    private void microClassRoomReadNumChangedHandle(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            MsgInfo msgInfo = new MsgInfo();
            JSONObject contentJson = JSON.parseObject(content);

            msgInfo.infoListId = contentJson.getString("infoListId");
            // A missing readNum reads as 0, which is then sent as the count.
            int readNum = contentJson.getIntValue("readNum");
            msgInfo.setMsgType(readNum);
            msgInfo.senderClientKey = MsgInfoExplain.MICRO_READ_NUM_CHANGED_TYPE;
            PushMsgNotifier.sendMicroLessonNotice(context, msgInfo);
        }
    }
}
