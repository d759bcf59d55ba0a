/*
 * Groups pictures under one shared name, with plain accessors.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The inquiry pictures of one name, shown together.
 */
public class EBInquiryPicContainer {
    private String name;
    /**
     * Starts as an empty list, so getList never returns null unless setList(null) is called.
     */
    private List<EBInquiryPic> list = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EBInquiryPic> getList() {
        return list;
    }

    public void setList(List<EBInquiryPic> list) {
        this.list = list;
    }
}
