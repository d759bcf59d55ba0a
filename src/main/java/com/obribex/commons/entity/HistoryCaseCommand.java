/*
 * Serializable input for saving a past case with disease id, record id, picture URLs, business
 * type and a selected time.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryCaseCommand  implements Serializable {
    public String diseaseId;
    public String electronicHealthRecordId;
    public ArrayList<String> picturesUrl;
    public int businessType;//1.普通病例 2.普仁病例,businessTypeId只有在 businessType=2时候才会有
    /**
     * selectTime is a String here, but a long in HistoryCaseDTO.
     */
    public String selectTime;
    public String businessTypeId;
}
