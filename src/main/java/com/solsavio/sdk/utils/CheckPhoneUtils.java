package com.solsavio.sdk.utils;

public class CheckPhoneUtils {

    /**
     * A mainland-China mobile number: 11 digits, starting with 13-19.
     */
    public static boolean isPhoneLegal(String phone) {
        // matches must cover the whole string, so spaces or a +86 prefix fail; a null phone
        // throws.
        return phone.matches("1[3-9]\\d{9}");
    }
}
