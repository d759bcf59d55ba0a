/*
 * One bookable day with its date, quota and a selection flag that starts as false.
 */
package com.obribex.commons.entity;

public class DaySchedule {
        public String id;
        public String schedulerDate;
        public int quota;
        public boolean selected = false;
    }
