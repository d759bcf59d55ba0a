/*
 * Loads four sessions into TaakAdapter through onReqSuccess, sorts them, and checks both the order
 * and the session the adapter keeps in SysTemSessionInfo. The priorities mix 0, null and 100, so
 * the test covers both a zero priority and a missing one sorting as unpinned.
 */
package com.obribex.doctor.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.obribex.commons.database.SessionInfo;
import com.obribex.doctor.StandInSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;

/**
 * The Sessions tab's order: sessions that TaskManager pins (priority 100) first, then the newest
 * change first; the system-message session is remembered for the alert dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Scr3TaakAdapterTest {

    /**
     * Sets only the four fields the sort and the system-session choice read. Priority is an
     * Integer so the test can pass null.
     */
    private static SessionInfo session(String id, int type, Integer priority, long time) {
        SessionInfo info = new SessionInfo();
        info.setSessionId(id);
        info.setSessionType(type);
        info.setPriority(priority);
        info.setLastModifyTime(time);
        return info;
    }

    @Before
    public void start() throws Exception {
        StandInSetting.save();
    }

    @Test
    public void pinnedFirstThenNewest() {
        TaakAdapter adapter = new TaakAdapter(RuntimeEnvironment.getApplication(), false, true, true, 50, null);
        SessionInfo oldPlain = session("a", 1, 0, 100L);
        SessionInfo newPlain = session("b", 1, null, 300L);
        SessionInfo oldPinned = session("c", 5, 100, 50L);
        SessionInfo newPinned = session("d", 2, 100, 200L);
        // The input order matches neither the expected order nor its reverse, so the assertion
        // shows the sort's own work.
        adapter.onReqSuccess(4, Arrays.asList(oldPlain, newPlain, oldPinned, newPinned), true);

        adapter.sortSessionData();

        // Pinned d (time 200) comes before pinned c (50), then unpinned b (300) before a (100).
        // Within each group the larger lastModifyTime comes first.
        assertEquals(Arrays.asList(newPinned, oldPinned, newPlain, oldPlain), adapter.getData());
        // Session c, of type 5, is expected to be remembered as the system-message session.
        assertSame(oldPinned, adapter.SysTemSessionInfo);
    }
}
