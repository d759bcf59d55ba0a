/*
 * Describes one medicine in a daily-use plan: its name, an id used only for updates, interrupted
 * or continuous dosing with take and stop day counts, and a view item holding its dose entries.
 */
package com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.vo;

import com.obribex.doctor.ui.entity.RehabilitationProgram.treatment.view.DailyUseInstructionViewItem;

import java.util.List;

public class DailyUseItemVO {

    public DailyUseInstructionViewItem dailyUseInstructionViewItem;

    /**
     * 药品信息id(更新用药才需传入此字段)
     */
    public String medicineInfoId;

    /**
     * 药品名称
     */
    public String medicineName;

    /**
     * 是否连续用药,1-间断用药;2-连续用药
     */
    public Integer frequencyType;

    /**
     * 服药持续天数
     */
    public Integer tokenDayNum;

    /**
     * 停药天数
     */
    public Integer stopDayNum;

    /**
     * Delegates to the view item's list, so it throws NullPointerException when
     * dailyUseInstructionViewItem is unset.
     */
    public List<DailyUseInstructionVo> getMedicineList() {
        return dailyUseInstructionViewItem.getList();
    }
}
