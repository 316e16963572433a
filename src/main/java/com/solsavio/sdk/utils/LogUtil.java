package com.solsavio.sdk.utils;

import android.util.Log;

import com.solsavio.sdk.net.utils.RuntimeContext;

/**
 * SDK log output under the tag "SolsavioSDK".
 */
public class LogUtil {

    public static void i(String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null on to Log.
        Log.i(RuntimeContext.SOLSAVIO_LOG_TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(RuntimeContext.SOLSAVIO_LOG_TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(RuntimeContext.SOLSAVIO_LOG_TAG, String.valueOf(msg));
    }

    /**
     * Error with a title; the callers pass 0 as type, which changes nothing.
     */
    public static void e(String title, String msg, int type) {
        // A null title or msg is printed as "null" by the concatenation.
        Log.e(RuntimeContext.SOLSAVIO_LOG_TAG, title + ": " + msg);
    }
}
