/*
 * Chooses a doctor team, a teaching case, and a long or short term type for an asthma plan.
 */
package com.obribex.commons.entity.request;

public class CustomAsthmaCommandRequestBean {
    /** 哮喘医团的uuid */
    public String doctorTeamId;
    /** 教学案例的uuid */
    public String cycleId;
    /** 1长期 2短期 */
    public Integer type;
    /** 用户的uuid */
    public String doctorId;
}
