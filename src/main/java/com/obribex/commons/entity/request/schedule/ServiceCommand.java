/*
 * Schedule-service request that also carries the doctor team id and the schedule date.
 */
package com.obribex.commons.entity.request.schedule;

public class ServiceCommand extends BaseScheduleServiceReq {
    public String doctorTeamId;
    public String schedulerDate;
}
