package com.obribex.commons.database;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.entity.ActivityMsgBody;
import com.obribex.commons.entity.CardMsgBody;
import com.obribex.commons.entity.ImageMsgBody;
import com.obribex.commons.entity.MsgBodyExt;
import com.obribex.commons.entity.PromotionDoctorMsgBody;
import com.obribex.commons.entity.PromotionDoctorServiceMsgBody;
import com.obribex.commons.entity.PromotionServiceMsgBody;
import com.obribex.commons.entity.ShareMsgBody;
import com.obribex.commons.entity.TextMsgBody;
import com.obribex.commons.entity.VideoMsgBody;
import com.obribex.commons.entity.VoiceMsgBody;

/**
 * Entity mapped to table "MsgInfos" (see MsgInfoDao): one chat message. The body column holds the
 * JSON of the message body; the parsed body object (baseMsg) is kept in memory only and is read
 * back from the JSON by the message type (MsgInfoFactory.Type).
 */
public class MsgInfo {

    private Long id;
    private String msgId;
    private String ownerId;
    private String toId;
    private String body;
    private Long time;
    private Integer direct;
    private Integer status;
    private Integer type;
    private Integer recordType;
    private Integer msgType;
    private Integer isTeam;
    private String senderPhotoUrl;
    private Long messageNo;
    public String infoListId;
    public String senderClientKey;
    public String senderName;
    public String senderId;
    /**
     * Not stored: extra data of the push (e.g. the remaining count of an inquiry).
     */
    public String businessData1;

    private MsgBodyExt baseMsg;

    public MsgInfo() {
    }

    public MsgInfo(Long id) {
        this.id = id;
    }

    public MsgInfo(Long id, String msgId, String ownerId, String toId, String body, Long time, Integer direct,
            Integer status, Integer type, Integer recordType, Integer msgType, Integer isTeam,
            String senderPhotoUrl, Long messageNo) {
        this.id = id;
        this.msgId = msgId;
        this.ownerId = ownerId;
        this.toId = toId;
        this.body = body;
        this.time = time;
        this.direct = direct;
        this.status = status;
        this.type = type;
        this.recordType = recordType;
        this.msgType = msgType;
        this.isTeam = isTeam;
        this.senderPhotoUrl = senderPhotoUrl;
        this.messageNo = messageNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getBody() {
        return body;
    }

    /**
     * Sets the stored JSON; the body object is parsed again from it on the next getBaseMsg.
     */
    public void setBody(String body) {
        this.body = body;
        this.baseMsg = null;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getDirect() {
        return direct;
    }

    public void setDirect(Integer direct) {
        this.direct = direct;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getIsTeam() {
        return isTeam;
    }

    public void setIsTeam(Integer isTeam) {
        this.isTeam = isTeam;
    }

    public String getSenderPhotoUrl() {
        return senderPhotoUrl;
    }

    public void setSenderPhotoUrl(String senderPhotoUrl) {
        this.senderPhotoUrl = senderPhotoUrl;
    }

    public Long getMessageNo() {
        return messageNo;
    }

    public void setMessageNo(Long messageNo) {
        this.messageNo = messageNo;
    }

    /**
     * The body object: the one set last, else the stored JSON parsed as the class of this
     * message's type (null when there is no body or the type has no body class).
     */
    public MsgBodyExt getBaseMsg() {
        if (baseMsg == null && body != null && type != null) {
            Class<? extends MsgBodyExt> bodyClass = bodyClassOf(type);
            if (bodyClass != null) {
                try {
                    baseMsg = JSON.parseObject(body, bodyClass);
                } catch (Exception e) {
                    baseMsg = null;
                }
            }
        }
        return baseMsg;
    }

    /**
     * Replaces the body object in memory only (the stored JSON stays as it is).
     */
    public void setBaseMsg(MsgBodyExt baseMsg) {
        this.baseMsg = baseMsg;
    }

    /**
     * Sets the body object and the JSON stored for it.
     */
    public void setBodyForBaseMsg(MsgBodyExt baseMsg) {
        this.baseMsg = baseMsg;
        this.body = baseMsg == null ? null : JSON.toJSONString(baseMsg);
    }

    private static Class<? extends MsgBodyExt> bodyClassOf(int type) {
        switch (type) {
            case MsgInfoFactory.Type.TEXT:
                return TextMsgBody.class;
            case MsgInfoFactory.Type.IMAGE:
                return ImageMsgBody.class;
            case MsgInfoFactory.Type.VOICE:
            case MsgInfoFactory.Type.D_SOUND:
                return VoiceMsgBody.class;
            case MsgInfoFactory.Type.MOVIE:
                return VideoMsgBody.class;
            case MsgInfoFactory.Type.CARD:
                return CardMsgBody.class;
            case MsgInfoFactory.Type.SERVICE:
                return PromotionServiceMsgBody.class;
            case MsgInfoFactory.Type.DOCTOR:
                return PromotionDoctorMsgBody.class;
            case MsgInfoFactory.Type.DOCTOR_SERVICE:
                return PromotionDoctorServiceMsgBody.class;
            case MsgInfoFactory.Type.NEWS_SHARE_TYPE:
            case MsgInfoFactory.Type.MICRO_VIDEO_SHARE_TYPE:
            case MsgInfoFactory.Type.MICRO_LESSON_SHARE_TYPE:
                return ShareMsgBody.class;
            case MsgInfoFactory.Type.SHARE_ACTIVITY:
                return ActivityMsgBody.class;
            default:
                return null;
        }
    }
}
