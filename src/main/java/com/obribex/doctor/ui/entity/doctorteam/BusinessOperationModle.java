/*
 * Plain data holder pairing an integer status with a system message ID string.
 */
package com.obribex.doctor.ui.entity.doctorteam;

public class BusinessOperationModle {
    public int status;
    public String sysMsgId;
}
