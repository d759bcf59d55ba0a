/*
 * Backup-use count for one record date, with a helper that trims that date for display.
 */
package com.obribex.commons.entity;

import android.text.TextUtils;

public class EmergencyBackupTimesVO {
    public String recordDate;
    public int times;

    /**
     * For a value shaped like yyyy-MM-dd, isDay yields the dd part and otherwise MM-dd; null or
     * empty is returned as is, and a too-short value throws.
     */
    public String getRecordDate(boolean isDay){
        if(!TextUtils.isEmpty(recordDate)){
            if(isDay){
                return recordDate.subSequence(8,10).toString();
            } else {
                return recordDate.substring(5);
            }
        }
        return recordDate;
    }
}
