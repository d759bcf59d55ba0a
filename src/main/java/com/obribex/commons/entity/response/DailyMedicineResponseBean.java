/*
 * Medicines grouped under one taken-time string.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

public class DailyMedicineResponseBean {
    public String medicineTokenTime;
    public List<MedicineBean> medicineList;

}
