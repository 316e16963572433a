/*
 * Computes the MD5 digest of a string as a hex string.
 */
package com.solsavio.sdk.utils;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String getMD5String(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // %02x keeps leading zeros, e.g. byte 0x0a gives "0a", and formats negative bytes
                // as unsigned, e.g. -1 gives "ff", so the result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
