/*
 * Summarises a doctor's account: profile basics, mobile, a record count and a balance. The balance
 * is a double, so it keeps fractions only to binary floating-point precision. toString prints all
 * seven fields.
 */
package com.obribex.doctor.common.bean.response;

public class DoctorDigestInfoBean {

    public String     name;
    public String     clinicLevel;
    public String     headUrl;
    public int        identify;
    public double accountBalance;
    public int        tradingRecord;
    public String     mobile;

    @Override
    public String toString() {
        return "DoctorDigestInfoBean{" +
                "name='" + name + '\'' +
                ", clinicLevel='" + clinicLevel + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", identify=" + identify +
                ", accountBalance=" + accountBalance +
                ", tradingRecord=" + tradingRecord +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
