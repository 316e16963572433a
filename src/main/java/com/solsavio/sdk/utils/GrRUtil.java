package com.solsavio.sdk.utils;

import android.content.Context;

import com.solsavio.sdk.common.GrSDK;

/**
 * Resource ids by name in the app package; 0 when the name is missing.
 */
public class GrRUtil {

    public static int id(String name) {
        return identifier(name, "id");
    }

    public static int layout(String name) {
        return identifier(name, "layout");
    }

    public static int drawable(String name) {
        return identifier(name, "drawable");
    }

    public static int string(String name) {
        return identifier(name, "string");
    }

    /**
     * The colour value (ARGB), not its id.
     */
    public static int color(String name) {
        // A missing name gives id 0, and getColor then throws Resources.NotFoundException.
        return GrSDK.getInstance().getApplication().getResources().getColor(identifier(name, "color"));
    }

    private static int identifier(String name, String type) {
        // Needs the GrSDK Application to be set; every lookup goes through it.
        Context context = GrSDK.getInstance().getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
