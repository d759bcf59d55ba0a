/*
 * Applies for an outpatient slot for a receiver and a schedule entry; launchApproach stays at its
 * default of 2 unless it is set afterward.
 */
package com.obribex.commons.entity.request;

public class ApplyOutpatientCommand {

    /** 申请类型 1:会诊名额  2:正常名额 */
    public int launchApproach = 2;

    public Integer useType;

    public String receiverId;

    public Integer receiverType;

    public String onlineAppointmentSchedulerDetailId;

    /**
     * The second argument is stored in receiverType and the third in useType.
     */
    public ApplyOutpatientCommand(String uuid,int useType,int approve,String onlineAppointmentSchedulerDetailId) {
        this.useType=approve;
        this.receiverId=uuid;
        this.receiverType=useType;
        this.onlineAppointmentSchedulerDetailId=onlineAppointmentSchedulerDetailId;
    }

}
