package com.obribex.doctor.common.util;

import android.content.Context;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.ui.EBPushMsgMananger;

public class PushMsgNotifier {

    public static void sendRecordTypeNotice(Context context, int recordType) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(recordType);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, 2);
    }

    public static void sendDefaultNotice(Context context) {
        sendRecordTypeNotice(context, 16);
    }

    public static void sendNoticeCode4(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, 4);
    }

    public static void sendNoticeCode8(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, 8);
    }

    public static void sendRecordType19Notice(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(19);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, 8);
    }

    public static void sendNoticeCode3(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, 3);
    }
    public static void sendAllNotices(Context context) {
        sendNoticeCode3(context);
        sendNoticeCode4(context);
    }
    public static void sendNoticeCode12(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(16);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, 12);
    }

    public static void sendMsgInfoNotice(Context context, MsgInfo mMsgInfo) {
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, 10);
    }
}
