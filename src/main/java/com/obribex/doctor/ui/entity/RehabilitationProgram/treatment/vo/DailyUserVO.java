/*
 * Pairs a section title with the view item that holds its daily-use medicine entries.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo;

import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.DailyUseItemViewItem;

public class DailyUserVO {
    public DailyUseItemViewItem dailyUseItemViewItem;
    public String title;
}
