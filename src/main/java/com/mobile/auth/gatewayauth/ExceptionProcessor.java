/*
 * Writes any throwable, with its stack trace, to the error log; nothing is rethrown.
 */
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionProcessor {
    private static final String TAG = "ExceptionProcessor";

    public static void processException(Throwable throwable) {
        Log.e(TAG, "unexpected", throwable);
    }
}
