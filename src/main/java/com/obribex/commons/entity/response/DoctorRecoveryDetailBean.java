/*
 * Holds the doctor fields shared by recovery and detail pages, and DoctorDetail builds on it. The
 * boxed Float and Boolean fields can be null, unlike drType and doingAsthmaServiceType.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;

public class DoctorRecoveryDetailBean implements Serializable {


    public Float asthmaServicePrice;
    public String clinicLevel;
    public String deptname;
    public int doingAsthmaServiceType;
    public String drLabel;
    public int drType;
    public String headUrl;
    public String hospitalName;
    public String introduce;
    public Boolean isOpenAsthmaService;
    public String keyWord;
    public String doctorName;
    public Boolean attention;

    /**
     * Prints all thirteen fields declared here, each on one line. Subclasses that do not call
     * super.toString leave these fields out of their own output.
     */
    @Override
    public String toString() {
        return "DoctorRecoveryDetailBean{" +
                "asthmaServicePrice=" + asthmaServicePrice +
                ", clinicLevel='" + clinicLevel + '\'' +
                ", deptname='" + deptname + '\'' +
                ", doingAsthmaServiceType=" + doingAsthmaServiceType +
                ", drLabel='" + drLabel + '\'' +
                ", attention=" + attention +
                ", drType=" + drType +
                ", headUrl='" + headUrl + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", introduce='" + introduce + '\'' +
                ", isOpenAsthmaService=" + isOpenAsthmaService +
                ", keyWord='" + keyWord + '\'' +
                ", doctorName='" + doctorName + '\'' +
                '}';
    }
}
