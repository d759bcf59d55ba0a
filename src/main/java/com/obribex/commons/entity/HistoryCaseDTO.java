/*
 * Serializable past-case record: disease map, record id, picture URLs and a long selectTime.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class HistoryCaseDTO implements Serializable {
    public Map<String, String> diseases;
    public String electronicHealthRecordId;
    public ArrayList<String> picturesUrl;
    public long selectTime;
}
