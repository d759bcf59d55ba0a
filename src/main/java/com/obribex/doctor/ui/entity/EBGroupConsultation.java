package com.obribex.doctor.ui.entity;

/**
 * A consultation between doctors: its id, status and type.
 */
public class EBGroupConsultation {
    private String id;
    private int status;
    public int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
