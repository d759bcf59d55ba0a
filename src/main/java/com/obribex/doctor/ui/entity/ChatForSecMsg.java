/*
 * Plain data holder for one assistant conversation, filled field by field through its setters.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.PushMsg;
import java.util.List;

/**
 * The assistant (secretary) conversation: its id, avatar and unreceived messages.
 */
public class ChatForSecMsg {
    private String id;
    private String photoUrl;
    /**
     * The getter hands out this same list, not a copy, so changes made by callers show here.
     */
    private List<PushMsg> recordDetails;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public List<PushMsg> getRecordDetails() {
        return recordDetails;
    }

    public void setRecordDetails(List<PushMsg> recordDetails) {
        this.recordDetails = recordDetails;
    }
}
