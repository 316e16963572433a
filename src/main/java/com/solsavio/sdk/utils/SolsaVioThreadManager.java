package com.solsavio.sdk.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SolsaVioThreadManager {

    /**
     * Background pool for SDK work off the main thread.
     */
    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
}
