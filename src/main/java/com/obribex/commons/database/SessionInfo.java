/*
 * Carries one conversation's fields with no logic but assignment: constructors and setters store
 * what they are given, and getters hand back those same references. Boxed fields may be null,
 * while unReadNum and msgType are plain ints that read 0 until set. The full constructor leaves
 * out businessData1, children, unReadNum and msgType, so a session built that way has no children
 * list and zero counts until a query or caller sets them afterwards.
 */
package com.obribex.commons.database;

import com.obribex.commons.entity.PushMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "SessionInfos" (see SessionInfoDao): one conversation of the current
 * user, as the server sends it (with its unreceived messages in detailDTOList and, for a team
 * session, its child sessions). unReadNum and msgType are filled by EBDBManager's queries and
 * are not stored.
 */
public class SessionInfo {
    /**
     * Boxed so it can stay null; the empty and sessionId constructors leave it unset.
     */
    private Long id;
    private String content;
    /**
     * Held by reference: the list passed in is the same one getDetailDTOList returns, so a change
     * made through any holder shows up here; it may be null.
     */
    private List<PushMsg> detailDTOList;
    private Long lastModifyTime;
    private Integer operationType;
    private String receiverId;
    private String senderHeadUrl;
    private String senderId;
    private String senderName;
    private String sessionId;
    private Integer sessionStatus;
    private Integer sessionType;
    private String title;
    /**
     * Boxed, unlike unReadNum, so a missing value stays null; unboxing it into an int without a
     * check throws NullPointerException.
     */
    private Integer unReceiveNum;
    private String userId;
    private Integer priority;
    private String doctorTeamId;
    private String serviceDoctorId;
    private String serviceDoctorName;
    private Integer sessionSubStatus;
    /**
     * Stored in column BUSINESS_DATE_1 (e.g. the start time of a booked service).
     */
    public String businessData1;

    /**
     * Null until setChildren is called, because no constructor fills it, so code that walks a
     * session's children must check for null first.
     */
    private ArrayList<SessionInfo> children;
    /**
     * A primitive, so a session whose count was never set reads 0 rather than null; only
     * setUnReadNum changes it.
     */
    private int unReadNum;
    /**
     * Defaults to 0 like unReadNum, and no constructor sets it.
     */
    private int msgType;

    /**
     * Leaves every reference field null and both int fields at 0; each value is then filled
     * through setters or the public businessData1.
     */
    public SessionInfo() {
    }

    /**
     * Sets only sessionId; every other reference field stays null and the two ints stay 0.
     */
    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Assigns the twenty parameters to the fields of the same names. Neighbouring parameters share
     * a type (senderId and senderName, serviceDoctorId and serviceDoctorName), so passing them in
     * swapped order still compiles.
     */
    public SessionInfo(Long id, String content, List<PushMsg> detailDTOList, Long lastModifyTime,
            Integer operationType, String receiverId, String senderHeadUrl, String senderId, String senderName,
            String sessionId, Integer sessionStatus, Integer sessionType, String title, Integer unReceiveNum,
            String userId, Integer priority, String doctorTeamId, String serviceDoctorId,
            String serviceDoctorName, Integer sessionSubStatus) {
        this.id = id;
        this.content = content;
        this.detailDTOList = detailDTOList;
        this.lastModifyTime = lastModifyTime;
        this.operationType = operationType;
        this.receiverId = receiverId;
        this.senderHeadUrl = senderHeadUrl;
        this.senderId = senderId;
        this.senderName = senderName;
        this.sessionId = sessionId;
        this.sessionStatus = sessionStatus;
        this.sessionType = sessionType;
        this.title = title;
        this.unReceiveNum = unReceiveNum;
        this.userId = userId;
        this.priority = priority;
        this.doctorTeamId = doctorTeamId;
        this.serviceDoctorId = serviceDoctorId;
        this.serviceDoctorName = serviceDoctorName;
        this.sessionSubStatus = sessionSubStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, and possibly null.
     */
    public List<PushMsg> getDetailDTOList() {
        return detailDTOList;
    }

    public void setDetailDTOList(List<PushMsg> detailDTOList) {
        this.detailDTOList = detailDTOList;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getSenderHeadUrl() {
        return senderHeadUrl;
    }

    public void setSenderHeadUrl(String senderHeadUrl) {
        this.senderHeadUrl = senderHeadUrl;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(Integer sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUnReceiveNum() {
        return unReceiveNum;
    }

    public void setUnReceiveNum(Integer unReceiveNum) {
        this.unReceiveNum = unReceiveNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDoctorTeamId() {
        return doctorTeamId;
    }

    public void setDoctorTeamId(String doctorTeamId) {
        this.doctorTeamId = doctorTeamId;
    }

    public String getServiceDoctorId() {
        return serviceDoctorId;
    }

    public void setServiceDoctorId(String serviceDoctorId) {
        this.serviceDoctorId = serviceDoctorId;
    }

    public String getServiceDoctorName() {
        return serviceDoctorName;
    }

    public void setServiceDoctorName(String serviceDoctorName) {
        this.serviceDoctorName = serviceDoctorName;
    }

    public Integer getSessionSubStatus() {
        return sessionSubStatus;
    }

    public void setSessionSubStatus(Integer sessionSubStatus) {
        this.sessionSubStatus = sessionSubStatus;
    }

    /**
     * Returns the stored list itself; it is null when setChildren was never called.
     */
    public ArrayList<SessionInfo> getChildren() {
        return children;
    }

    /**
     * Takes an ArrayList rather than a List, so a caller holding another kind of List must copy it
     * into an ArrayList first.
     */
    public void setChildren(ArrayList<SessionInfo> children) {
        this.children = children;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
