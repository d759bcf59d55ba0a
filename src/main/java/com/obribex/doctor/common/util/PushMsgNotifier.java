/*
 * Sends in-app notices through the shared EBPushMsgMananger. Each method builds a MsgInfo whose
 * record type says what happened, or takes one from the caller, and passes it to
 * notifyAllReceiveMsgListeners with a receive type. Apart from the new-follower notice and the
 * generic and micro-lesson methods, the record type is REFRESH. The receive type chooses the
 * channel: message, my doctor, contact, my page, contact list or micro lesson.
 */
package com.obribex.doctor.common.util;

import android.content.Context;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.database.MsgInfoFactory;
import com.obribex.commons.ui.EBPushMsgMananger;

public class PushMsgNotifier {

    /**
     * Generic form: the caller picks the record type, and the channel is always
     * RECEIVETYPE_MESSAGE.
     */
    public static void sendRecordTypeNotice(Context context, int recordType) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(recordType);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_MESSAGE);
    }

    /**
     * Same as sendRecordTypeNotice with REFRESH on the message channel.
     */
    public static void sendMessageRefreshNotice(Context context) {
        sendRecordTypeNotice(context, MsgInfoFactory.RecordType.REFRESH);
    }

    public static void sendMyDoctorRefreshNotice(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_MYDOCTOR);
    }

    public static void sendContactRefreshNotice(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_CONTACT);
    }

    /**
     * Uses the contact channel like sendContactRefreshNotice, but sends record type FENSHI instead
     * of REFRESH.
     */
    public static void sendNewFollowerNotice(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.FENSHI);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_CONTACT);
    }

    public static void sendMyPageRefreshNotice(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_MY);
    }
    /**
     * Sends two separate notices, the my page one first and then the my doctor one.
     */
    public static void sendMyPageAndMyDoctorRefreshNotices(Context context) {
        sendMyPageRefreshNotice(context);
        sendMyDoctorRefreshNotice(context);
    }
    public static void sendImecanContactRefreshNotice(Context context) {
        MsgInfo mMsgInfo = new MsgInfo();
        mMsgInfo.setRecordType(MsgInfoFactory.RecordType.REFRESH);
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.RECEIVETYPE_IMECAN_CONTACT);
    }

    /**
     * Forwards the caller's MsgInfo unchanged on MICRO_LESSON_TYPE; this method sets no record
     * type.
     */
    public static void sendMicroLessonNotice(Context context, MsgInfo mMsgInfo) {
        EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(mMsgInfo, EBPushMsgMananger.MICRO_LESSON_TYPE);
    }
}
