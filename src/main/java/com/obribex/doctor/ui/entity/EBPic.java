/*
 * Holds one picture's address as a string. It is Serializable, so it can be passed whole wherever
 * Java serialization is used.
 */
package com.obribex.doctor.ui.entity;

import java.io.Serializable;

/**
 * A picture by its address.
 */
public class EBPic implements Serializable {
    private String originalUrl;

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
