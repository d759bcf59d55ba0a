/*
 * Orders rehabilitation service from a doctor and a doctor team for a service class; the
 * constructor sets all three fields.
 */
package com.obribex.commons.entity.request;

public class RehabilitationOrderRequest {

    public String doctorId;

    public String doctorTeamId;

    public int serviceClass;

    public RehabilitationOrderRequest(String doctorId,String doctorTeamId,int serviceClass){
        this.doctorId = doctorId;
        this.doctorTeamId = doctorTeamId;
        this.serviceClass = serviceClass;
    }
}
