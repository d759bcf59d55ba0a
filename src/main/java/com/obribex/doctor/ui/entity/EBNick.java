package com.obribex.doctor.ui.entity;

/**
 * A conversation with a nickname user: its avatar.
 */
public class EBNick {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
