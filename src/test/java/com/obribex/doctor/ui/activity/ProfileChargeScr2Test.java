/*
 * Exercises ProfileChargeActivity's top-up button against a recording RechargeApi put in place of
 * the activity's own, so the test fires the callback by hand. The test saves a user and builds the
 * activity. It enters a too-small amount and checks that nothing is recorded, then enters a valid
 * amount and checks the request fields. Finally it answers the recorded callback and checks the
 * hand-off to ProfileChargeSubmitActivity.
 */
package com.obribex.doctor.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.obribex.commons.api.RechargeApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.request.RechargeRequest;
import com.obribex.commons.entity.response.RechargeResponse;
import com.obribex.commons.manager.LoginManager;
import com.obribex.doctor.R;
import com.obribex.doctor.StandInSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account top-up: an amount under 0.1 yuan sends nothing; a valid one asks for a bank-card deposit order, and the
 * order's trade number goes on to the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ProfileChargeScr2Test {

    /**
     * Keeps only the last request and callback it was given and never answers by itself, so the
     * test decides when onSuccess runs.
     */
    private static class RecordingRechargeApi implements RechargeApi {
        RechargeRequest request;
        RpcServiceCallbackAdapter<RechargeResponse> callback;

        @Override
        public void doDepositBookingRequest(RechargeRequest id, RpcServiceCallbackAdapter<RechargeResponse> callback) {
            this.request = id;
            this.callback = callback;
        }
    }

    @Test
    public void onlyAnAmountOfAtLeastOneJiaoBecomesADepositOrder() throws Exception {
        StandInSetting.save();
        RuntimeEnvironment.getApplication();
        // The user is saved before the activity is built, so setup already sees a logged-in
        // account.
        LoginManager.getInstance().saveUser("1", "token", "device", "doctor");
        ProfileChargeActivity activity = Robolectric.buildActivity(ProfileChargeActivity.class).setup().get();
        RecordingRechargeApi api = new RecordingRechargeApi();
        // Assigned after setup, so only calls made after this line are recorded.
        activity.mRechargeApi = api;
        EditText valueEt = (EditText) activity.findViewById(R.id.recharge_value_et);

        valueEt.setText("0.04");
        activity.findViewById(R.id.recharge_btn).performClick();
        // 0.04 is below the 0.1 floor, so the click must return before any request reaches the
        // API.
        assertNull(api.request);

        valueEt.setText("12.345");
        activity.findViewById(R.id.recharge_btn).performClick();
        // 12.345 is expected to round to two decimals, giving 12.35. The tolerance absorbs the
        // inexact float value.
        assertEquals(12.35f, api.request.paymentAmount, 0.0001f);
        // 3 is the recharge type the screen is expected to send, together with the bank channel.
        assertEquals(3, api.request.rechargeType);
        assertEquals(RechargeRequest.BANK_CHANNEL, api.request.channel);

        RechargeResponse response = new RechargeResponse();
        // A finished process with a trade number is the answer under which the activity should
        // open the next screen.
        response.processFinish = 1;
        response.outTradeNo = "T100";
        api.callback.onSuccess(response);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileChargeSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The trade number travels under the "STRING" extra, and the charge screen finishes after
        // starting the next one.
        assertEquals("T100", next.getStringExtra("STRING"));
        assertTrue(activity.isFinishing());
    }
}
