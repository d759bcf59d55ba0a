/*
 * Holds per-category counters for consultations, follow-ups, messages and feedback, each behind a
 * plain getter and setter pair. No method derives one counter from another, so every value is
 * exactly what was last set. All fields are primitives, so an unset counter reads as zero. The
 * followUpUnreadCount field has two setters, and both write the same long field.
 */
package com.obribex.doctor.ui.entity;

public class EBTodo {
    /**
     * The consultation and follow-up counts are int while the unread totals below are long, so
     * copying a long total into an int count needs an explicit narrowing cast.
     */
    private int doctorConsultation;
    private int offlineConsultation;
    private int fellowUp;
    private long memberUnreadCount;//管理的患者未读咨询条数
    private long massUnreadCount;//群聊的未读条数
    private long doctorUnreadCount;//会诊的未读条数
    private long followUpUnreadCount;//提醒的未读条数
    private long nickUnreadCount;
    private int msgs;//已回复的消息条数
    private int feedbacks;//意见反馈的未读条数
    /**
     * Kept apart from offlineConsultation, so setting one of them never changes the other.
     */
    private int unReadOfflineConsultation;

    public int getUnReadOfflineConsultation() {
        return unReadOfflineConsultation;
    }

    public void setUnReadOfflineConsultation(int unReadOfflineConsultation) {
        this.unReadOfflineConsultation = unReadOfflineConsultation;
    }

    public int getMsgs() {
        return msgs;
    }

    public void setMsgs(int msgs) {
        this.msgs = msgs;
    }

    public int getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(int feedbacks) {
        this.feedbacks = feedbacks;
    }

    public long getMemberUnreadCount() {
        return memberUnreadCount;
    }

    public void setMemberUnreadCount(long memberUnreadCount) {
        this.memberUnreadCount = memberUnreadCount;
    }

    public long getMassUnreadCount() {
        return massUnreadCount;
    }

    public void setMassUnreadCount(long massUnreadCount) {
        this.massUnreadCount = massUnreadCount;
    }

    public long getDoctorUnreadCount() {
        return doctorUnreadCount;
    }

    public void setDoctorUnreadCount(long doctorUnreadCount) {
        this.doctorUnreadCount = doctorUnreadCount;
    }

    public long getFollowUpUnreadCount() {
        return followUpUnreadCount;
    }

    public void setFollowUpUnreadCount(long followUpUnreadCount) {
        this.followUpUnreadCount = followUpUnreadCount;
    }

    public long getNickUnreadCount() {
        return nickUnreadCount;
    }

    public void setNickUnreadCount(long nickUnreadCount) {
        this.nickUnreadCount = nickUnreadCount;
    }

    /**
     * Declared after the accessors; the position has no effect, and like every other counter it
     * starts at zero.
     */
    private int memberConsultation;


    /**
     * Overload taking an int: the argument widens to long and overwrites the same field as the
     * long setter. A call with an int argument picks this version, and a later call to either
     * setter replaces the earlier value.
     */
    public void setFollowUpUnreadCount(int followUpUnreadCount) {
        this.followUpUnreadCount = followUpUnreadCount;
    }

    public int getMemberConsultation() {
        return memberConsultation;
    }

    public void setMemberConsultation(int memberConsultation) {
        this.memberConsultation = memberConsultation;
    }

    public int getMassConsultation() {
        return massConsultation;
    }

    public void setMassConsultation(int massConsultation) {
        this.massConsultation = massConsultation;
    }

    private int massConsultation;

    public int getDoctorConsultation() {
        return doctorConsultation;
    }

    public void setDoctorConsultation(int doctorConsultation) {
        this.doctorConsultation = doctorConsultation;
    }

    public int getOfflineConsultation() {
        return offlineConsultation;
    }

    public void setOfflineConsultation(int offlineConsultation) {
        this.offlineConsultation = offlineConsultation;
    }

    public int getFellowUp() {
        return fellowUp;
    }

    public void setFellowUp(int fellowUp) {
        this.fellowUp = fellowUp;
    }
}
