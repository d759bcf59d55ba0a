/*
 * Plain holder for one medicine's name and dosage text.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.vo;

public class EmergencyPharmacyItemVO {
    
    public String name;
    
    public String dosage;
    
    
}
