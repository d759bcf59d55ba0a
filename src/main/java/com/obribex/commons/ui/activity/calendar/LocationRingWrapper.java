/*
 * Carries an address list as the RingBus payload that LocationManagerActivity publishes when it
 * closes after changes.
 */
package com.obribex.commons.ui.activity.calendar;

import com.obribex.commons.entity.response.address.AddressBean;

import java.util.List;

public class LocationRingWrapper {
    public List<AddressBean> mLocations;

    public LocationRingWrapper(List<AddressBean> mLocations) {
        this.mLocations = mLocations;
    }
}
