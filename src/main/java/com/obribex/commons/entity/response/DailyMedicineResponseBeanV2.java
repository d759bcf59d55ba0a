/*
 * Medicine list plus a type value that, per its own doc, controls the notice bar and the divider
 * line.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.MedicineBean;

import java.util.List;

public class DailyMedicineResponseBeanV2 {
    public List<MedicineBean> medicineList;

    /**
     * 0 :  公告和用药计划之间的那条横线不显示出来
     * 1 :  公告不显示就是代表没有公告 也不会有那条横线
     * 2 :  公告栏是显示出来的 同时公告和用药计划之间的那条横线是显示出来的
     */
    public int type;
}
