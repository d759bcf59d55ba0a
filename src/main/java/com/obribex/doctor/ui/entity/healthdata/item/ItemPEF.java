/*
 * PEF entry that keeps its estimate as an Integer but exposes it to callers as a String in both
 * directions.
 */
package com.obribex.doctor.ui.entity.healthdata.item;

import com.alibaba.fastjson.JSON;

public class ItemPEF extends JSON{
    public String date;
    public Integer estimatePEF;
    public String pefId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEstimatePEF() {
        return estimatePEF+"";
    }

    /**
     * Integer.valueOf throws NumberFormatException on non-numeric text such as "abc".
     */
    public void setEstimatePEF(String estimatePEF) {
        this.estimatePEF = Integer.valueOf(estimatePEF);
    }
}
