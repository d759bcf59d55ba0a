/*
 * Carries a message's fields with plain accessors; its only logic is the ordering in compareTo and
 * the JSON form in toString. Boxed fields may be null, while voiceLength and the three boolean
 * flags default to 0 and false.
 */
package com.obribex.commons.entity;

import com.alibaba.fastjson.JSON;

/**
 * A chat message as the server sends it (in a push, in a session's detailDTOList, or as the
 * answer to a sent message). Sorting puts the newest first; toString is its JSON, so a list of
 * them prints as a JSON array (SessionInfoDao stores detailDTOList that way).
 */
public class PushMsg implements Comparable<PushMsg> {
    private String id;
    private String recordId;
    private Integer recordType;
    private Integer contentType;
    private String content;
    /**
     * May be null; compareTo treats a missing date as 0.
     */
    private Long sendDate;
    private Long messageNo;
    private Integer messageType;
    private String senderId;
    private String senderName;
    private String senderPhotoUrl;
    private float voiceLength;
    private boolean readFlag;
    private boolean doctorTeamSendRecord;
    private boolean doctorTeamMeSend;
    /**
     * Public and without accessors, so it is read and written directly; toString still includes
     * it, since fastjson writes public fields as well as getter properties.
     */
    public String businessData1;
    public String senderClientKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
        this.recordType = recordType;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSendDate() {
        return sendDate;
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate;
    }

    public Long getMessageNo() {
        return messageNo;
    }

    public void setMessageNo(Long messageNo) {
        this.messageNo = messageNo;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhotoUrl() {
        return senderPhotoUrl;
    }

    public void setSenderPhotoUrl(String senderPhotoUrl) {
        this.senderPhotoUrl = senderPhotoUrl;
    }

    public float getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(float voiceLength) {
        this.voiceLength = voiceLength;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    public boolean isDoctorTeamSendRecord() {
        return doctorTeamSendRecord;
    }

    public void setDoctorTeamSendRecord(boolean doctorTeamSendRecord) {
        this.doctorTeamSendRecord = doctorTeamSendRecord;
    }

    public boolean isDoctorTeamMeSend() {
        return doctorTeamMeSend;
    }

    public void setDoctorTeamMeSend(boolean doctorTeamMeSend) {
        this.doctorTeamMeSend = doctorTeamMeSend;
    }

    /**
     * Sorts newest first. For example, sendDate 200 against 100 gives -1, so 200 comes before 100.
     * Comparing rather than subtracting keeps the sign correct for any pair of longs, where a
     * difference cast to int could flip it. The argument another must not be null.
     */
    @Override
    public int compareTo(PushMsg another) {
        // A null date counts as 0, so undated messages go after any message with a positive date,
        // and two undated messages compare equal.
        long mine = sendDate == null ? 0L : sendDate;
        long other = another.sendDate == null ? 0L : another.sendDate;
        // Equal dates return 0, so a stable sort such as Collections.sort keeps those messages in
        // their incoming order.
        return mine > other ? -1 : (mine == other ? 0 : 1);
    }

    @Override
    public String toString() {
        // Builds the JSON on every call with nothing cached, so logging or concatenating a large
        // list costs one serialization per element each time.
        return JSON.toJSONString(this);
    }
}
