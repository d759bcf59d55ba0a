/*
 * Drives DoctorPaySubmitActivity's payment manager, reached by reflection, with one fixed order
 * string and checks how the activity reacts to the pay answer. Each test calls pay and then
 * alternates between draining the main looper and sleeping. It stops when the expected outcome
 * appears or after 500 rounds, so work done off the main thread has time to post its result. The
 * unpaid case expects an alert dialog and an activity left open. The paid case primes PayTask with
 * "9000" first and expects a toast and a finishing activity.
 */
package com.obribex.doctor.ui.activity;

import android.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.obribex.commons.manager.EBALIPayManager;
import com.obribex.doctor.EBApplication;
import com.obribex.doctor.StandInSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J38: DoctorPaySubmitActivity's handling of the Alipay answer that its EBALIPayManager reports for the order string
 * the server signed (the Alipay step is the billing stand-in, which answers unpaid unless the test says otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
@LazyApplication(LazyLoad.ON)
public class DoctorPaySubmitAlipayTest {
    /**
     * Both tests pass this order string to pay unchanged, so the primed answer is the only thing
     * that differs between them.
     */
    private static final String ORDER = "partner=\"p1\"&out_trade_no=\"ORD-1\"&total_fee=\"0.10\"";

    @Before
    public void startAgainstTheBackendStandIn() throws Exception {
        StandInSetting.save();
    }

    @Test
    public void unpaidAnswerShowsTheFailure() throws Exception {
        DoctorPaySubmitActivity activity = Robolectric.buildActivity(DoctorPaySubmitActivity.class).setup().get();

        payManagerOf(activity).pay(ORDER);
        // Waits up to 500 rounds of about 10 ms each, roughly 5 s, and stops as soon as any alert
        // dialog exists.
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("\u652f\u4ed8\u5931\u8d25", shadowOf(dialog).getMessage().toString());
        // The failure path must not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidAnswerConfirmsTheOrderAndCloses() throws Exception {
        DoctorPaySubmitActivity activity = Robolectric.buildActivity(DoctorPaySubmitActivity.class).setup().get();

        // Must come before pay, so the answer is in place by the time the pay work runs.
        PayTask.answerNextPayForTest("9000");
        payManagerOf(activity).pay(ORDER);
        // Uses the same 500 by 10 ms bound as the unpaid case, and ends once the activity has
        // called finish.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(activity.isFinishing());
        assertEquals("\u652f\u4ed8\u6210\u529f", ShadowToast.getTextOfLatestToast());
    }

    private static EBALIPayManager payManagerOf(DoctorPaySubmitActivity activity) throws Exception {
        // The field is looked up by its declared name. Renaming it makes getDeclaredField throw
        // NoSuchFieldException, which fails both tests.
        Field field = DoctorPaySubmitActivity.class.getDeclaredField("payManager");
        field.setAccessible(true);
        return (EBALIPayManager) field.get(activity);
    }
}
