package com.obribex.doctor.ui.entity;

/**
 * The newest app version: whether the update is forced.
 */
public class EBVersion {
    private int forceUpdate;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
