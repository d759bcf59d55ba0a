/*
 * Turns a list of daily medicine groups into flat display lists, putting a header entry before
 * each non-empty group. flat keeps each group whole after its header, while flat2Wrapper also
 * expands every MedicineBean into its own wrapper. Both return null for a null list.
 */
package com.obribex.commons.entity;

import com.obribex.commons.entity.response.DailyMedicineResponseBeanV2;

import java.util.ArrayList;
import java.util.List;

public class DailyMedicineResponseBeanV2Flat {
    /**
     * 拆开药品信息
     */
    public static List<DailyMedicineResponseBeanV2> flat(List<DailyMedicineResponseBeanV2> list) {
        if (list == null) {
            return null;
        }
        List<DailyMedicineResponseBeanV2> dailyMedicines = new ArrayList<>();
        for(DailyMedicineResponseBeanV2 bean: list) {
            // Null groups and groups with a null medicineList are skipped; a group whose list is
            // empty is skipped by the size check below.
            if (bean == null || bean.medicineList == null) {
                continue;
            }
            if (bean.medicineList.size() > 0) {
                DailyMedicineResponseBeanV2 dailyMedicine = new DailyMedicineResponseBeanV2();

                // The header type is the group type plus 100, e.g. group type 2 gives header 102,
                // so headers stay distinct only while group types are below 100.
                dailyMedicine.type = bean.type + 100;
                dailyMedicines.add(dailyMedicine);
                dailyMedicines.add(bean);
            }
        }
        return dailyMedicines;
    }

    public static List<MedicineBeanWrapper> flat2Wrapper(List<DailyMedicineResponseBeanV2> response) {
        if (response == null) {
            return null;
        }
        List<MedicineBeanWrapper> list = new ArrayList<>();
        for(DailyMedicineResponseBeanV2 bean: response) {
            if (bean == null || bean.medicineList == null) {
                continue;
            }
            if (bean.medicineList.size() > 0) {
                MedicineBeanWrapper tempWrapper = new MedicineBeanWrapper();
                tempWrapper.type = bean.type + 100;
                list.add(tempWrapper);
                for(MedicineBean medicineTemp: bean.medicineList) {
                    // Each item wrapper takes the medicine's own type, not the group's, and keeps
                    // the bean itself in mMedicineBean.
                    MedicineBeanWrapper medicine = new MedicineBeanWrapper(medicineTemp.type);
                    medicine.mMedicineBean = medicineTemp;
                    list.add(medicine);
                }
            }
        }
        return list;
    }
}
