package com.obribex.doctor.common.util;

import android.content.Context;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.ui.EBPushMsgMananger;

public class PushMsgNotifier {

    public static void sendRecordTypeNotice(Context context, int recordType) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(recordType);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_MESSAGE);
    }

    public static void sendDefaultNotice(Context context) {
        sendRecordTypeNotice(context, MsgInfoFactory.RecordType.REFRESH);
    }

    public static void sendNoticeCode4(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_MYDOCTOR);
    }

    public static void sendNoticeCode8(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_CONTACT);
    }

    public static void sendRecordType19Notice(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.FENSHI);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_CONTACT);
    }

    public static void sendNoticeCode3(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_MY);
    }
    public static void sendAllNotices(Context context) {
        sendNoticeCode3(context);
        sendNoticeCode4(context);
    }
    public static void sendNoticeCode12(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_IMECAN_CONTACT);
    }

    public static void sendMsgInfoNotice(Context context, MsgInfo mMsgInfo) {
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.MICRO_LESSON_TYPE);
    }
}
