/*
 * Data for one emergency medication group: its heading and explanation, the medicines offered for
 * selection, and a prebuilt row item that lists the group's drugs.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.emergency.vo;

import com.obribex.doctor.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsItemViewItem;

import java.util.List;

public class EmergencyPharmacyVO {
    
    public String title;
    
    public String explain;
    
    public List<AbnormalDrug> medicines;
    
    public OtherDrugsItemViewItem emergencyPharmacyItemViewItem;
    
    
}
