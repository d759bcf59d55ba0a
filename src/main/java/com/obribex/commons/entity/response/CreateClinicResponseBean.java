/*
 * Order-creation result for a clinic, adding a stream form id and a nullable status.
 */
package com.obribex.commons.entity.response;

public class CreateClinicResponseBean extends CreateOrderResponseBean {

    public String freeClinicStreamFormId;
    public Integer status;

}
