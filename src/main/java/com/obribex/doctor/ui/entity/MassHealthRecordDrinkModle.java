/*
 * Adds one drinking status code, kept as an unchecked String, to the fields inherited from
 * MassHealthRecordBase.
 */
package com.obribex.doctor.ui.entity;

public class MassHealthRecordDrinkModle extends MassHealthRecordBase{

    /**
     * 0:从不喝酒
     * 1:已戒酒
     * 2:偶尔饮酒
     * 3:经常饮酒
     */
    String drinkingStatus;

    public String getDrinkingStatus() {
        return drinkingStatus;
    }

    public void setDrinkingStatus(String drinkingStatus) {
        this.drinkingStatus = drinkingStatus;
    }
}
