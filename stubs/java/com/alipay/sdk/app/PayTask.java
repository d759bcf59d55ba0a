package com.alipay.sdk.app;

import android.app.Activity;

/**
 * A stand-in for the Alipay SDK's PayTask (a billing service): no payment can be made here, so
 * pay() answers unpaid (resultStatus 4000, "order payment failed"). Only a test's own call to
 * answerNextPayForTest may make the next pay() answer otherwise; that answer is used once.
 * Answers have the SDK's form: resultStatus={..};memo={..};result={..}, where a paid answer's
 * result is the order string followed by &success="true".
 */
public class PayTask {
    private static final String UNPAID = "4000";
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next pay() answers with (e.g. "9000" for paid). */
    public static synchronized void answerNextPayForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : UNPAID;
        nextResultStatus = null;
        return status;
    }

    /** Blocks like the SDK's pay (call it off the main thread) and returns the answer. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = takeResultStatus();
        if ("9000".equals(status)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={" + status + "};memo={unpaid: no payment service here};result={}";
    }
}
