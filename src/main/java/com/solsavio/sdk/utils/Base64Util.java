package com.solsavio.sdk.utils;

import android.util.Base64;

public class Base64Util {

    /**
     * Standard alphabet, no line breaks.
     */
    public static String encode(byte[] data) {
        // DEFAULT would add a newline every 76 characters plus a trailing one.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
