/*
 * Delegates to MD5Util, returning the lower-case hex MD5 of the text's UTF-8 bytes.
 */
package com.solsavio.sdk.utils;

public class GREncryptUtils {

    public static String md5(String text) {
        return MD5Util.getMD5String(text);
    }
}
