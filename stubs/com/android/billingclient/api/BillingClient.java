package com.android.billingclient.api;

import android.content.Context;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. A purchase answers
 * USER_CANCELED, i.e. unpaid; only a test's own call to setTestAnswer can make it answer OK.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private static int testAnswer = USER_CANCELED;

    public static void setTestAnswer(int responseCode) {
        testAnswer = responseCode;
    }

    public static int purchase(Context context, String productId) {
        return testAnswer;
    }
}
