/*
 * Wraps the list of ArrangeJobPlusModle slots held under the key aos; the list stays null until
 * setAos stores one.
 */
package com.obribex.doctor.ui.entity;

import java.util.List;

//"aos":[{}]
public class ArrangeJobPlusListModle {
    private List<ArrangeJobPlusModle> aos;

    public List<ArrangeJobPlusModle> getAos() {
        return aos;
    }

    public void setAos(List<ArrangeJobPlusModle> aos) {
        this.aos = aos;
    }
}
