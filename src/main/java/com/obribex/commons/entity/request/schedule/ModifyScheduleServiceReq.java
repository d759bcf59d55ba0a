/*
 * Schedule-service request that also names the existing scheduler detail it targets by id.
 */
package com.obribex.commons.entity.request.schedule;

public class ModifyScheduleServiceReq extends BaseScheduleServiceReq {
    public String onlineAppointmentSchedulerDetailId;
}
