package com.photoselector.model;

import java.io.Serializable;

/**
 * A picture on the device that the photo selector lists: its file path and whether it is chosen.
 * Two photos are equal when they have the same path.
 */
public class Photo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String originalPath;
    private boolean selected;

    public Photo(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) o;
        return originalPath == null ? other.originalPath == null : originalPath.equals(other.originalPath);
    }

    @Override
    public int hashCode() {
        return originalPath == null ? 0 : originalPath.hashCode();
    }
}
