/*
 * Versioned medication base info whose content is a typed list of MedicineCategoryBean entries.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineCategoryBean;

import java.util.List;

public class MedicationBaseInfoResponseV2 {

    public String version;
    //药物基本信息
    public List<MedicineCategoryBean> medicineBaseInfos;
}
