/*
 * Request that moves a doctor team's schedule on one date from addressId to newAddressId.
 */
package com.obribex.commons.entity.request.address;

public class ModifyGroupAddressReq {
    public String addressId;
    public String doctorTeamId;
    public String newAddressId;
    public String schedulerDate;
}
