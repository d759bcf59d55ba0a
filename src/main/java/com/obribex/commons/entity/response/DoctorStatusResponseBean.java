/*
 * Wraps a single nullable Integer status for a doctor.
 */
package com.obribex.commons.entity.response;

public class DoctorStatusResponseBean {
    public Integer status;
}
