/*
 * Serializable group of booking services that share one address, holding the address id, its full
 * text and whether it is the default address.
 */
package com.obribex.commons.entity.response.schedule;

import com.obribex.commons.entity.BookingService;

import java.io.Serializable;
import java.util.List;

public class ScheduleGroup implements Serializable {
    public boolean isDefaultAddress;

    public String addressId;
    public String completeAddress;
    public List<BookingService> details;
}
