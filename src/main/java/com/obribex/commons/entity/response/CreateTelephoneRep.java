/*
 * Serializable telephone-consult order result with the created order, service info list and stream
 * form id; it does not extend CreateOrderResponseBean.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.CreateOrderDto;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateTelephoneRep implements Serializable {
    public ArrayList<DoctorDetail.DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
    public CreateOrderDto createOrder;
    public String telephoneConsultStreamFormId;

}
