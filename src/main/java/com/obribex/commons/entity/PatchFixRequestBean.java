/*
 * Request fields set by chaining: build() makes an empty instance, and each buildX sets one field
 * and returns the same object, so calls can follow in any order; ne starts as "0" and the rest
 * stay null until set.
 */
package com.obribex.commons.entity;

public class PatchFixRequestBean {
    public Integer pf;
    public String sk;
    public String ne = "0";
    public String psv;
    public String opv;
    public String pm;

    public static PatchFixRequestBean build() {
        return new PatchFixRequestBean();
    }

    public PatchFixRequestBean buildPf(Integer pf) {
        this.pf = pf;
        return this;
    }

    public PatchFixRequestBean buildSk(String sk) {
        this.sk = sk;
        return this;
    }

    public PatchFixRequestBean buildPsv(String psv) {
        this.psv = psv;
        return this;
    }

    public PatchFixRequestBean buildOpv(String opv) {
        this.opv = opv;
        return this;
    }

    public PatchFixRequestBean buildPm(String pm) {
        this.pm = pm;
        return this;
    }

    public PatchFixRequestBean buildNe(String ne) {
        this.ne = ne;
        return this;
    }
}
