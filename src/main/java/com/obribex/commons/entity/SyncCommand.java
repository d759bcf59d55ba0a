/*
 * Scheduler id, current and selected dates and a list position, carried together.
 */
package com.obribex.commons.entity;

import java.util.Date;

public class SyncCommand {
    public String mSchedulerId;
    public Date mCurrentDate;
    public Date mSelectedDate;
    public int position;
}
