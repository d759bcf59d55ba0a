/*
 * Pre-order summary for a phone consultation: doctor and patient details, the duration and the
 * price.
 */
package com.obribex.commons.entity.response;

public class CallServiceInfoRep {
    public Integer age;
    public String deptname;
    public String doctorRealName;
    public String drLabel;
    public int durationMinute;
    public String hospitalName;
    public Double price;
    public String sex;
    public String userMobile;
    public String userRealName;

    /**
     * Lists all ten fields in declaration order; price and age print as "null" when absent.
     */
    @Override
    public String toString() {
        return "CallServiceInfoRep{" +
                "age=" + age +
                ", deptname='" + deptname + '\'' +
                ", doctorRealName='" + doctorRealName + '\'' +
                ", drLabel='" + drLabel + '\'' +
                ", durationMinute=" + durationMinute +
                ", hospitalName='" + hospitalName + '\'' +
                ", price=" + price +
                ", sex='" + sex + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userRealName='" + userRealName + '\'' +
                '}';
    }
}
