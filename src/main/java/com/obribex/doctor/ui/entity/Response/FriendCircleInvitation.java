/*
 * One doctor shown in a circle invitation, with hospital, department, head image and an int
 * invitation status.
 */
package com.obribex.doctor.ui.entity.Response;

public class FriendCircleInvitation {
    public String clinicLevel;
    public String hospitalName;
    public String headUrl;
    public String doctorId;
    public String doctorName;
    public String deptname;
    /**
     * 0申请状态;-1拒绝状态;1同意状态;2加载状态
     */
    public int inviteStatus;
}
