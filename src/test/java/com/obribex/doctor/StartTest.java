/*
 * Follows a cold start from the launcher activity to the main screen. The server entry is saved in
 * setup, before the application exists, so the test's getApplication call creates EBApplication,
 * which then reads that entry. Robolectric only records the activities that are started, so the
 * test builds each recorded intent itself through open. It lets the splash delay pass, skips the
 * intro and then checks the request and the texts on the main screen.
 */
package com.obribex.doctor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obribex.doctor.ui.activity.ExhibitionActivity;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: from the launcher activity, through EBApplication, to the main screen with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    /**
     * The entry that save returns, kept so the test can check which address it names.
     */
    private String entry;

    @Before
    public void saveServer() throws Exception {
        entry = StandInSetting.save();
    }

    @Test
    public void launcherReachesTheMainScreenWithTheStandInsData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This call creates the application under lazy loading, after the preferences file has
        // been written.
        assertTrue(app instanceof EBApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher);
        // 2100 ms covers the splash delay: idleFor moves the clock on and runs the tasks that fall
        // due, so the splash can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());

        // a first run shows the intro, whose 跳过 leads on to the main screen
        Activity intro = open(shadowOf(app).getNextStartedActivity());
        assertTrue(intro instanceof ExhibitionActivity);
        Jobs.control(intro.findViewById(R.id.skip_btn)).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EBMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = open(next);

        // the saved server entry is where the requests went
        assertNotNull(BackendStandIn.lastHeaders("GET /yb-api/home/doctor"));
        // The entry names the loopback address between pipe separators, so the recorded request
        // reached a local server.
        assertTrue(entry.contains("|127.0.0.1|"));
        List<String> texts = new ArrayList<>();
        Launch.collect(main.getWindow().getDecorView(), texts);
        // Launch.collect gathers the visible texts that are not edit fields. The list is the
        // failure message, so a miss prints what the screen did show.
        assertTrue(texts.toString(), texts.contains("林伟"));
    }

    /**
     * Builds and sets up the activity named by an intent that getNextStartedActivity recorded but
     * did not start.
     */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // This open never pushes onto Launch.STACK, so Launch.wait's draw finds the stack empty
        // and returns. The wait only runs the looper frames that let background replies arrive.
        Launch.wait(Duration.ofMillis(1500));
        return activity;
    }
}
