/*
 * Plain user profile holder with string fields for age, height, weight and sex, a status code and
 * a per-service count list. The name can also be read and set through a getter and setter.
 */
package com.obribex.commons.entity.user;

import java.util.ArrayList;

public class UserDetail {
    public String name;
    public String headUrl;
    public String age;
    public String height;
    public String weight;
    public String sex;
    public String userId;
    public int status;

    public ArrayList<ServiceDetailModel> serviceNumDetailList;

    public UserDetail() {
    }

    public String getName() {
        return this.name;
    }

    public UserDetail(String name) {
        this.name = name;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
