/*
 * Queries a doctor team's asthma package by application type, either direct booking or quota.
 */
package com.obribex.commons.entity.request;

public class DoctorAsthmaServiceInfoReq {

    /** 哮喘计划ID */
    public String asthmaPackageId;

    /** 医团ID */
    public String doctorTeamId;

    /** 申请类型（0-直约 1-名额申请） */
    public int applicationType;
}
