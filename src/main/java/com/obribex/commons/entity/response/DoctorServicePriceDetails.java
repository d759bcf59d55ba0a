package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * One price line of a service (an element of ServicePriceDTO.doctorServicePriceDetails).
 */
public class DoctorServicePriceDetails implements Serializable {
}
