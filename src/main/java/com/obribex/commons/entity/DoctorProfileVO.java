/*
 * Doctor profile summary with hospital, department, team, label and display fields; drType starts
 * at 0 when nothing sets it.
 */
package com.obribex.commons.entity;

public class DoctorProfileVO {
    public String clinicLevel;
    public String deptname;
    public String doctorId;
    public String doctorTeamId;
    public int drType = 0;//用来区分图文还是专家 0图文 1专家
    public String drLabel;
    public String headUrl;
    public String hospitalName;
    public int identify; //专家特证
    public String keyword;
    public String name;
    public int relationType;
    public boolean show;
}
