/*
 * Request body for editing an existing address, built by copying an AddressBean that the server
 * returned earlier.
 */
package com.obribex.commons.entity.request.address;

import com.obribex.commons.entity.response.address.AddressBean;

public class ModifyAddressReq {

    public String cityName;
    public String addressDetail;
    public String addressId;
    public boolean isDefault;
    public String provinceName;

    /**
     * A null bean leaves every string field null and isDefault false, so the request goes out
     * without an address id; the caller must check for this if it needs one.
     */
    public ModifyAddressReq(AddressBean addressBean) {
        if(addressBean != null) {
            this.cityName = addressBean.cityName;
            this.addressDetail = addressBean.addressDetail;
            // The bean's own id is sent as addressId, the key that picks which address to change.
            this.addressId = addressBean.id;
            this.isDefault = addressBean.isDefault;
            this.provinceName = addressBean.provinceName;
        }
    }

}
