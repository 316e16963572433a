package com.solsavio.sdk.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GRSDKUtil {

    /**
     * The text after META-INF/&lt;prefix&gt; of the first such entry in the APK; "" when there is
     * none or the APK cannot be read.
     */
    public static String getLogicChannel(Context context, String prefix) {
        String start = "META-INF/" + prefix;
        // Reads the installed APK file itself; the zip is closed on every path.
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first matching entry wins. For example, prefix "channel_" and entry
                // "META-INF/channel_abc" give "abc".
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (Exception e) {
            LogUtil.i("getLogicChannel: " + e);
        }
        return "";
    }
}
