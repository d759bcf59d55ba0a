/*
 * Serializable record of one medicine entry; lists of it fill the four medicine fields of the load
 * and command objects.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram;

import java.io.Serializable;

public class AbnormalDrug implements Serializable {
    /**
     * 用法
     */
    public String instruction;
    /**
     * 药品名称
     */
    public String medicineName;

    /**
     * 是否选中
     */
    public boolean selected;

    /**
     * 类型
     */
    public int type;
    public String typeId;//类型id
}
