/*
 * Starts the main screen the way its callers do and checks its tabs, its session list and its
 * first request. The setup order matters: the server entry is saved before getApplication creates
 * the lazily loaded application that reads it, and the user is stored only after that. The test
 * then calls EBMainActivity's own starter and builds the screen from the intent that starter
 * produced.
 */
package com.obribex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obribex.commons.manager.LoginManager;
import com.obribex.doctor.ui.widget.JazzyViewPager;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The main screen, started as its callers start it, opens with its four tabs; the Sessions tab shows its list and
 * asks the backend for the home data, and the tab buttons switch the pages.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Scr3MainScreenTest {

    @Before
    public void startLoggedIn() throws Exception {
        StandInSetting.save();
        RuntimeEnvironment.getApplication();
        LoginManager.getInstance().saveUser("1", "token", "device", "doctor");
    }

    @Test
    public void opensWithSessionsTabAndSwitchesTabs() throws Exception {
        // A plain Activity stands in for the caller, so the intent that startMainActivity sends is
        // recorded on its shadow and not run.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EBMainActivity.startMainActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EBMainActivity.class.getName(), intent.getComponent().getClassName());
        EBMainActivity activity = Robolectric.buildActivity(EBMainActivity.class, intent).setup().get();

        JazzyViewPager pager = (JazzyViewPager) activity.findViewById(R.id.viewpager);
        // Four pages in the adapter, one for each tab.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.id_recyclerview_session_list));
        for (int i = 0; i < 50 && BackendStandIn.lastHeaders("GET /yb-api/home/doctor") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNotNull(BackendStandIn.lastHeaders("GET /yb-api/home/doctor"));

        // The tab_me button selects the last page, index 3, and tab_index goes back to page 0.
        Jobs.control(activity.findViewById(R.id.tab_me)).performClick();
        assertEquals(3, pager.getCurrentItem());
        Jobs.control(activity.findViewById(R.id.tab_index)).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
