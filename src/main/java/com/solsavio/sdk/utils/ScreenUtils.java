/*
 * Static helpers for screen metrics and orientation, hiding a dialog's navigation bar, checking a
 * vendor notch feature, and reading system properties by reflection.
 */
package com.solsavio.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class ScreenUtils {

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Hides the navigation bar on the dialog's window (immersive sticky).
     */
    public static void hideBottomUIMenu(Dialog dialog) {
        if (dialog.getWindow() != null) {
            // Sets the decor view's flags, replacing any earlier visibility flags. With
            // IMMERSIVE_STICKY, a swipe shows the bar briefly and it then hides again.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean hasNotchInScreenAtOppo(Context context) {
        // True only when the package manager reports this vendor-specific system feature; other
        // devices return false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * "width*height" in px.
     */
    public static String getScreenResolution(Context context) {
        // For example, "1080*2340" for a display 1080 px wide and 2340 px high.
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static class SystemProperties {

        /**
         * android.os.SystemProperties.get by reflection; "" when unavailable.
         */
        public static String get(String key) {
            try {
                // The framework returns "" for an unset key, and any reflection failure also
                // yields "" here, so callers never get null from a failed lookup.
                return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            } catch (Exception e) {
                return "";
            }
        }
    }
}
