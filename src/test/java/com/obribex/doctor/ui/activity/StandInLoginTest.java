/*
 * Logs in through EBLoginActivity's form with one fixed phone number and a chosen password, then
 * checks the result through SettingUtil and the headers BackendStandIn recorded. The success case
 * also opens QuickResponseActivity and checks that its shortcut-reply list request carries the
 * saved access token. That ties the login answer to the next call. The wrong-password case expects
 * a toast and no login state. The static waitFor helper, which drives the main looper while
 * polling, is shared with StandInQuickReplyTest.
 */
package com.obribex.doctor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.widget.CustomInputView;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.R;
import com.obribex.doctor.StandInSetting;
import com.obribex.standin.backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** J3: log in with phone and password against the backend stand-in (stubs/backend/data.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
@LazyApplication(LazyLoad.ON)
public class StandInLoginTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        StandInSetting.save();
    }

    @Test
    public void loginTokensReachTheNextCall() throws Exception {
        EBLoginActivity login = logIn("doctor123");
        // The login screen finishing is the sign that the success answer was handled, so settings
        // are read only after it.
        waitFor(() -> login.isFinishing());
        assertTrue(SettingUtil.isLogin());
        String token = SettingUtil.getAccessToken();
        // Only the "at-" prefix is checked, so the rest of the token may vary.
        assertTrue(token.startsWith("at-"));

        Robolectric.buildActivity(QuickResponseActivity.class).setup();
        // The lookup key is the method plus the path. lastHeaders returns null until a request
        // with this key has been recorded.
        String list = "GET /yb-api/friendscircle/shortcut_reply/list";
        waitFor(() -> BackendStandIn.lastHeaders(list) != null);
        assertEquals(token, BackendStandIn.lastHeaders(list).get("accessToken"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        EBLoginActivity login = logIn("wrong-password");
        // Waits for any toast, so the text check fails if a different toast appears first.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingUtil.isLogin());
        assertFalse(login.isFinishing());
    }

    private static EBLoginActivity logIn(String password) {
        EBLoginActivity login = Robolectric.buildActivity(EBLoginActivity.class).setup().get();
        ((CustomInputView) login.findViewById(R.id.name)).getInput().setText("13800000001");
        ((CustomInputView) login.findViewById(R.id.password)).getInput().setText(password);
        // Only clicks the button. The answer arrives later, so every caller must wait for it.
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Runs the main looper until the request's answer has been handled (at most 10 s). */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs up to 1000 rounds of about 10 ms. If the bound runs out it returns quietly, and the
        // caller's assertions report the failure.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle drains whatever the answer posted to the main looper after the condition
        // turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
