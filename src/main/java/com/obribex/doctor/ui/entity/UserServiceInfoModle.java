/*
 * Pairs a patient's integer service status with the list of service prices to present.
 */
package com.obribex.doctor.ui.entity;

import com.obribex.commons.entity.response.ServicePriceDTO;
import java.util.ArrayList;

/**
 * A patient's service state and the prices of the services to present.
 */
public class UserServiceInfoModle {
    private int userStatus;
    /**
     * Declared as an ArrayList, not a List. The setter keeps the caller's list itself, so later
     * changes made through that list show here.
     */
    private ArrayList<ServicePriceDTO> priceDTOList;

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public ArrayList<ServicePriceDTO> getPriceDTOList() {
        return priceDTOList;
    }

    public void setPriceDTOList(ArrayList<ServicePriceDTO> priceDTOList) {
        this.priceDTOList = priceDTOList;
    }
}
