/*
 * Tags a list item as header or normal: a String builds a header whose new bean holds only the
 * take time, and a MedicineBean builds a normal row around that bean.
 */
package com.obribex.commons.entity;

public class MedicineBeanWrapper {
    public static final int HEADER_TYPE = 4217;
    public static final int NORMAL_TYPE = 4218;
    public Integer type;
    public MedicineBean mMedicineBean;

    public MedicineBeanWrapper() {
        this(HEADER_TYPE);
    }

    public MedicineBeanWrapper(String medicineTokenTime) {
        this(HEADER_TYPE);
        this.mMedicineBean = new MedicineBean();
        mMedicineBean.medicineTokenTime = medicineTokenTime;
    }

    public MedicineBeanWrapper(int type) {
        this.type = type;
    }

    public MedicineBeanWrapper(MedicineBean medicineBean) {
        this(NORMAL_TYPE);
        this.mMedicineBean = medicineBean;
    }
}
