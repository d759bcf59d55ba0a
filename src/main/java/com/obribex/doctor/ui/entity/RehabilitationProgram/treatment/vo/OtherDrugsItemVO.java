/*
 * Name and dosage of one extra drug, both kept as text.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo;

public class OtherDrugsItemVO {
    public String name;
    public String dosage;
}
