/*
 * A tagged medicine name with an extra payload and a use count: inc adds one, des removes one and
 * returns true once the count is zero or below, and getMedicineName wraps the name as " #name# ".
 */
package com.obribex.commons.entity;

import java.util.Locale;

public class MedicineObject<Extra> {
    public static final String PREFIX = " #";
    public static final String SUFFIX = "# ";
    public String medicineName;
    public Extra mExtra;
    private int mCount = 0;

    public void inc() {
        mCount = mCount + 1;
    }

    public boolean des() {
        mCount = mCount - 1;
        return mCount <= 0;
    }

    public String getMedicineName() {
        return String.format(Locale.getDefault(), "%s%s%s", PREFIX, medicineName, SUFFIX);
    }

    public static String getAtName(String userName) {
        return String.format(Locale.getDefault(), "%s%s%s", " @", userName, " ");
    }
}
