/*
 * Holds one scheduled day with its quota, paid forms and bookings, both grouped by address and
 * flat; format turns the grouped bookings into one list where a title entry precedes each
 * address's bookings.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.BookedService;
import com.obribex.commons.entity.BookingService;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDetail {
    public String id;
    public Integer quota;
    public String schedulerDate;
    public List<BookedService> paidForms;
    public ArrayList<ScheduleGroup> detailsGroupByAddress;
    public List<BookingService> details;

    /**
     * Returns null, not an empty list, when detailsGroupByAddress is null or empty, and groups
     * without details add nothing, not even a title. Example: group A with two bookings and group
     * B with one give [titleA, a1, a2, titleB, b1].
     */
    public List<BookingService> format(){
        List<BookingService> list = null;
        if (detailsGroupByAddress != null && detailsGroupByAddress.size() > 0){
            list = new ArrayList<>();
            for (ScheduleGroup scheduleGroup: detailsGroupByAddress){
                if (scheduleGroup.details != null && scheduleGroup.details.size() > 0){
                    BookingService bookingService = new BookingService();
                    bookingService.isTitle = true;
                    bookingService.addressId = scheduleGroup.addressId;
                    bookingService.completeAddress = scheduleGroup.completeAddress;
                    list.add(bookingService);
                    for (BookingService bookingService1: scheduleGroup.details){
                        // Writes the group's address onto the booking objects held in details, so
                        // the group's own entries change too.
                        bookingService1.completeAddress = scheduleGroup.completeAddress;
                        bookingService1.addressId = scheduleGroup.addressId;
                        list.add(bookingService1);
                    }
                }
            }
        }

        return list;
    }
}
