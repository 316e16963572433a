/*
 * Static helpers that read app configuration and install state through the PackageManager and the
 * assets. They cover the game version from meta-data, the two SDK config objects built from asset
 * properties files, and installed-package checks. There is also a reflective write into the
 * framework's ActivityThread. Most lookups that fail are logged and fall back to an empty Bundle,
 * map or string instead of throwing, so callers still get a usable value.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrSDKDomain;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppUtils {

    /**
     * Searches linearly through a list view of the array. A null array throws, and a null value
     * matches a null element.
     */
    public static boolean contain(String[] array, String value) {
        return Arrays.asList(array).contains(value);
    }

    /**
     * Meta-data SOLSAVIO_GAME_VERSION, else the app's versionName. A null context uses the SDK's
     * Application.
     */
    public static String getSolsavioGameVersion(Context context) {
        Context ctx = context != null ? context : GrSDK.getInstance().getApplication();
        // getMetaData returns an empty Bundle rather than null, so no null check is needed here; a
        // missing key yields null.
        Object version = getMetaData(ctx).get(Constants.SOLSAVIO_GAME_VERSION);
        if (version != null) {
            // String.valueOf also covers meta-data that Android parsed as a number, e.g. an
            // integer 3 becomes "3".
            return String.valueOf(version);
        }
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtil.e("getSolsavioGameVersion: " + e);
            return "";
        }
    }

    /**
     * Suppresses Android 9's "Detected problems with API compatibility" dialog.
     */
    public static void closeAndroidPDialog() {
        try {
            // Every reflective step can fail on a given release; each failure, including a missing
            // class, method or field, is caught as Throwable and only logged, so this method never
            // throws.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method current = cls.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Field shown = cls.getDeclaredField("mHiddenApiWarningShown");
            shown.setAccessible(true);
            // invoke(null) calls the static currentActivityThread, and the field is set to true on
            // the instance it returns.
            shown.setBoolean(current.invoke(null), true);
        } catch (Throwable e) {
            LogUtil.i("closeAndroidPDialog: " + e);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only NameNotFoundException means "not installed"; any other exception propagates to
            // the caller.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isQQClientAvailable(Context context) {
        // True when either of the two package names is installed.
        return isAppInstalled(context, "com.tencent.mobileqq") || isAppInstalled(context, "com.tencent.tim");
    }

    public static GrSDKParams getSDKParams(Context context) {
        // A missing or unreadable asset gives an empty map, so the params object is built with no
        // entries instead of failing.
        return new GrSDKParams(readAssetProperties(context, "solsavio_developer_config.properties"));
    }

    public static GrSDKDomain getSDKDomain(Context context) {
        return new GrSDKDomain(readAssetProperties(context, "solsavio_domain_config.properties"));
    }

    /**
     * The application's meta-data; an empty Bundle when there is none.
     */
    public static Bundle getMetaData(Context context) {
        try {
            // Without GET_META_DATA the metaData field comes back null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                return metaData;
            }
        } catch (Exception e) {
            LogUtil.e("getMetaData: " + e);
        }
        return new Bundle();
    }

    /**
     * An assets .properties file (UTF-8) as a map; empty when it cannot be read.
     */
    private static Map<String, String> readAssetProperties(Context context, String fileName) {
        Map<String, String> map = new HashMap<>();
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            Properties properties = new Properties();
            // Reading through a UTF-8 Reader, instead of Properties.load(InputStream) with its
            // ISO-8859-1 decoding, keeps non-Latin values intact.
            properties.load(new InputStreamReader(in, "UTF-8"));
            for (String key : properties.stringPropertyNames()) {
                map.put(key, properties.getProperty(key));
            }
        } catch (Exception e) {
            LogUtil.e("read " + fileName + " failed: " + e);
        }
        return map;
    }
}
