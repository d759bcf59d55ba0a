/*
 * A version string with a list of MedicineBaseInfo entries; both are null when absent.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBaseInfo;

import java.util.List;

public class MedicineBaseInfoV3Res {
    public String version;
    public List<MedicineBaseInfo> medicineBaseInfos;
}
