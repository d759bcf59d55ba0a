/*
 * Holds a hospital's integer id and its name. It is Serializable, so an instance can be passed
 * whole wherever Java serialization is used.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * A hospital to choose.
 */
public class EBHospital implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
