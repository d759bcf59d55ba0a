/*
 * Keeps the DaySchedule given to its constructor in a private field with no accessor.
 */
package com.obribex.commons.entity;

public class DayScheduleVo {

    private DaySchedule mDaySchedule;


    public DayScheduleVo(DaySchedule daySchedule){
        mDaySchedule = daySchedule;
    }
}
