/*
 * A lazily created singleton that builds a new ScheduledThreadPoolExecutor of the requested core
 * size on each call and keeps no reference to it.
 */
package com.solsavio.sdk.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class GrExecutorUtil {

    private static GrExecutorUtil instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized GrExecutorUtil getInstance() {
        if (instance == null) {
            instance = new GrExecutorUtil();
        }
        return instance;
    }

    private GrExecutorUtil() {
    }

    /**
     * A new executor on every call; the caller shuts it down.
     */
    public ScheduledThreadPoolExecutor newScheduledThreadPool(int corePoolSize) {
        return new ScheduledThreadPoolExecutor(corePoolSize);
    }
}
