/*
 * Static helpers: a random device id kept in SP, the OAID with a fallback constant, meta-data
 * reads through AppUtils, a snapshot of device and system figures into PhoneModel's static fields,
 * one shared double-click guard, keyboard helpers and a Chinese-name check. setGrPhoneModel calls
 * getDeviceParams, so the first snapshot can also create the stored id.
 */
package com.solsavio.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.plugin.SolsavioMSAID;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

public class Util {

    /**
     * Uptime in ms of the last isFastDoubleClick call; 0 before the first call, which is therefore
     * never counted as fast.
     */
    private static long lastClickTime;

    /**
     * A random id made once and kept in SP under SOLSAVIO_DEVICE_ID.
     */
    public static synchronized String getDeviceParams() {
        String id = SPUtil.getString(Constants.SOLSAVIO_DEVICE_ID);
        // The class lock makes two first calls in this process share one UUID instead of each
        // storing its own.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SPUtil.share(Constants.SOLSAVIO_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * The OAID from the MSA plugin; Constants.SOLSAVIO_OAID_NULL without one.
     */
    public static String getMSADeviceParams() {
        String oaid = SolsavioMSAID.getInstance().getAndroid_CN_OAID();
        return oaid == null ? Constants.SOLSAVIO_OAID_NULL : oaid;
    }

    /**
     * Meta-data as text (numbers arrive as Integer); null when absent.
     */
    public static String getStringFromMateData(Context context, String key) {
        Object value = AppUtils.getMetaData(context).get(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Meta-data as an int; 0 when absent or not a number.
     */
    public static int getIntFromMateData(Context context, String key) {
        Object value = AppUtils.getMetaData(context).get(key);
        if (value instanceof Number) {
            // intValue truncates, so a Float 2.7 gives 2.
            return ((Number) value).intValue();
        }
        try {
            // Other values are parsed as text, so " 42 " gives 42; an absent key becomes the
            // string "null", which fails to parse and gives 0.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Caches the device details in PhoneModel (sizes in bytes, frequency in kHz).
     */
    public static void setGrPhoneModel(Activity activity) {
        PhoneModel.screen_resolution = ScreenUtils.getScreenResolution(activity);
        PhoneModel.network = NetWorkUtil.getNetworkStateName();
        PhoneModel.system = Build.VERSION.RELEASE;
        PhoneModel.app_version = AppUtils.getSolsavioGameVersion(activity);
        PhoneModel.device_brand = Build.BRAND;
        PhoneModel.device_model = Build.MODEL;
        PhoneModel.device_id = getDeviceParams();
        // getRadioVersion returns null when the baseband version is unknown, and the field then
        // holds null.
        PhoneModel.baseband = Build.getRadioVersion();
        PhoneModel.processor_model = PhoneUtil.getCpuName(activity);
        PhoneModel.cpu_count = String.valueOf(Runtime.getRuntime().availableProcessors());
        // The file holds one line of digits for CPU0's top frequency; an unreadable file, or an
        // empty one where readLine returns null and trim throws, leaves an empty string.
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            PhoneModel.cpu_max_frequency = reader.readLine().trim();
        } catch (Exception e) {
            PhoneModel.cpu_max_frequency = "";
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        PhoneModel.memory = String.valueOf(memoryInfo.totalMem);
        PhoneModel.remain_memory = String.valueOf(memoryInfo.availMem);
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        PhoneModel.disk_size = String.valueOf(statFs.getTotalBytes());
        PhoneModel.remain_disk_size = String.valueOf(statFs.getAvailableBytes());
    }

    /**
     * True when called again within 800 ms of the previous call (one timestamp for all callers).
     */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime is not moved by wall-clock changes, so a clock reset cannot make the
        // interval negative.
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastClickTime;
        // Example: calls at 10000 and 10500 ms give 500 < 800, so true; a third call at 11400
        // gives 900, so false. Every call moves the timestamp, so taps kept under 800 ms apart
        // stay blocked.
        boolean fast = lastClickTime > 0 && interval < 800;
        lastClickTime = now;
        return fast;
    }

    public static boolean checkInputMethodVisible(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive(view);
    }

    public static void hideSoftInputForDialogFragment(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // A view not attached to a window has a null token, and then nothing is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Chinese characters only.
     */
    public static boolean checkNameChese(String name) {
        // matches must cover the whole string, so a name of two Chinese characters passes, while
        // one ending in a Latin letter, the empty string, or any character outside U+4E00 to
        // U+9FA5 fails; a null name throws.
        return name.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * Hook run at the end of GrDialog.onCreate; no window tweak is needed here.
     */
    public static void applyDialogCompat(Dialog dialog) {
    }
}
