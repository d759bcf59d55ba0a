/*
 * Package-private base holding the address, quota and time window shared by both schedule-service
 * requests in this package.
 */
package com.obribex.commons.entity.request.schedule;

class BaseScheduleServiceReq {
    public String addressId;
    public int quota;
    public String timePeriodFrom;
    public String timePeriodTo;
}
