/*
 * One medicine category: dosing counts, the medicine's base fields, its MedicineBean list, an
 * empty flag and a sort key that compareTo uses to order categories ascending.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.List;

public class MedicineCategoryBean implements Serializable ,Comparable<MedicineCategoryBean>{
    public String medicineBaseInfoId;

    public String medicineInfoId;
    /**
     * 医嘱（数量）
     */
    public String medicineNo;
    /**
     * 服用天数
     */
    public Integer tokenDayNum;
    /**
     * 服用次数
     */
    public Integer frequencyType;
    /**
     * 停用天数
     */
    public Integer stopDayNum;
    /**
     * 药品单位
     */
    public String medicineUnit;
    /**
     * 药品类型
     */
    public String type;



    public String medicineUrl;
    public String medicineDetailUrl;
    /**
     * 药品名称首字母
     */
    public String acronyms;

    /**
     * 药品名称
     */
    public String medicineName;

    /**
     * 怎么拼写
     */
    public String spelling;

    /**
     * 药品名称内容（经过特殊转义后的）
     */
    public String medicineNameContent;


    /**
     * 药品类型 : 0、处方药-需转发小秘书  1、其他（OTC）不转
     */
    public int medicineType;

    /**
     * 0,内部 1,外部  0为内部，排在前列
     */
    public int useObjType;

    public List<MedicineBean> medicineList;

    /**
     * The key compareTo orders by.
     */
    public int sort;

    /**
     * false有数据；true无数据
     */
    public boolean isEmpty = false;


    @Override
    public int compareTo(MedicineCategoryBean another) {

        // Subtraction gives ascending order: sort 2 against 5 returns -3, so 2 comes first; this
        // holds while the difference fits in an int.
        return sort - another.sort;
    }
}
