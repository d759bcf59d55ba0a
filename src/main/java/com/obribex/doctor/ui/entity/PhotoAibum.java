/*
 * Describes one album of pictures on the phone: its name, a count and its list of PhotoItem
 * entries.
 */
package com.obribex.doctor.ui.entity;

import java.util.List;

/**
 * An album of the phone's pictures.
 */
public class PhotoAibum {
    private String name;
    /**
     * Count is set apart from bitList, so it matches bitList.size() only if the caller keeps the
     * two in step.
     */
    private int count;
    private List<PhotoItem> bitList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PhotoItem> getBitList() {
        return bitList;
    }

    public void setBitList(List<PhotoItem> bitList) {
        this.bitList = bitList;
    }
}
