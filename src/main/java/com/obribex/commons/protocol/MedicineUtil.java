/*
 * Supplies fixed option lists for entering medicine dosage: units, amounts and schedule types. The
 * unit and amount lists are built on first call and cached in static fields, so every later caller
 * gets the same ArrayList and sees any change made to it. The type list is rebuilt on each call.
 */
package com.obribex.commons.protocol;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Medicine Util
 */
public class MedicineUtil {

    private static ArrayList<String> mTokenMedicineUnit;

    private static ArrayList<String> mTokenMedicineAmount;

    public static ArrayList<String> generateTokenMedicineUnit(){
        if(mTokenMedicineUnit==null){
            mTokenMedicineUnit = new ArrayList<>();
            mTokenMedicineUnit.addAll(Arrays.asList("粒", "吸", "喷", "包", "片","袋", "瓶", "盒", "支","ml","桶","杯","板","套", "g","mg","微克","揿","揿/每侧"));
        }
        return mTokenMedicineUnit;
    }

    public static ArrayList<String> generateTokenMedicineAmount(){
        if(mTokenMedicineAmount==null){
            // Capacity 112 is the 12 fractional entries below plus the 100 integers from 1 to 100.
            mTokenMedicineAmount = new ArrayList<>(112);
            String[] array={"0.1","0.25","0.5","1.0","1.5","2.0","2.5","3.0","3.5","4.0","4.5","5.0"};
            mTokenMedicineAmount.addAll(Arrays.asList(array));
            for (int i = 1; i <= 100; i++) {
                mTokenMedicineAmount.add(String.valueOf(i));
            }
        }
        return mTokenMedicineAmount;
    }

    public static ArrayList<String> generateTokenMedicineType(){
        final ArrayList<String>mTokenMedicineType = new ArrayList<>(3);
        mTokenMedicineType.addAll(Arrays.asList("每天", "隔 x 天", "吃 x 停 x"));
        return mTokenMedicineType;
    }

}
