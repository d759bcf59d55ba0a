package com.obribex.commons.entity;

/**
 * A picture of an inquiry (e.g. a laboratory sheet), named by its kind.
 */
public class EBInquiryPic {
    private String name;
    private String originalUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
