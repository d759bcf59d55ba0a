/*
 * Models a scheduling view: a selected date and a list of days, each day holding a quota and
 * address groups of time slots with their quota and paid counts. getDateDay derives the
 * day-of-month text from a day's date string. Each level's toString prints the levels below it, so
 * one call on the top object dumps the whole tree.
 */
package com.obribex.commons.entity.response;

import android.text.TextUtils;

import com.obribex.commons.util.DateUtil;

import java.util.Calendar;
import java.util.List;

public class SchedulerInfo {

    public int weekDay;
    public String selectedDate;
    public String current;
    public List<SchedulerDetails> schedulerList;


    public static class SchedulerDetails {

        public String id;
        public int quota;
        public int weekDay;
        public String schedulerDate;
        /**
         * Parses schedulerDate with DateUtil.getDate into a Calendar in the device's default time
         * zone and returns the day of month as text with no leading zero, e.g. a date on the 7th
         * gives "7". Returns an empty string when the date is null or empty or when any exception
         * is thrown; the stack trace is printed and the error goes no further.
         */
        public String getDateDay(){
            try {
                if(!TextUtils.isEmpty(schedulerDate)){
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(DateUtil.getDate(schedulerDate));
                    return String.valueOf(instance.get(Calendar.DAY_OF_MONTH));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        /**
         * Each group holds the time slots offered at one address for this day.
         */
        public List<DetailsAddress> detailsGroupByAddress;

        @Override
        public String toString() {
            // Nested lists print through their own toString, so the output includes every address
            // group and slot.
            return "SchedulerDetails{" +
                    "id='" + id + '\'' +
                    ", quota=" + quota +
                    ", weekDay=" + weekDay +
                    ", schedulerDate='" + schedulerDate + '\'' +
                    ", detailsGroupByAddress=" + detailsGroupByAddress +
                    '}';
        }

        public static class DetailsAddress {

            public String addressId;
            public String completeAddress;
            public boolean isDefaultAddress;
            public List<Detail> details;



            @Override
            public String toString() {
                return "DetailsAddress{" +
                        "addressId='" + addressId + '\'' +
                        ", completeAddress='" + completeAddress + '\'' +
                        ", details=" + details +
                        ", isDefaultAddress=" + isDefaultAddress +
                        '}';
            }

            /**
             * One time slot bounded by timePeriodFrom and timePeriodTo, repeating its address's id
             * and text; quota and paidCount are stored as given and nothing here checks one
             * against the other.
             */
            public static class Detail {

                public String addressId;
                public String completeAddress;
                public int flag;
                public String id;
                public int paidCount;
                public int timeSlot;
                public int quota;
                public String timePeriodFrom;
                public String timePeriodTo;



                @Override
                public String toString() {
                    return "Detail{" +
                            "addressId='" + addressId + '\'' +
                            ", completeAddress='" + completeAddress + '\'' +
                            ", flag=" + flag +
                            ", id='" + id + '\'' +
                            ", paidCount=" + paidCount +
                            ", timeSlot=" + timeSlot +
                            ", quota=" + quota +
                            ", timePeriodFrom='" + timePeriodFrom + '\'' +
                            ", timePeriodTo='" + timePeriodTo + '\'' +
                            '}';
                }
            }
        }





    }

    /**
     * Prints schedulerList through SchedulerDetails.toString, so this one call shows every day,
     * group and slot.
     */
    @Override
    public String toString() {
        return "SchedulerInfo{" +
                "weekDay=" + weekDay +
                ", selectedDate='" + selectedDate + '\'' +
                ", current='" + current + '\'' +
                ", schedulerList=" + schedulerList +
                '}';
    }
}
