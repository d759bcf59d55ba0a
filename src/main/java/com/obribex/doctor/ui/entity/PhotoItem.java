/*
 * Pairs a picture's file path with the path of its thumbnail, so a list can show the small image
 * and open the full one.
 */
package com.obribex.doctor.ui.entity;

/**
 * A picture of an album and its thumbnail.
 */
public class PhotoItem {
    private String filePath;
    private String thubPath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThubPath() {
        return thubPath;
    }

    public void setThubPath(String thubPath) {
        this.thubPath = thubPath;
    }
}
