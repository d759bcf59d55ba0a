/*
 * Holds the user fields that the profile classes share: an id, a name and two separate image
 * addresses. It is Serializable, so a subclass instance can be passed whole.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * The user data common to the profile entities (EBDoctor builds on it).
 */
public class EBUserExt implements Serializable {
    private String id;
    private String name;
    /**
     * headUrl and photoUrl are independent fields with their own accessors; setting one leaves the
     * other unchanged, so a caller must pick the one it needs.
     */
    private String headUrl;
    private String photoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
