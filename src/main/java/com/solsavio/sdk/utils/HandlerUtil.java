package com.solsavio.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    private static Handler handler;

    /**
     * A Handler on the main looper, whatever thread asks for it.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Runs inline when already on the main thread, otherwise posts.
     */
    public static void runOnMainThread(Runnable runnable) {
        // Inline on the main thread but later from other threads, so callers cannot rely on the
        // runnable having run when this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }
}
