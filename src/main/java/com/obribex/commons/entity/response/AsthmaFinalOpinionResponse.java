/*
 * One message record with sender, receiver, content type and optional voice length or thumbnail.
 */
package com.obribex.commons.entity.response;

public class AsthmaFinalOpinionResponse {

    public String content;
    public int contentType;
    public String id;
    public String receiverId;
    public int recordType;
    /**
     * The time is held twice, as the int sendDate and the string sendTime; nothing here keeps the
     * two in step.
     */
    public int sendDate;
    public String sendTime;
    public String senderId;
    public String senderName;
    public String senderPhotoUrl;
    public String thumbnailAddress;
    public int voiceLength;
}
