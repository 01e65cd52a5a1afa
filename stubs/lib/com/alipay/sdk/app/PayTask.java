/*
 * Billing stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (served by no registry; a
 * payment service is not rebuilt here). It pays nothing: every payment answers as cancelled by the
 * user ("6001") unless a test has set another answer with setResultStatusForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one payment (callers call it off the main thread) and answers with the map the app's
 * PayResult reads: "resultStatus", "result", "memo".
 */
public class PayTask {

    /** The answer when the user leaves the payment: not paid. */
    public static final String STATUS_USER_CANCELLED = "6001";

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * TEST ONLY: makes every following payV2 answer with this status ("9000" paid, "8000" being
     * confirmed, "4000" failed, ...); null restores the unpaid answer. The app never calls this.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus != null ? testResultStatus : STATUS_USER_CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_USER_CANCELLED.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
