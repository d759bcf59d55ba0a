/*
 * Serializable data holder for one address: id, province, city, detail text and a default flag.
 */
package com.obribex.commons.entity.response.address;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String id;
    public String provinceName;
    public String cityName;
    public String addressDetail;
    public boolean isDefault;
}
