/*
 * Holds four chronic cough answers as strings, each stored and returned unchanged by its getter
 * and setter, and each null until set.
 */
package com.obribex.doctor.ui.entity;

/**
 * 主要用于慢性咳嗽
 */

public class EBChronicCoughSYM {
    /**
     * coughState, sourBurp and expectorationSym have no fixed set of values here, so any text is
     * accepted.
     */
    private String coughState;
    private String sourBurp;
    private String expectorationSym;
    //鼻后滴漏
    private String postnasalDrip;

    public String getCoughState() {
        return coughState;
    }

    public void setCoughState(String coughState) {
        this.coughState = coughState;
    }

    public String getExpectorationSym() {
        return expectorationSym;
    }

    public void setExpectorationSym(String expectorationSym) {
        this.expectorationSym = expectorationSym;
    }

    public String getPostnasalDrip() {
        return postnasalDrip;
    }

    public void setPostnasalDrip(String postnasalDrip) {
        this.postnasalDrip = postnasalDrip;
    }

    public String getSourBurp() {
        return sourBurp;
    }

    public void setSourBurp(String sourBurp) {
        this.sourBurp = sourBurp;
    }
}
