package com.obribex.doctor.ui.entity;

/**
 * A patient who bought an extra appointment (plus) of the doctor, with its pick-up password.
 */
public class ArrangeJobPlusUserModle {
    private String userMobile;
    private String plusPassword;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getPlusPassword() {
        return plusPassword;
    }

    public void setPlusPassword(String plusPassword) {
        this.plusPassword = plusPassword;
    }
}
