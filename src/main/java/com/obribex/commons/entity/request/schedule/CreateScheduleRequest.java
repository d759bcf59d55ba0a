/*
 * Request that creates a day's schedule: one date, a list of addresses, and a list of time-slot
 * details under each address. Each nested type overrides toString, so logging the top-level
 * request prints the whole tree. The address text fields and the detail's selected and bookedCount
 * are transient. Any serializer that honors that modifier leaves them out and sends only ids,
 * quotas, slots and detail ids. The full printed form still includes them.
 */
package com.obribex.commons.entity.request.schedule;

import java.util.List;

public class CreateScheduleRequest {

    public String schedulerDate;
    public List<SchedulerAddressInfos> schedulerAddressInfoList;

    /**
     * One address on the schedule. addressId is the key the request relies on; the text fields
     * below only sit alongside it.
     */
    public static class SchedulerAddressInfos {

        public String addressId;
        /**
         * The transient modifier keeps these three fields apart from the serialized form while
         * leaving them readable in memory and in toString.
         */
        public transient String addressDetail;
        public transient String cityName;
        public transient String provinceName;
        public List<ScheduleDetailBean> details;

        @Override
        public String toString() {
            return "SchedulerAddressInfos{" +
                    "addressId='" + addressId + '\'' +
                    ", addressDetail='" + addressDetail + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", details=" + details +
                    '}';
        }

        /**
         * One bookable slot at an address; a freshly constructed detail has quota 4 and timeSlot 0
         * until the caller sets them.
         */
        public static class ScheduleDetailBean {

            public int quota = 4;
            public int timeSlot = 0;
            /**
             * Both transient fields start at false and 0, so a new detail counts as unselected and
             * unbooked.
             */
            public transient boolean selected = false;
            public transient int bookedCount = 0;
            public String onlineAppointmentSchedulerDetailId;

            @Override
            public String toString() {
                return "ScheduleDetailBean{" +
                        "quota=" + quota +
                        ", timeSlot=" + timeSlot +
                        ", selected=" + selected +
                        ", bookedCount=" + bookedCount +
                        ", onlineAppointmentSchedulerDetailId='" + onlineAppointmentSchedulerDetailId + '\'' +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        return "CreateScheduleRequest{" +
                "schedulerDate='" + schedulerDate + '\'' +
                ", schedulerAddressInfoList=" + schedulerAddressInfoList +
                '}';
    }
}
