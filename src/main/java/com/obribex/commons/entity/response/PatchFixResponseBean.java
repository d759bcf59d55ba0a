/*
 * Holds cpc, cpv, flag and npbk as received, with a toString that prints all four on one line,
 * strings quoted.
 */
package com.obribex.commons.entity.response;

public class PatchFixResponseBean {


    /**
     * cpc : 1
     * cpv : 1.0.0
     * flag : 0
     * npbk :
     */

    public String cpc;
    public String cpv;
    /**
     * Boxed, so toString prints null when it is absent.
     */
    public Integer flag;
    public String npbk;

    @Override
    public String toString() {
        return "PatchFixResponseBean{" +
                "cpc='" + cpc + '\'' +
                ", cpv='" + cpv + '\'' +
                ", flag=" + flag +
                ", npbk='" + npbk + '\'' +
                '}';
    }
}
