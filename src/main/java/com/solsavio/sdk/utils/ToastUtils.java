/*
 * Shows toasts from any calling thread. The text forms go straight to show, while the resource
 * form first resolves the string and only logs when the Context is null or the id is 0. show drops
 * a call that has no Context and otherwise posts Toast.makeText to the main thread through
 * HandlerUtil; the forms without a Context pass GrSDK's Application.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.solsavio.sdk.common.GrSDK;

/**
 * Toasts from any thread; the forms without a Context use the SDK's Application.
 */
public class ToastUtils {

    public static void toastShow(String msg) {
        show(GrSDK.getInstance().getApplication(), msg, Toast.LENGTH_SHORT);
    }

    public static void toastShow(int resId) {
        toastShow(GrSDK.getInstance().getApplication(), resId);
    }

    public static void toastShow(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void toastShow(Context context, int resId) {
        // 0 means GrR is not initialised yet or the resource is missing.
        if (context == null || resId == 0) {
            LogUtil.e("toastShow: no text for resId " + resId);
            return;
        }
        // getString runs on the calling thread; only creating and showing the Toast moves to the
        // main thread.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(GrSDK.getInstance().getApplication(), msg, Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String msg, final int duration) {
        if (context == null) {
            LogUtil.e("toastShow without context: " + msg);
            return;
        }
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }
}
