/*
 * Checks that each commons screen, started through the call its callers use, opens and sets a
 * layout. Each parameter row pairs an activity class with a lambda that starts it from a plain
 * host activity. The test takes the intent the host recorded, checks that it targets that class,
 * and builds the activity from that intent. It then asserts that the content frame has children.
 * Before each row, the setup initializes Fresco, registers the push message manager with a
 * notification that displays nothing, saves a logged-in user, and points both request clients at
 * port 9 on 127.0.0.1.
 */
package com.obribex.commons.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.obribex.activities.CameraActivityV2;
import com.obribex.activities.VideoListActivity;
import com.obribex.activities.VideoPlayActivity;
import com.obribex.commons.entity.response.address.AddressBean;
import com.obribex.commons.entity.response.schedule.ScheduleGroup;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.module.skin.activity.PaletteActivity;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.commons.module.video.activity.MicroVideoListActivity;
import com.obribex.commons.module.video.activity.video.DMicroClassChatActivity;
import com.obribex.commons.ui.activity.calendar.AddScheduleActivity;
import com.obribex.commons.ui.activity.calendar.LocationManagerActivity;
import com.obribex.commons.ui.activity.calendar.SchedulerActivity;
import com.obribex.commons.ui.activity.calendar.SelectAddressActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import thunder.network.impl.RpcClientManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The commons screens open the way their callers start them (their static starters) and show their
 * layouts. The push message manager gets its notification first, as the app's start must give it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonsScreensOpenUiTest {

    /**
     * Implemented by the lambdas in screens(); receives the host activity that each starter
     * launches from.
     */
    interface Start {
        void start(Activity from);
    }

    /**
     * Expected target: the started intent's component must name this class, and the test then
     * builds this class from that intent.
     */
    private final Class<? extends Activity> screen;
    private final Start start;

    /**
     * The runner passes each row's three elements in order; the name is consumed only by the "{0}"
     * label of the parameter list.
     */
    public CommonsScreensOpenUiTest(String name, Class<? extends Activity> screen, Start start) {
        this.screen = screen;
        this.start = start;
    }

    /**
     * Puts the simple class name first so the "{0}" label shows it, e.g. a run named "H5Activity".
     */
    private static Object[] by(Class<? extends Activity> screen, Start start) {
        return new Object[]{screen.getSimpleName(), screen, start};
    }

    /**
     * Fourteen rows. PhotoSelectorActivity has no starter here, so its row builds the intent by
     * hand with key_max 3 and request code 1.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(
                by(SchedulerActivity.class, a -> SchedulerActivity.startActivity(a, "t1")),
                by(AddScheduleActivity.class, a -> AddScheduleActivity.startActivity(a, new ScheduleGroup(),
                        new ArrayList<ScheduleGroup>(), "2024-05-06 10:00:00", "2024-05-07", "t1", 0)),
                by(LocationManagerActivity.class, a -> LocationManagerActivity.startActivity(a,
                        new ArrayList<>(Collections.singletonList(new AddressBean())))),
                by(SelectAddressActivity.class, a -> SelectAddressActivity.startActivity(a, new ArrayList<ScheduleGroup>())),
                by(FriendListActivity.class, a -> FriendListActivity.startActivity(a, "s1")),
                by(H5Activity.class, a -> H5Activity.startActivity(a, "http://127.0.0.1/")),
                by(PaletteActivity.class, a -> PaletteActivity.startActivity(a)),
                by(LessonVideoActivity.class, a -> LessonVideoActivity.startActivity(a, "m1", 0, false, null)),
                by(MicroVideoListActivity.class, a -> MicroVideoListActivity.startActivity(a, false, null)),
                by(DMicroClassChatActivity.class, a -> DMicroClassChatActivity.startActivity(a, "m1")),
                by(VideoListActivity.class, a -> VideoListActivity.startActivityForResult(a)),
                by(VideoPlayActivity.class, a -> VideoPlayActivity.startActivity(a, "/sdcard/v.mp4", "/sdcard")),
                by(CameraActivityV2.class, a -> CameraActivityV2.startActivityForResult(a, "/sdcard/v", "/sdcard/p")),
                by(PhotoSelectorActivity.class, a -> a.startActivityForResult(new Intent(a, PhotoSelectorActivity.class)
                        .putExtra("key_max", 3), 1)));
    }

    @Before
    public void startLoggedIn() throws Exception {
        // the app's start initializes Fresco, whose drawee views the video screens show
        Application app = RuntimeEnvironment.getApplication();
        // Gives Fresco.initialize an existing directory under the app's cache as the native
        // library directory.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        Fresco.initialize(app);
        // The overridden displayNotificationMessage is empty, so a message arriving while a screen
        // is open shows nothing.
        EBPushMsgMananger.getInstance(RuntimeEnvironment.getApplication(), null, 0, new CommonMsgNotification(RuntimeEnvironment.getApplication()) {
            @Override
            public void displayNotificationMessage(String type, CharSequence model, String userId, boolean isSelf) {
            }
        });
        // Screens that read LoginManager on opening find this saved user.
        LoginManager.getInstance().saveUser("1", "token", "device", "doctor");
        // requests made on opening go to a closed local port
        ReqManager.getInstance(RuntimeEnvironment.getApplication()).initReqManager("127.0.0.1", ":9", ":9");
        // RpcClientManager gets the same host and port as ReqManager, so calls through either
        // client go to the closed port.
        RpcClientManager.setApiDomain("127.0.0.1");
        RpcClientManager.setApiPort("9");
        RpcClientManager.setSecApiPort("9");
    }

    @Test
    public void opensAndShowsItsLayout() {
        // Robolectric records startActivity and startActivityForResult calls on this host rather
        // than opening the target.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        start.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands the starter's extras to the screen; setup()
        // carries it through create, start and resume.
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        // android.R.id.content is the frame that receives the setContentView layout, so a child
        // count above zero means the layout was set.
        ViewGroup content = (ViewGroup) opened.findViewById(android.R.id.content);
        assertTrue(content.getChildCount() > 0);
    }
}
