/*
 * Holds three String values, chestTension, coughState and feverSym, each with a plain getter and
 * setter. All start as null, and no setter checks its input.
 */
package com.obribex.doctor.ui.entity;

public class EBInterstitialPneumoniaSYM {
    private String chestTension;
    private String coughState;
    private String feverSym;

    public String getChestTension() {
        return chestTension;
    }

    public void setChestTension(String chestTension) {
        this.chestTension = chestTension;
    }

    public String getCoughState() {
        return coughState;
    }

    public void setCoughState(String coughState) {
        this.coughState = coughState;
    }

    public String getFeverSym() {
        return feverSym;
    }

    public void setFeverSym(String feverSym) {
        this.feverSym = feverSym;
    }
}
