package com.obribex.commons.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * DateUtil's formats and parsing as the schedule, session and health screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilCoreTest {

    @Test
    public void formatsAndParsesTheServerForms() {
        Date date = DateUtil.getDate("2017-03-04");
        assertEquals("2017-03-04", DateUtil.getDateString(date));
        assertEquals("03月04日", DateUtil.transToM3D3Format("2017-03-04"));
        assertNull(DateUtil.getDate("04/03/2017"));
        // the session list's start time, and its null for another form
        assertEquals("03月04日 09时05分", DateUtil.reformat("2017-03-04 09:05:00", "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH时mm分"));
        assertNull(DateUtil.reformat("2017-03-04", "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH时mm分"));
        // the schedule slots, with the given default for a slot that does not parse
        assertEquals("08:30", DateUtil.reformat("08:30:00", DateUtil.HHMMSSFormat, DateUtil.HHMMFormat, ""));
        assertEquals("", DateUtil.reformat("8点半", DateUtil.HHMMSSFormat, DateUtil.HHMMFormat, ""));
    }

    @Test
    public void comparesDaysMonthsAndRemainingTime() {
        Calendar today = Calendar.getInstance();
        today.set(2017, Calendar.MARCH, 1, 23, 50);
        Calendar yesterday = Calendar.getInstance();
        yesterday.set(2017, Calendar.FEBRUARY, 28, 0, 10);
        // a positive distance marks the first date as past
        assertEquals(1, DateUtil.getDistanceDays(yesterday.getTime(), today.getTime()));
        assertEquals(-1, DateUtil.getDistanceDays(today.getTime(), yesterday.getTime()));
        assertFalse(DateUtil.isTheSameDay(today.getTime(), yesterday.getTime()));
        Calendar may = Calendar.getInstance();
        may.set(2017, Calendar.MAY, 3);
        assertEquals(2, DateUtil.getMothDiff(may.getTime(), today.getTime()));

        assertTrue(DateUtil.isPast("2000-01-01 00:00:00"));
        assertFalse(DateUtil.isPast("2999-01-01 00:00:00"));
        assertFalse(DateUtil.isPast(null));
        assertEquals("1天01:01:01", DateUtil.getRemainingTime(90061L));
        assertEquals("", DateUtil.getRemainingTime("2000-01-01 00:00:00"));
    }
}
