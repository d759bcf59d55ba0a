package com.obribex.commons.entity;

/**
 * The type part of a push's extras.
 */
public class PushType {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
