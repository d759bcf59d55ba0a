/*
 * Serializable booking entry with an address id and an isTitle flag that defaults to false.
 */
package com.obribex.commons.entity;

import java.io.Serializable;

public class ExBookingService implements Serializable {
	
    public String addressId;
    public boolean isTitle=false;

}
