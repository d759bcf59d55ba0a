/*
 * One chat message: sender, receiver, content and its type, thumbnail, voice length, plus
 * numbering and session ints.
 */
package com.obribex.commons.entity.response;

public class MessageRep {
    public String id;
    public String senderId;
    public String senderName;
    public String senderPhotoUrl;
    public String senderClientKey;
    /**
     * Primitive fields default to 0 or false when unset, never null.
     */
    public int sendDate;
    public String sendTime;
    public String receiverId;
    public String content;
    public int contentType;
    public String thumbnailAddress;

    public int voiceLength;

    public boolean doctorTeamSendRecord;

    public int messageNo;
    public int sessionSubStatus;
    public int recordType;
}
