/*
 * One dynamics entry: its text and its creation time, the time kept as a string.
 */
package com.obribex.doctor.ui.entity.dynamic;

public class DoctorDynamicsVO {
    public String dynamics;
    public String createTime;
}
