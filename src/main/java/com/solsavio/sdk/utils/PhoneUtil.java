package com.solsavio.sdk.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

public class PhoneUtil {

    /**
     * True only when the MSA OAID SDK is bundled, so its native library can be loaded.
     */
    public static boolean isLoadOAIDSDK() {
        try {
            // This only checks that the class is on the classpath. Catching Throwable makes
            // linkage errors give false too.
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Battery level in percent.
     */
    public static int getBattery(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * The context is not used. The value is Build.HARDWARE as the device reports it.
     */
    public static String getCpuName(Context context) {
        return Build.HARDWARE;
    }
}
