/*
 * Describes the patient shown at the top of a week report: id, real name, photo address, and sex,
 * age, height and weight. Every field is a string, set and returned unchanged.
 */
package com.obribex.doctor.ui.entity.healthdata;

/**
 * The patient shown in a week report header.
 */
public class UserInquiryVO {
    private String userId;
    private String realName;
    private String photoUrl;
    /**
     * Sex, age, height and weight are text, so their units and formats come from the source and
     * nothing checks them.
     */
    private String sex;
    private String age;
    private String height;
    private String weight;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
