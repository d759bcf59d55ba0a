/*
 * Sets a doctor team's online appointment price, given as a double.
 */
package com.obribex.commons.entity.request;

public class ModifyOnlineAppointmentPriceReq {

    public String doctorTeamId;

    public double price;

    public ModifyOnlineAppointmentPriceReq(String doctorTeamId,double price){
        this.doctorTeamId = doctorTeamId;
        this.price = price;
    }
}
