/*
 * Base result of creating an order, with the order, doctor and team ids, and a stream form id; the
 * clinic and outpatient responses extend it.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.CreateOrderDto;

public class CreateOrderResponseBean {

    public CreateOrderDto createOrder;
    public String doctorId;
    public String doctorTeamId;
    public String friendsCircleStreamFormId;

    /**
     * Subclasses inherit this method without overriding it, so their added fields do not appear in
     * its output.
     */
    @Override
    public String toString() {
        return "CreateOrderResponseBean{" +
                "createOrder=" + createOrder +
                ", doctorId='" + doctorId + '\'' +
                ", doctorTeamId='" + doctorTeamId + '\'' +
                ", friendsCircleStreamFormId='" + friendsCircleStreamFormId + '\'' +
                '}';
    }
}
