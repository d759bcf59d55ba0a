/*
 * Public-field body pairing a circle id with a doctor id; both are null until assigned.
 */
package com.obribex.doctor.ui.entity;

public class FriendscircleeCreateModle {

    public String doctorTeamId ;//	String	圈子id
    public String doctorId;
}
