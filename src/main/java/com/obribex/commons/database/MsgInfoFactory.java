/*
 * Builds new MsgInfo records and holds the integer codes stored in their DIRECT, TYPE, STATUS and
 * RECORD_TYPE fields. creatMsgInfo fills the identity, addressing and timestamp fields but leaves
 * the id unset, so the row id is assigned when the message is inserted.
 */
package com.obribex.commons.database;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.util.CreateKeyUtil;

/**
 * 生成新的MsgInfo对象的工厂
 */
public class MsgInfoFactory {
/**
 * ownerId comes from SettingUtil.getUserId and msgId from CreateKeyUtil's sequence generator; time
 * is the current wall-clock time in milliseconds. Fields such as body and msgType are not set
 * here.
 */
public static MsgInfo creatMsgInfo(String toUsePhoneOrId, int type, int direct, int status, int recordType) {
    // 求助和小喘的消息按专家对话记录
    if (recordType == RecordType.HELP || recordType == RecordType.XIAOCHUAN) {
        // Example: recordType 7 (HELP) or 22 (XIAOCHUAN) is stored as 1 (VIPINTER); every other
        // value is kept unchanged.
        recordType = RecordType.VIPINTER;
    }
    String ownerId = SettingUtil.getUserId();
    MsgInfo msg = new MsgInfo();
    String msgId = CreateKeyUtil.generateSequenceNo();
    msg.setMsgId(msgId);
    msg.setOwnerId(ownerId);
    msg.setToId(toUsePhoneOrId);
    msg.setDirect(direct);
    msg.setStatus(status);
    msg.setType(type);
    msg.setTime(System.currentTimeMillis());
    msg.setRecordType(recordType);
    return msg;
}

    /**
     * Direct
     */
    public static class Direct {
        /**
         * Codes stored in the DIRECT column: 0 for sending and 1 for receiving.
         */
        public static final int SEND = 0;
        public static final int RECEIVE = 1;
    }

    /**
     * Type
     */
    public static class Type {
        /**
         * Codes stored in the TYPE column; they are not in declaration order. MICRO_LESSON and
         * MICRO_LESSON_SHARE_TYPE are both 12, so a stored 12 matches either constant.
         */
        public static final int TEXT = 0;
        public static final int IMAGE = 1;
        public static final int VOICE = 2;
        public static final int MOVIE = 3;
        public static final int HINT = 5;
        public static final int CARD = 4;
        public static final int D_SOUND = 9;
        public static final int SERVICE = 6;
        public static final int DOCTOR = 7;
        public static final int DOCTOR_SERVICE = 8;
        public static final int MICRO_LESSON = 12;//微课程发送
        public static final int MICRO_LESSON_RECEIVE=28;
        public static final int URL = 400;


        public static final int MICRO_LESSON_SHARE_TYPE = 12;//微课程
        public static final int NEWS_SHARE_TYPE = 10;//健康资讯

        public static final int MICRO_VIDEO_SHARE_TYPE=11;//微视频
        public static final int SHARE_ACTIVITY=14;//分享活动
    }

    /**
     * Status
     */
    public static class Status {
        /**
         * Codes stored in the STATUS column; the five values are distinct, running from 0 to 4.
         */
        public static final int SENDED = 0;
        public static final int SENDING = 1;
        public static final int UNSEND = 2;
        public static final int READ = 3;
        public static final int UNREAD = 4;
    }

    /**
     * 消息的记录类型
     */
    public static class RecordType {
        /**
         * Codes stored in the RECORD_TYPE column. creatMsgInfo never stores HELP or XIAOCHUAN,
         * because it remaps both to VIPINTER.
         */
        public static final int VIPINTER = 1;//和专家的对话
        public static final int SEEK = 2;//寻医
        public static final int FOLLOW = 3;//跟踪
        public static final int NICK = 4;//寻医的昵称
        public static final int MASSINTER = 5;//大众交流
        public static final int HELP = 7;//群聊	 转诊
        public static final int GRATUITOUS = 6;//赠送
        public static final int GROUP = 10;
        public static final int DOCTORHELPER = 11;//医管家
        public static final int FRIENDRECORDTYPE = 13;
        public static final int PRIVATECHAT = 14;
        public static final int REFRESH = 16;
        public static final int PULL = 17;
        public static final int FENXIANG = 18;//分享
        public static final int FENSHI = 19;
        public static final int HEALTHTEACHERFRESH = 35;//健康管家刷新
        public static final int XIAONINGDINGZHI = 21;
        public static final int XIAOCHUAN = 22;
        public static final int HOMEFRAGMENTXIAOXI = 23;
        public static final int HOMEFRAGMENTXIAOXINUM = 24;
        public static final int HOMEFRAGMENTREFRESHIMMEDIATELY = 25;//立即刷新HomeFragment
        public static final int HOMEFRAGMENTREFRETASK = 26;//定时刷新HomeFragment
        public static final int WeiXinFirstCode = 27;
        public static final int SHOW_DIALOG = 20;
        public static final int CAPTURECARD = 28;//查看卡片

    }
}
