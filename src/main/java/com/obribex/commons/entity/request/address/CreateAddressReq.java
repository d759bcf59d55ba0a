/*
 * Request body for creating an address: province, city and detail text, a default flag, and
 * useScene, which starts at 1 unless the caller sets it.
 */
package com.obribex.commons.entity.request.address;

public class CreateAddressReq {

    public String addressDetail;
    public String cityName;
    public boolean isDefault;
    public String provinceName;
    public int useScene=1;

}
