/*
 * Adds one smoking status code, kept as an unchecked String, to the fields inherited from
 * MassHealthRecordBase.
 */
package com.obribex.doctor.ui.entity;

public class MassHealthRecordSmokeModle extends MassHealthRecordBase{
    /**
     * 0-"从不吸烟",
     * 1-"已戒烟",
     * 2-"被动吸烟",
     * 3-"偶尔吸烟"
     */
    String smokingStatus;

    public String getSmokingStatus() {
        return smokingStatus;
    }

    public void setSmokingStatus(String smokingStatus) {
        this.smokingStatus = smokingStatus;
    }
}
