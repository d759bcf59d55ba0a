package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * A user of the platform (the base of DoctorDTO).
 */
public class Customer implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
