/*
 * Holds one doctor's profile as public fields with no checks or defaults. toString lists all nine
 * fields and quotes the string ones, so a null string prints as 'null'.
 */
package com.obribex.doctor.common.bean.response;

public class DoctorBean {

    public String id;
    public String name;
    public String clinicLevel;
    public String hospitalName;
    public String headUrl;
    public int identify;
    public String introduce;
    public String mobile;
    public String code;

    @Override
    public String toString() {
        return "DoctorBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", clinicLevel='" + clinicLevel + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", identify=" + identify +
                ", introduce='" + introduce + '\'' +
                ", mobile='" + mobile + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
