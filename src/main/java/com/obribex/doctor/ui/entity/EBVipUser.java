/*
 * Describes one patient of the doctor: two ids, two names, a photo address and the body data shown
 * on the profile. It is Serializable, so the whole patient can be passed between screens, and
 * every accessor sets or returns its field unchanged.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * A patient (member) of the doctor.
 */
public class EBVipUser implements Serializable {
    /**
     * id and userId are separate values that this class never links, so a lookup must read the one
     * its source used.
     */
    private String id;
    private String userId;
    /**
     * name and realName are likewise separate fields; each can be null while the other is set.
     */
    private String name;
    private String realName;
    private String photoUrl;
    /**
     * Sex, age, height and weight are all strings, so units and formats come from the source data,
     * and no numeric checks happen here.
     */
    private String sex;
    private String age;
    private String height;
    private String weight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
