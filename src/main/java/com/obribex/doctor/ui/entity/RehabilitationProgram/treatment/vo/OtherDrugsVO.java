/*
 * Groups a titled list of AbnormalDrug entries with its view item; isBeforeMuchExerciseMedicines
 * marks that group and defaults to false.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo;

import com.obribex.doctor.ui.entity.RehabilitationProgram.AbnormalDrug;
import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.OtherDrugsItemViewItem;

import java.util.List;

public class OtherDrugsVO{
    public List<AbnormalDrug> medicines;
    public OtherDrugsItemViewItem otherDrugsItem;
    public String title;

    public boolean isBeforeMuchExerciseMedicines = false;
}
